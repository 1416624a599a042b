/*
 * Avatar selection screen with the base activity's behaviour unchanged.
 */
package com.lannetia.pokerist.image;

public class VIPAvatarBoundsSelectorActivity extends AvatarBoundsSelectorActivity
{

}
