/*
 * Holds one branch number, 1 to 3, for each listed constant of z, stored at that constant's
 * ordinal so a switch can pick its branch from it.
 */
package com.google.analytics.tracking.android;

// Switch table over the connection states of z.
final class y
{
	static final int[] $SwitchMap$com$google$analytics$tracking$android$z = new int[z.values().length];

	static
	{
		// Each store has its own try, so a constant missing at run time leaves its slot at 0
		// without skipping the stores after it.
		try
		{
			$SwitchMap$com$google$analytics$tracking$android$z[z.CONNECTED_LOCAL.ordinal()] = 1;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$google$analytics$tracking$android$z[z.CONNECTED_SERVICE.ordinal()] = 2;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$google$analytics$tracking$android$z[z.DISCONNECTED.ordinal()] = 3;
		}
		catch(NoSuchFieldError e)
		{
		}
	}
}
