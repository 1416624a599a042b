/*
 * Volley request filter that matches queued requests whose cache key equals the given key, for use
 * with calls such as RequestQueue.cancelAll.
 */
package com.lannetia.pokerist.image;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

final class KeyMatcher implements RequestQueue.RequestFilter
{
    private String key;

    KeyMatcher(BitmapCache cache, String key)
    {
        this.key = key;
    }

    @Override
    public final boolean apply(Request request)
    {
        return request.getCacheKey().equals(key);
    }
}
