/*
 * Package-private final class that declares no members.
 */
package com.lannetia.pokerist.mainmenu;

final class MainMenuUtils {
}
