/*
 * Empty package-private class in the commonview package with no members.
 */
package com.lannetia.pokerist.widget.commonview;

 final class CommonViewUtils {
}
