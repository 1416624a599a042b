/*
 * One page of grid cells scrolled horizontally; ScrollController keeps two and swaps them. A page
 * records its bound data range, its offset from rest, geometry set by layout, and whether its
 * views are in the table. bind assigns data positions and layout creates and places cell views.
 * offsetBy moves every view and the offset together, and attachViews and detachViews add or remove
 * the views at most once each.
 */
package com.lannetia.pokerist.widget.topdetailstableview;

import android.view.View;

final class TablePage
{
	private int visibleStart;
	private int visibleCount;
	private int paddingLeft;
	private int paddingTop;
	private int pageWidth;
	private int scrollLimit;
	private int offset;
	private final TableCell[] cells;
	private boolean attached;

	public TablePage(int rows, int cols, int paddingLeft, int paddingTop)
	{
		cells = createCells(rows, cols, paddingLeft, paddingTop);
		offset = 0;
		attached = false;
	}

	public final int getCellCount()
	{
		return cells.length;
	}

	public final int getOffset()
	{
		return offset;
	}

	public final int getPaddingLeft()
	{
		return paddingLeft;
	}

	public final int getPaddingTop()
	{
		return paddingTop;
	}

	public final int getPageWidth()
	{
		return pageWidth;
	}

	public final int getScrollLimit()
	{
		return scrollLimit;
	}

	private static TableCell[] createCells(int rows,
	                                      int cols,
										  int paddingLeft,
										  int paddingTop)
	{
		// Row 0 gets no cells; a 4-row, 3-column table makes 9 cells for rows 1 to 3.
		int count = (rows - 1) * cols;
		TableCell[] cells = new TableCell[count];
		int index = 0;
		for (int row = 1; row < rows; ++row)
		{
			for (int col = 0; col < cols; ++col, ++index)
			{
				cells[index] = new GridCell(row, col, paddingLeft, paddingTop);
			}
		}
		return cells;
	}

	public final int getVisibleStart()
	{
		return visibleStart;
	}

	public final int getVisibleEnd()
	{
		return visibleStart + visibleCount;
	}

	public final void bind(DataSource source, int start, int count)
	{
		TableCell[] cells = this.cells;
		for (int index = 0; index < cells.length; ++index)
		{
			TableCell cell = cells[index];
			// Cells past count get -1, which layoutCell and refreshViews hide. Positions come
			// through source.getIndex, so they need not equal start plus index.
			int position = index < count ? source.getIndex(start + index) : -1;
			cell.setPosition(position);
		}
		visibleStart = start;
		visibleCount = count;
	}

	static void layoutCell(TopDetailsTableView table,
	                       int cellWidth,
	                       int cellHeight,
	                       TableCell cell,
	                       int originX,
	                       boolean attach)
	{
		TableAdapter adapter = table.getAdapter();
		View view = cell.getView();
		// A cell's view is created once and reused on later layouts.
		if (view == null)
		{
			view = adapter.createView(table);
			TopDetailsTableView.setCellSize(view, cellWidth, cellHeight);
			cell.setView(view);
		}

		cell.layout(view, cellWidth, cellHeight, originX);
		if (!cell.isAttached() && attach)
		{
			table.addCellView(view);
		}

		int position = cell.getPosition();
		if (position == -1)
		{
			view.setVisibility(View.INVISIBLE);
		}
		else
		{
			view.setVisibility(View.VISIBLE);
			adapter.bindView(position, view);
		}
	}

	public final void layout(TopDetailsTableView table, int columns, int rows)
	{
		// The columns argument is used as cell width and rows as cell height, so pageWidth is cell
		// width times the table's column count.
		int pageWidth = columns * table.getColumnCount();
		int width = this.pageWidth;
		if (width != 0)
		{
			// Keep the scroll position proportional to the new page width
			offset = Math.round(offset * (pageWidth / (float) width));
		}

		// Only a page with bound data adds its views during layout; an unbound page waits for
		// attachViews.
		boolean initialized = visibleCount != 0;
		for (TableCell cell : cells)
		{
			layoutCell(table,
					   columns,
			           rows,
					   cell,
					   offset,
					   initialized);
		}

		paddingLeft = table.getPaddingLeft();
		// The top padding includes one row height, matching row 0 having no cells; scrollLimit
		// spans the cell rows.
		paddingTop = table.getPaddingTop() + rows;
		this.pageWidth = pageWidth;
		scrollLimit = (table.getRowCount() - 1) * rows;
		attached = visibleCount != 0;
	}

	public final void refreshViews(TopDetailsTableView table)
	{
		for (TableCell cell : cells)
		{
			View view = cell.getView();
			int position = cell.getPosition();
			if (position == -1)
			{
				view.setVisibility(View.INVISIBLE);
			}
			else
			{
				view.setVisibility(View.VISIBLE);
				table.getAdapter().bindView(position, view);
			}
		}
	}

	public final void attachViews(TopDetailsTableView table)
	{
		// The flag stops views from being added twice.
		if (attached)
		{
			return;
		}

		for (TableCell cell : cells)
		{
			table.addCellView(cell.getView());
		}
		attached = true;
	}

	public final void detachViews(TopDetailsTableView table)
	{
		if (!attached)
		{
			return;
		}

		for (TableCell cell : cells)
		{
			table.removeViewInLayout(cell.getView());
		}
		attached = false;
	}

	public final void offsetBy(int delta)
	{
		for (TableCell cell : cells)
		{
			View view = cell.getView();
			// A view is null until layout has run for that cell.
			if (view != null)
			{
				view.offsetLeftAndRight(delta);
			}
		}
		offset += delta;
	}

	public final void scrollTo(int offset)
	{
		int delta = offset - this.offset;
		offsetBy(delta);
	}

	public final TableCell findCellAt(int x, int y, float rawX, float rawY)
	{
		// Hit-testing runs only on a page at rest, so a tap during a partial scroll finds no cell.
		if (offset != 0)
		{
			return null;
		}

		TableCell[] cells = this.cells;
		for (TableCell cell : cells)
		{
			if (cell.contains(x, y, rawX, rawY))
			{
				return cell;
			}
		}

		return null;
	}
}
