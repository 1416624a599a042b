/*
 * Image request that decodes at full size and gives responses without an expiry a default 30-day
 * lifetime in Volley's cache.
 */
package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

final class BitmapRequest extends ImageRequest
{
    BitmapRequest(
    		BitmapLoader loader, String url, Response.Listener listener, int maxWidth,
            int maxHeight, final Bitmap.Config decodeConfig, Response.ErrorListener errorListener)
    {
        // The decode always uses max width and height 0, which Volley treats as no resizing.
        super(url, listener, 0, 0, decodeConfig, errorListener);
    }

    @Override
    protected final Response parseNetworkResponse(NetworkResponse response_) {
        Response response = super.parseNetworkResponse(response_);
        Cache.Entry cache = response.cacheEntry;
        // A ttl of 0 means the response carried no expiry. The L suffix keeps the product in long:
        // 2,592,000,000 ms would overflow an int.
        if (cache != null && cache.ttl == 0) {
            // default expiry of 30 days
            cache.softTtl = System.currentTimeMillis() + 30 * 24 * 60 * 60 * 1000L;
            cache.ttl = cache.softTtl;
        }
        return response;
    }
}
