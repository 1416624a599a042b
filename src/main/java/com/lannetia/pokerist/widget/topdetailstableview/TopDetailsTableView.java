/*
 * setAdapter drops all views and builds a DataSource, a ScrollController and the top cell at row
 * 0, column 0, plus a details view when there is an item. onLayout splits the padded area into 4
 * columns by 3 rows and lets the controller place the pages. It then puts the top cell in the
 * first column of the top row and the details view over the other three columns. Every touch is
 * taken from the children and handed to a GestureFilter. findCell and onCellTapped start a swap
 * that animates the tapped view and the top view past each other. While a swap runs, layout and
 * hit tests stop and the two views are drawn last; setAnimating(false) rebinds the details and
 * reports the change.
 */
package com.lannetia.pokerist.widget.topdetailstableview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.lannetia.pokerist.widget.GestureFilter;

/**
 A table of cells: the top row holds the chosen item and its details, the rows
 below hold the other items in pages that scroll sideways. Tapping a cell swaps
 its item with the chosen one.
*/
public class TopDetailsTableView extends ViewGroup
{
	private static final int ROW_COUNT = 3;
	private static final int COLUMN_COUNT = 4;

	private final GestureFilter gestureDetector;
	private TableAdapter adapter;
	private SelectionListener selectionListener;
	/**
	 * Package-visible; both are null without an adapter.
	 */
	DataSource data;
	ScrollController scrollController;
	private TableCell topCell;
	private View detailsView;
	/**
	 * Set by onLayout and 0 until the first layout, which makes startScroll do nothing.
	 */
	private int cellWidth;
	private int cellHeight;
	/**
	 * True for a whole swap; while set, layout is skipped, findCell finds nothing and taps are
	 * ignored.
	 */
	private boolean animating;
	private boolean scrolling;
	/**
	 * The adapter position last reported to the listener, compared on each swap's end.
	 */
	private int selectedPosition = -1;
	/**
	 * The two views being swapped, non-null only between onCellTapped and the end of the swap;
	 * getChildDrawingOrder reads them.
	 */
	private View swapFromView;
	private View swapToView;

	public TopDetailsTableView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		gestureDetector = new GestureFilter(context, new TableGestureListener(this, this));
		setWillNotDraw(false);
	}

	public final int getRowCount()
	{
		return ROW_COUNT;
	}

	public final int getColumnCount()
	{
		return COLUMN_COUNT;
	}

	public final TableAdapter getAdapter()
	{
		return adapter;
	}

	public final void setAdapter(TableAdapter adapter)
	{
		// Pending fling and snap runnables of the old controller are cancelled so they cannot act
		// on the new data.
		if (scrollController != null)
		{
			removeCallbacks(scrollController.flingRunnable);
			removeCallbacks(scrollController.snapRunnable);
		}
		// Removes without a layout pass; the requestLayout at the end lays out the new content
		// once.
		removeAllViewsInLayout();
		this.adapter = adapter;
		animating = false;
		scrolling = false;
		detailsView = null;
		if (adapter == null)
		{
			data = null;
			scrollController = null;
			topCell = null;
			selectedPosition = -1;
		}
		else
		{
			data = new DataSource(adapter);
			scrollController = new ScrollController(this, data);
			topCell = new GridCell(0, 0, getPaddingLeft(), getPaddingTop());
			topCell.setPosition(data.getTopIndex());
			selectedPosition = data.getTopIndex();
			// -1 for an empty adapter, which gets no details view.
			if (selectedPosition != -1)
			{
				detailsView = adapter.createEmptyView(this);
				addViewInLayout(detailsView, -1, generateDefaultLayoutParams(), true);
			}
		}
		requestLayout();
		invalidate();
	}

	public final void setSelectionListener(SelectionListener selectionListener)
	{
		this.selectionListener = selectionListener;
	}

	// Shows a little of the next page, to hint that the table scrolls
	public final void startScroll()
	{
		// Only when there are more items than the controller shows at once. Example: cellWidth 100
		// scrolls by -50, half a cell.
		if (scrollController != null && cellWidth > 0 && data.getCount() > scrollController.getCellCount())
		{
			scrollController.scrollBy(this, -cellWidth / 2f);
		}
	}

	public final void stopScroll()
	{
		if (scrollController != null)
		{
			scrollController.snapToPage(this);
		}
	}

	static void setCellSize(View view, int width, int height)
	{
		view.setLayoutParams(new LayoutParams(width, height));
	}

	final void addCellView(View view)
	{
		LayoutParams params = view.getLayoutParams();
		addViewInLayout(view, -1, params != null ? params : generateDefaultLayoutParams(), true);
		invalidate();
	}

	final void onScrollStart()
	{
		scrolling = true;
	}

	final void onScrollEnd()
	{
		scrolling = false;
	}

	final TableCell findCell(float x, float y)
	{
		// No cell is hit during a swap. The point is passed both truncated to ints and as the
		// original floats.
		if (scrollController == null || animating)
		{
			return null;
		}
		return scrollController.findCellAt((int) x, (int) y, x, y);
	}

	// Swaps the tapped cell with the top one, in an animation
	final void onCellTapped(TableCell cell)
	{
		TableCell top = topCell;
		// A tap is ignored during a swap or scroll, on an empty cell, or before the top cell has a
		// view.
		if (animating || scrolling || top == null || cell.getPosition() == -1 || top.getView() == null)
		{
			return;
		}
		View fromView = cell.getView();
		View toView = top.getView();
		// Each view slides by the offset between the two views. Example: tapped view at (300, 200)
		// and top view at (8, 8) give a slide of (-292, -192), and the reverse for the top view.
		Animation fromAnimation = new TranslateAnimation(0, toView.getLeft() - fromView.getLeft(),
		                                                 0, toView.getTop() - fromView.getTop());
		Animation toAnimation = new TranslateAnimation(0, fromView.getLeft() - toView.getLeft(),
		                                               0, fromView.getTop() - toView.getTop());
		fromAnimation.setDuration(300L);
		toAnimation.setDuration(300L);
		// Only the tapped view's animation has a listener; both last 300 ms, so one end marks the
		// end of the swap.
		fromAnimation.setAnimationListener(new SwapAnimationListener(this, cell, fromView, top, toView));

		animating = true;
		swapFromView = fromView;
		swapToView = toView;
		// Lets the sliding views draw into the padding instead of being cut at its edge.
		setClipToPadding(false);
		setSwapDrawingOrder(true);
		fromView.startAnimation(fromAnimation);
		toView.startAnimation(toAnimation);
		invalidate();
	}

	static void swapCells(TableCell from, TableCell to)
	{
		TableCell.swap(from, to);
	}

	// Each view takes the other's place
	static void swapViews(View from, View to)
	{
		// The first view's bounds are saved before it is moved onto the second's.
		int left = from.getLeft();
		int top = from.getTop();
		int right = from.getRight();
		int bottom = from.getBottom();
		from.layout(to.getLeft(), to.getTop(), to.getRight(), to.getBottom());
		to.layout(left, top, right, bottom);
	}

	// Ends a swap: the top row shows the details of its item, and the listener hears of the change
	final void setAnimating(boolean animating)
	{
		this.animating = animating;
		// Only the end of a swap does the rest; the swapped views are kept while it starts.
		if (animating || topCell == null)
		{
			return;
		}
		swapFromView = null;
		swapToView = null;
		int position = topCell.getPosition();
		if (position != -1 && detailsView != null)
		{
			adapter.bindEmptyView(position, detailsView);
		}
		int previous = selectedPosition;
		// The listener hears only a real change, the old item deselected before the new one
		// selected.
		if (position != previous)
		{
			selectedPosition = position;
			if (selectionListener != null)
			{
				if (previous != -1)
				{
					selectionListener.onDeselected(adapter.getItem(previous));
				}
				if (position != -1)
				{
					selectionListener.onSelected(adapter.getItem(position));
				}
			}
		}
		invalidate();
	}

	// While swapping, the two views are drawn above the others
	final void setSwapDrawingOrder(boolean enabled)
	{
		setChildrenDrawingOrderEnabled(enabled);
		invalidate();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i)
	{
		// Puts the tapped view last and the top view just before it, so both draw above the rest.
		// Example: 6 children, from 1, to 4 gives the order 0, 2, 3, 5, 4, 1.
		int fromIndex = swapFromView == null ? -1 : indexOfChild(swapFromView);
		int toIndex = swapToView == null ? -1 : indexOfChild(swapToView);
		if (fromIndex == -1 || toIndex == -1)
		{
			return i;
		}
		if (i == childCount - 1)
		{
			return fromIndex;
		}
		if (i == childCount - 2)
		{
			return toIndex;
		}
		// Skip the two swapped views in the rest of the order
		int index = i;
		int low = Math.min(fromIndex, toIndex);
		int high = Math.max(fromIndex, toIndex);
		if (index >= low)
		{
			index++;
		}
		if (index >= high)
		{
			index++;
		}
		return index;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Takes the size the parent offers, or the suggested minimum when unspecified.
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// Skipped during a swap so a layout pass cannot put the animating views back before the
		// swap ends.
		if (adapter == null || scrollController == null || animating)
		{
			return;
		}
		int width = r - l - getPaddingLeft() - getPaddingRight();
		int height = b - t - getPaddingTop() - getPaddingBottom();
		// Example: 400 by 300 inside the padding gives cells of 100 by 100; pixels left over by
		// the integer division stay unused.
		cellWidth = Math.max(width / getColumnCount(), 0);
		cellHeight = Math.max(height / getRowCount(), 0);
		scrollController.layoutPages(this, cellWidth, cellHeight);

		if (topCell.getPosition() != -1)
		{
			TablePage.layoutCell(this, cellWidth, cellHeight, topCell, 0, true);
		}
		if (detailsView != null)
		{
			// The details fill columns 1 to 3 of the top row, three cells wide and one cell high.
			int left = getPaddingLeft() + cellWidth;
			int top = getPaddingTop();
			int detailsWidth = cellWidth * (getColumnCount() - 1);
			detailsView.measure(MeasureSpec.makeMeasureSpec(detailsWidth, MeasureSpec.EXACTLY),
			                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
			detailsView.layout(left, top, left + detailsWidth, top + cellHeight);
			// Rebinding on every layout keeps the details matching the top cell after swaps and
			// resizes.
			adapter.bindEmptyView(topCell.getPosition(), detailsView);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		if (scrollController != null)
		{
			// Drawn after the children, so the edges lie over the cells.
			scrollController.drawEdges(this, canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// Every touch is taken from the children, so all of them reach onTouchEvent and the
		// gesture filter.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if (scrollController != null)
		{
			// Stops posted fling and snap steps from running on a view no longer in a window.
			removeCallbacks(scrollController.flingRunnable);
			removeCallbacks(scrollController.snapRunnable);
		}
	}
}
