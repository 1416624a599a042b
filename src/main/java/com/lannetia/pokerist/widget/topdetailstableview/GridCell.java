/*
 * Measures a view to exactly one cell and places it at its fixed row and column, shifted sideways
 * by the page's origin. Only the x position moves with the page. Example: paddingLeft 8, column 2,
 * cellWidth 100, originX -400 gives left 8 + 200 - 400 = -192.
 */
package com.lannetia.pokerist.widget.topdetailstableview;

import android.view.View;

/**
 * A cell at a fixed row and column of the table.
 */
final class GridCell extends TableCell
{
	private final int row;
	private final int column;
	private final int paddingLeft;
	private final int paddingTop;

	GridCell(int row, int column, int paddingLeft, int paddingTop)
	{
		this.row = row;
		this.column = column;
		this.paddingLeft = paddingLeft;
		this.paddingTop = paddingTop;
	}

	@Override
	final void layout(View view, int cellWidth, int cellHeight, int originX)
	{
		int left = paddingLeft + column * cellWidth + originX;
		int top = paddingTop + row * cellHeight;
		view.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
		             View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
		view.layout(left, top, left + cellWidth, top + cellHeight);
	}
}
