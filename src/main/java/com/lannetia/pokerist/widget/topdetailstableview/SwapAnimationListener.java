/*
 * Finishes a cell swap animation. On end it clears both views' animations and asks the table's
 * data to swap the two positions. Only when that swap succeeds are the cells and views swapped in
 * the table. It then clears the animating flag and restores clipping to padding and normal drawing
 * order.
 */
package com.lannetia.pokerist.widget.topdetailstableview;

import android.view.View;
import android.view.animation.Animation;

final class SwapAnimationListener implements Animation.AnimationListener
{
	private TopDetailsTableView table;
	private final TableCell fromCell;
	private final View fromView;
	private final TableCell toCell;
	private final View toView;

	public SwapAnimationListener(TopDetailsTableView table,
	                             TableCell fromCell,
								 View fromView,
								 TableCell toCell,
								 View toView)
	{
		this.table = table;
		this.fromCell = fromCell;
		this.fromView = fromView;
		this.toCell = toCell;
		this.toView = toView;
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		// Intentionally empty
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		fromView.clearAnimation();
		toView.clearAnimation();

		// Positions are passed in to, from order.
		if (table.data.swap(toCell.getPosition(), fromCell.getPosition()))
		{
			TopDetailsTableView.swapCells(fromCell, toCell);
			TopDetailsTableView.swapViews(fromView, toView);
		}

		table.setAnimating(false);

		// Always clip to padding
		table.setClipToPadding(true);
		table.setSwapDrawingOrder(false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
		// Intentionally empty
	}
}
