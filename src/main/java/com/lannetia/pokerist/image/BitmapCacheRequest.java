/*
 * Low-priority Volley GET that decodes the reply into a Bitmap and files it in Volley's cache
 * under the given cache key instead of the URL.
 */
package com.lannetia.pokerist.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

public final class BitmapCacheRequest extends Request {
    private static final Object lock = new Object();
    private final String url;
    private final Response.Listener listener;

    public BitmapCacheRequest(String extUrl, String cacheKey, Response.Listener listener,
                          Response.ErrorListener errorListener) {
        super(Method.GET, extUrl, errorListener);
        // The first try has a 5000 ms timeout; up to two retries follow, with the timeout grown by
        // the 2.0 backoff multiplier before each one.
        setRetryPolicy(new DefaultRetryPolicy(5000, 2, 2.0F));
        this.listener = listener;
        this.url = cacheKey;
    }

    @Override
    public final Request.Priority getPriority() {
        return Request.Priority.LOW;
    }

    @Override
    protected final void deliverResponse(Object data) {
        final Bitmap bitmap = (Bitmap) data;
        listener.onResponse(bitmap);
    }

    @Override
    protected final Response parseNetworkResponse(NetworkResponse response) {
        // Decoding is serialized across all instances through the static lock, so only one image
        // is decoded at a time.
        synchronized (lock) {
            try {
                byte[] data = response.data;
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                // RGB_565 uses two bytes per pixel and has no alpha channel.
                decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
                if (bitmap == null)
                    return Response.error(new ParseError());

                Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
                if (entry == null) {
                    entry = new Cache.Entry();
                    entry.data = response.data;
                    entry.responseHeaders = response.headers;
                }

                // A reply without cache headers, or with a zero soft TTL, gets its soft and hard
                // expiry set to now plus 2592000000 ms, which is 30 days.
                if (entry.softTtl == 0)
                    entry.softTtl = entry.ttl = System.currentTimeMillis() + 2592000000L;
                return Response.success(bitmap, entry);
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s",
                             response.data.length, getUrl());
                return Response.error(new ParseError(e));
            }
        }
    }

    @Override
    public final String getCacheKey() {
        // Because the key carries the hash, a new avatar hash for the same URL does not reuse the
        // old cached reply.
        return url;
    }
}
