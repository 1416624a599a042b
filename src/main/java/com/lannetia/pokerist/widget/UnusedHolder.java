/*
 * A package-private final class with no fields or methods.
 */
package com.lannetia.pokerist.widget;

final class UnusedHolder {
}
