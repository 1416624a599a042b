/*
 * A public interface with no methods; implementing it only adds a type.
 */
package com.lannetia.pokerist.widget;

public interface ViewMarker {
}
