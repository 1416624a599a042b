/*
 * Declares an empty package-private final class that holds no fields and no methods.
 */
package com.lannetia.pokerist.widget.commonview.thumbnail;

final class SchemeHelper {
}
