/*
 * Empty package-private class with no members.
 */
package com.lannetia.pokerist.widget.topdetailstableview;

final class TableMetrics
{
}
