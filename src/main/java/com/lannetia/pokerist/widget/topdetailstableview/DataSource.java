package com.lannetia.pokerist.widget.topdetailstableview;

/**
 * The order in which the adapter's items are shown: the first one stands in the
 * top row beside its details, the others fill the pages below.
 */
final class DataSource
{
	/**
	 * Entry i holds the adapter position shown at place i; entry 0 is the top row and the rest are
	 * the page items in order.
	 */
	private final int[] order;

	DataSource(TableAdapter adapter)
	{
		int count = adapter.getCount();
		order = new int[count];
		for (int i = 0; i < count; ++i)
		{
			order[i] = i;
		}
	}

	// Adapter position of the item in the top row, or -1
	final int getTopIndex()
	{
		return order.length == 0 ? -1 : order[0];
	}

	// Count of the items of the pages
	final int getCount()
	{
		return Math.max(order.length - 1, 0);
	}

	// Adapter position of the given item of the pages
	final int getIndex(int index)
	{
		// Page index 0 maps to entry 1 because entry 0 is the top row, so index must lie from 0 to
		// getCount() - 1.
		return order[index + 1];
	}

	/**
	 Exchanges the places of two adapter positions.
	 @return whether both were found and differ.
	*/
	final boolean swap(int position1, int position2)
	{
		if (position1 == position2)
		{
			return false;
		}
		int index1 = -1;
		int index2 = -1;
		// Positions are distinct, so each is found at most once.
		for (int i = 0; i < order.length; ++i)
		{
			if (order[i] == position1)
			{
				index1 = i;
			}
			else if (order[i] == position2)
			{
				index2 = i;
			}
		}
		if (index1 == -1 || index2 == -1)
		{
			return false;
		}
		order[index1] = position2;
		order[index2] = position1;
		return true;
	}
}
