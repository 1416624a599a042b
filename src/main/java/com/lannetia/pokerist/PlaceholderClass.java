/*
 * Empty class with no members and no behavior.
 */
package com.lannetia.pokerist;

final class PlaceholderClass {
}
