/*
 * Callback pair reporting an object being selected or deselected.
 */
package com.lannetia.pokerist.widget.topdetailstableview;

public interface SelectionListener
{
	void onSelected(Object selection);
	void onDeselected(Object selection);
}
