/*
 * Empty package-private class with no members or behavior.
 */
package com.lannetia.pokerist.mainmenu;

final class MainMenuPlaceholder {
}
