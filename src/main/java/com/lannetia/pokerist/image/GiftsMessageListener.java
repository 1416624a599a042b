/*
 * Turns a gift request message into a cache load. Slot 0 must hold an Integer id and slot 1 a
 * String URI, or the casts throw.
 */
package com.lannetia.pokerist.image;

import unnamed.MessageBusListener;

final class GiftsMessageListener implements MessageBusListener
{
	private GiftsCache cache;

	GiftsMessageListener(GiftsCache cache) {
		this.cache = cache;
	}

	@Override
	public final boolean handle( Object[] payload )
	{
		int giftId = (Integer)payload[ 0 ];
		String giftImageUri = (String) payload[ 1 ];
		cache.loadBitmap( giftId, giftImageUri );
		return false;
	}
}
