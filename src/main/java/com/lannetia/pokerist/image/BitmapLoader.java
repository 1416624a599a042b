/*
 * Volley ImageLoader that keeps its memory cache in the application's shared cache through
 * BitmapStore. Its requests are BitmapRequests decoding to RGB_565, which uses half the memory of
 * ARGB_8888 and has no alpha. Responses are batched with a 150 ms delay.
 */
package com.lannetia.pokerist.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import com.lannetia.pokerist.GameApplication;

public final class BitmapLoader extends ImageLoader
{
    public BitmapLoader(GameApplication application) {
        super(application.getRequestQueue(), new BitmapStore(application));

        setBatchedResponseDelay(150);
    }


	@Override
	protected final Request makeImageRequest( String url, int width, int height, ImageView.ScaleType scaleType, final String cacheKey)
	{
		// Both callbacks report under the cache key, so the loader can deliver the result to every
		// view waiting on that key.
		Response.Listener listener = new Response.Listener() {
			@Override
			public void onResponse(Object bitmap) {
				onGetImageSuccess(cacheKey, (Bitmap)bitmap);
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				onGetImageError(cacheKey, error);
			}
		};
		return new BitmapRequest(this, url, listener, 0, 0, Bitmap.Config.RGB_565, errorListener);
	}
}
