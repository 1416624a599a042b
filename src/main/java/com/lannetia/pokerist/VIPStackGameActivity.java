package com.lannetia.pokerist;

// The single-stack game screen in the VIP theme (the manifest gives it the VIP theme).
public class VIPStackGameActivity
	extends StackGameActivity
{
}
