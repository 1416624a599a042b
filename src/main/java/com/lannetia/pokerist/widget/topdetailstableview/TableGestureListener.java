/*
 * Routes the table's gestures to its ScrollController. Drags move the pages, flings start a
 * page-length fling by velocity sign, and touch-up snaps to the nearer page. Taps reach the table
 * only while no scroll is running. onDown returns true so the rest of the gesture keeps arriving.
 */
package com.lannetia.pokerist.widget.topdetailstableview;

import android.view.MotionEvent;

import com.lannetia.pokerist.widget.ExtendedGestureListener;

final class TableGestureListener implements ExtendedGestureListener
{
	private TopDetailsTableView owner;
	private final TopDetailsTableView table;

	TableGestureListener(TopDetailsTableView owner, TopDetailsTableView table)
	{
		this.owner = owner;
		this.table = table;
	}

	@Override
	public final boolean onTouchUp(MotionEvent event)
	{
		owner.scrollController.snapToPage(table);
		return true;
	}

	@Override
	public final boolean onDown(MotionEvent event)
	{
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent event)
	{
		// Intentionally empty
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent event)
	{
		if (!owner.scrollController.isScrolling())
		{
			TableCell cell = owner.findCell(event.getX(), event.getY());
			if (cell != null)
			{
				owner.onCellTapped(cell);
			}
			// The tap is consumed even when no cell lies under it.
			return true;
		}

		return false;
	}

	@Override
	public final boolean onScroll(MotionEvent event1, MotionEvent event2,
	                              float xDelta, float yDelta)
	{
		// GestureDetector gives the previous minus the current x, so negating turns a rightward
		// finger move into a positive page offset.
		owner.scrollController.scrollBy(table, -xDelta);
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent event)
	{
		// Intentionally empty
	}

	@Override
	public final boolean onFling(MotionEvent event1, MotionEvent event2,
	                             float velocityX, float velocityY)
	{
		owner.scrollController.fling(table, velocityX);
		return true;
	}
}
