/*
 * Owns a table's paging scroll state: one Scroller shared by the fling and snap runnables, two
 * TablePage instances that swap roles, and left and right edge effects. scrollBy and fling start
 * the scroller and post FlingRunnable, which moves the pages each frame. snapToPage picks the page
 * nearer rest, makes it current and posts SnapRunnable to bring its offset to zero. Each of these
 * entry points first removes pending runnables, so only one animation moves the pages.
 */
package com.lannetia.pokerist.widget.topdetailstableview;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.widget.Scroller;

import unnamed.EdgeEffectCompat;

final class ScrollController
{
	final DataSource source;
	final Scroller scroller;
	final FlingRunnable flingRunnable;
	final SnapRunnable snapRunnable;
	TablePage currentPage;
	TablePage nextPage;
	final EdgeEffectCompat leftEdge;
	final EdgeEffectCompat rightEdge;

	ScrollController(TopDetailsTableView table, DataSource source)
	{
		this.source = source;
		scroller = new Scroller(table.getContext());
		flingRunnable = new FlingRunnable(this, table);
		snapRunnable = new SnapRunnable(this, table);

		int rows = table.getRowCount();
		int columns = table.getColumnCount();
		int paddingLeft = table.getPaddingLeft();
		int paddingTop = table.getPaddingTop();
		currentPage = new TablePage(rows, columns, paddingLeft, paddingTop);
		nextPage = new TablePage(rows, columns, paddingLeft, paddingTop);

		// Only the first page's worth of data is bound; with fewer items than cells, bind gives
		// the rest position -1.
		int cellCount = Math.min(source.getCount(), currentPage.getCellCount());
		currentPage.bind(source, 0, cellCount);

		leftEdge = new EdgeEffectCompat(table.getContext());
		rightEdge = new EdgeEffectCompat(table.getContext());
	}

	final int getCellCount()
	{
		return currentPage.getCellCount();
	}

	final void layoutPages(TopDetailsTableView table,
	                       int columns,
	                       int rows)
	{
		currentPage.layout(table, columns, rows);
		nextPage.layout(table, columns, rows);
	}

	/**
	 * Clips to the page area, then rotates and translates the canvas so the edge effect lies along
	 * one side, with its size given as scrollLimit by page width. Returns whether the effect wants
	 * another frame.
	 */
	private boolean drawEdge(Canvas canvas,
	                         EdgeEffectCompat edge,
							 float rotation,
							 float translateX,
							 float translateY)
	{
		TablePage page = currentPage;
		int paddingLeft = page.getPaddingLeft();
		int paddingTop = page.getPaddingTop();
		int width = page.getPageWidth();
		int scrollLimit = page.getScrollLimit();

		boolean handled = false;
		int checkPoint = canvas.save();
		{
			canvas.clipRect(paddingLeft, paddingTop,
			                paddingLeft + width, paddingTop + scrollLimit);
			canvas.rotate(rotation);
			canvas.translate(translateX, translateY);
			edge.setSize(scrollLimit, width);
			handled = edge.draw(canvas);
		}
		canvas.restoreToCount(checkPoint);
		return handled;
	}

	final boolean drawEdges(TopDetailsTableView table, Canvas canvas)
	{
		boolean handled = false;

		int overScrollMode = ViewCompat.getOverScrollMode(table);
		// 0 and 1 are View.OVER_SCROLL_ALWAYS and View.OVER_SCROLL_IF_CONTENT_SCROLLS;
		// OVER_SCROLL_NEVER draws no edges.
		if (overScrollMode == 0 || overScrollMode == 1)
		{
			if (!leftEdge.isFinished())
			{
				TablePage page = currentPage;
				int scrollLimit = page.getScrollLimit();
				int paddingLeft = page.getPaddingLeft();

				handled |= drawEdge(canvas, leftEdge, 270,
				                    -scrollLimit - page.getPaddingTop(),
									paddingLeft);
			}
			if (!rightEdge.isFinished())
			{
				TablePage page = currentPage;
				int pageWidth = page.getPageWidth();
				handled |= drawEdge(canvas, rightEdge, 90,
				                    page.getPaddingTop(),
									-pageWidth - page.getPaddingLeft());
			}
		}

		// An edge still animating asks for the next frame, so the glow keeps fading without
		// further input.
		if (handled)
		{
			table.postInvalidateOnAnimation();
		}

		return handled;
	}

	final boolean isScrolling()
	{
		return !scroller.isFinished();
	}

	final TableCell findCellAt(int x, int y, float rawX, float rawY)
	{
		return currentPage.findCellAt(x, y, rawX, rawY);
	}

	private void cancelCallbacks(TopDetailsTableView table)
	{
		table.removeCallbacks(snapRunnable);
		table.removeCallbacks(flingRunnable);
	}

	final void scrollBy(TopDetailsTableView table, float xDelta)
	{
		cancelCallbacks(table);
		table.onScrollStart();
		int deltaX = Math.round(xDelta);

		Scroller scroller = this.scroller;
		// With zero duration the scroller lands on offset plus deltaX at its first
		// computeScrollOffset, so each drag step moves the pages in one frame.
		scroller.startScroll(currentPage.getOffset(), 0, deltaX, 0, 0);
		flingRunnable.schedule();
	}

	final void fling(TopDetailsTableView table, float velocityX)
	{
		cancelCallbacks(table);
		table.onScrollStart();

		int pageWidth = currentPage.getPageWidth();
		int offset = currentPage.getOffset();
		int deltaX;
		// The target is the next page boundary in the fling direction. With width 300, positive
		// velocity at offset 100 gives deltaX 200 (to 300), and at -100 gives 100 (back to 0).
		// Negative velocity at 100 gives -100, and at -100 gives -200 (to -300).
		if (velocityX > 0)
		{
			deltaX = offset >= 0 ? (pageWidth - offset) : (-offset);
		}
		else
		{
			deltaX = offset > 0 ? (-offset) : (-pageWidth - offset);
		}

		// One millisecond per pixel plus one, so the duration is never zero and FlingRunnable
		// snaps when it ends; a deltaX of 200 gives 201 ms.
		float duration = Math.abs(deltaX / 1.0f);
		int durationMs = Math.round(duration) + 1;
		scroller.startScroll(offset, 0, deltaX, 0, durationMs);
		flingRunnable.schedule();
	}

	final void snapToPage(TopDetailsTableView table)
	{
		cancelCallbacks(table);
		// Releasing lets any pulled edge glow animate back.
		leftEdge.onRelease();
		rightEdge.onRelease();

		TablePage current = currentPage;
		TablePage next = nextPage;

		TablePage targetPage = current;
		// The page with the smaller absolute offset is closer to rest and becomes current; on a
		// tie the current page stays.
		if (Math.abs(current.getOffset()) > Math.abs(next.getOffset()))
		{
			targetPage = next;
			currentPage = next;
			nextPage = current;
		}

		int offset = targetPage.getOffset();
		float velocity = 0.6f;
		// At 0.6 px per ms an offset of 120 takes 200 ms; offset 0 gives duration 0 and ends on
		// the first frame.
		int durationMs = Math.round(Math.abs(offset) / velocity);
		scroller.startScroll(offset, 0, -offset, 0, durationMs);
		snapRunnable.schedule();
	}
}
