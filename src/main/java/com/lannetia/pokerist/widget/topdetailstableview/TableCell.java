package com.lannetia.pokerist.widget.topdetailstableview;

import android.graphics.Rect;
import android.view.View;

/**
 * A place of the table: the data position it shows and the view that shows it.
 */
abstract class TableCell
{
	/**
	 * -1 means the cell shows no data position.
	 */
	private int position = -1;
	private View view;

	final int getPosition()
	{
		return position;
	}

	final void setPosition(int position)
	{
		this.position = position;
	}

	final View getView()
	{
		return view;
	}

	final void setView(View view)
	{
		this.view = view;
	}

	final boolean isAttached()
	{
		return view != null && view.getParent() != null;
	}

	/**
	 Measures and places the view.
	 @param originX the horizontal offset of the page.
	*/
	abstract void layout(View view, int cellWidth, int cellHeight, int originX);

	final boolean contains(int x, int y, float rawX, float rawY)
	{
		View view = this.view;
		// A hidden view or an empty cell never takes a tap; x and y are in this view group's
		// coordinates, the same ones getHitRect reports.
		if (view == null || view.getVisibility() != View.VISIBLE || position == -1)
		{
			return false;
		}
		Rect bounds = new Rect();
		view.getHitRect(bounds);
		return bounds.contains(x, y);
	}

	// Exchanges the positions and the views of two cells
	static void swap(TableCell a, TableCell b)
	{
		// Position and view move together, so a view always stays with the position it shows.
		int position = a.position;
		a.position = b.position;
		b.position = position;
		View view = a.view;
		a.view = b.view;
		b.view = view;
	}
}
