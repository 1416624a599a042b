/*
 * Animates the settle started by ScrollController.snapToPage. Each frame moves both pages by the
 * scroller's step and reposts while the scroller runs. At the end, every cell of the off-screen
 * page is set to position -1 and its views are detached. The table is then told scrolling ended
 * and is redrawn.
 */
package com.lannetia.pokerist.widget.topdetailstableview;

import android.widget.Scroller;

final class SnapRunnable implements Runnable
{
	private ScrollController scrollController;
	private final TopDetailsTableView view;

	SnapRunnable(ScrollController scrollController,
	                    TopDetailsTableView view)
	{
		this.scrollController = scrollController;
		this.view = view;
	}

	@Override
	public final void run()
	{
		Scroller scroller = scrollController.scroller;
		// The result is read before moving, so the final frame still applies the end position
		// before cleanup.
		boolean stillScrolling = scroller.computeScrollOffset();
		TablePage current = scrollController.currentPage;
		int currX = scroller.getCurrX();
		int deltaX = currX - current.getOffset();
		TablePage next = scrollController.nextPage;
		current.offsetBy(deltaX);
		next.offsetBy(deltaX);

		if (stillScrolling)
		{
			scrollController.snapRunnable.schedule();
		}
		else
		{
			next.bind(scrollController.source, 0, 0);
			next.detachViews(view);
			view.onScrollEnd();
			view.invalidate();
		}
	}

	public final void schedule()
	{
		view.post(this);
	}
}
