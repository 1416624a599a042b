package com.lannetia.pokerist.mainmenu;

/**
* Event to force balloon hiding before timeout ends
*/
public final class BalloonDismissEvent {
}
