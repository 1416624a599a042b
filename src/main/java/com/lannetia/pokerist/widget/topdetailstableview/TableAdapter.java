package com.lannetia.pokerist.widget.topdetailstableview;

import android.view.View;

/**
 * Supplies the table's data and views. bindView may be called again on a bound view whenever a
 * page is laid out or refreshed.
 */
public interface TableAdapter
{
	// Get total data count
	int getCount();

	// Get data item
	Object getItem(int index);

	/**
	 Creates a cell view.
	 @param parent the parent table.
	*/
	View createView(TopDetailsTableView parent);

	/**
	 Bind the view.
	 @param index the data index.
	 @param view the cell view.
	*/
	void bindView(int index, View view);

	/**
	 Creates an empty view.
	 @param parent the parent table.
	*/
	View createEmptyView(TopDetailsTableView parent);

	/**
	 Bind the view.
	 @param index the empty view index.
	 @param view the empty view.
	*/
	void bindEmptyView(int index, View view);
}
