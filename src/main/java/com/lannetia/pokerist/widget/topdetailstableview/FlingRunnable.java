/*
 * Drives a horizontal drag or fling one frame at a time. Each run reads the Scroller shared
 * through ScrollController and clamps the position to one page width either side. Overscroll past
 * the first or last data cell becomes an edge-effect pull. Both TablePage instances then move by
 * the same delta, and the incoming page is rebound to the adjacent data range. The runnable
 * reposts itself through the view until the scroller finishes.
 */
package com.lannetia.pokerist.widget.topdetailstableview;

import android.widget.Scroller;

final class FlingRunnable implements Runnable
{
	private ScrollController scrollController;
	private final TopDetailsTableView view;

	public FlingRunnable(ScrollController scrollController,
	                     TopDetailsTableView view)
	{
		this.scrollController = scrollController;
		this.view = view;
	}

	@Override
	public final void run()
	{
		Scroller scroller = scrollController.scroller;
		scroller.computeScrollOffset();

		TablePage current = scrollController.currentPage;
		int currX = scroller.getCurrX();
		int pageWidth = current.getPageWidth();

		// Clamping keeps a page at most one page away from rest; with a page width of 300, a currX
		// of 450 becomes 300 and the scroll ends.
		if (currX > pageWidth)
		{
			currX = pageWidth;
			scroller.forceFinished(true);
		}
		else if (currX < -pageWidth)
		{
			currX = -pageWidth;
			scroller.forceFinished(true);
		}

		int visibleStart = current.getVisibleStart();
		int visibleEnd = current.getVisibleEnd();
		int cellCount = scrollController.source.getCount();

		// Stop at the first and last cells and pull the edge effect instead.
		if (currX > 0 && visibleStart == 0)
		{
			scrollController.leftEdge.onPull(Math.abs(currX) / (float) pageWidth);
			currX = 0;
			scroller.forceFinished(true);
		}
		else if (currX < 0 && visibleEnd == cellCount)
		{
			scrollController.rightEdge.onPull(Math.abs(currX) / (float) pageWidth);
			currX = 0;
			scroller.forceFinished(true);
		}

		int pageOffset = current.getOffset();
		// deltaX is this frame's movement, measured against the current page's stored offset, so
		// both pages stay exactly one page apart.
		int deltaX = currX - pageOffset;

		TablePage next = scrollController.nextPage;
		int pageNextOffset = next.getOffset() + deltaX;
		int visibleRangeStart = 0;
		int visibleRangeCount = 0;

		// Content moving left shows the next page, placed one width to the right of the current
		// one and bound to the cells after visibleEnd. Its count is capped by the data left, e.g.
		// 9 cells with 4 remaining binds 4.
		if (pageNextOffset < -pageWidth || (pageOffset == 0 && deltaX < 0))
		{
			visibleRangeStart = visibleEnd;
			visibleRangeCount = Math.min(next.getCellCount(), cellCount - visibleEnd);
			next.scrollTo(pageWidth + pageOffset);
		}
		else if (pageNextOffset > pageWidth || (pageOffset == 0 && deltaX > 0))
		{
			// Content moving right places the next page one width to the left and binds the page's
			// worth of cells before visibleStart.
			visibleRangeStart = visibleStart - current.getCellCount();
			visibleRangeCount = current.getCellCount();
			next.scrollTo(-pageWidth + pageOffset);
		}

		// Rebinding and attaching happen only on frames that chose a side above; the other frames
		// just move the pages.
		if (visibleRangeCount > 0)
		{
			next.bind(scrollController.source, visibleRangeStart, visibleRangeCount);
			next.refreshViews(view);
			next.attachViews(view);
		}

		current.offsetBy(deltaX);
		next.offsetBy(deltaX);
		view.invalidate();

		if (scroller.isFinished())
		{
			// scrollBy starts a zero-duration scroll, so a drag step ends here without snapping
			// and waits for touch-up; fling durations are at least 1 ms and do snap.
			if (scroller.getDuration() > 0)
			{
				// Only snap after a scrolling session, i.e. duration != 0.
				scrollController.snapToPage(view);
			}
		}
		else
		{
			scrollController.flingRunnable.schedule();
		}
	}

	public final void schedule()
	{
		view.post(this);
	}
}
