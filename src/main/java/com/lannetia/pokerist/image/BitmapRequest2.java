package com.lannetia.pokerist.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import unnamed.CacheEntry;
import unnamed.ErrorListener;
import unnamed.HttpHeaderParser;
import unnamed.ImageLogger;
import unnamed.NetworkResponse;
import unnamed.ParseError;
import unnamed.ParseResult;
import unnamed.PaymentCallback;
import unnamed.Request;
import unnamed.ResponseListener;
import unnamed.RetryPolicy;

public final class BitmapRequest2 extends Request {
    private static final Object lock = new Object();
    private final String url;
    private final ResponseListener listener;

    public BitmapRequest2(String extUrl, String cacheKey, ResponseListener listener,
                          ErrorListener errorListener) {
        super(0, extUrl, errorListener);
        setRetryPolicy(new RetryPolicy(5000, 2, 2.0F));
        this.listener = listener;
        this.url = cacheKey;
    }

    @Override
    public final PaymentCallback getPriority() {
        return PaymentCallback.LOW;
    }

    @Override
    protected final void deliverResponse(Object data) {
        final Bitmap bitmap = (Bitmap) data;
        listener.onResponse(bitmap);
    }

    @Override
    protected final ParseResult parseNetworkResponse(NetworkResponse response) {
        synchronized (lock) {
            try {
                byte[] data = response.data;
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
                if (bitmap == null)
                    return ParseResult.error(new ParseError());

                CacheEntry entry = HttpHeaderParser.parseCacheHeaders(response);
                if (entry == null) {
                    entry = new CacheEntry();
                    entry.data = response.data;
                    entry.responseHeaders = response.headers;
                }

                if (entry.softTtl == 0)
                    entry.softTtl = entry.ttl = System.currentTimeMillis() + 2592000000L;
                return ParseResult.success(bitmap, entry);
            } catch (OutOfMemoryError e) {
                ImageLogger.error("Caught OOM for %d byte image, url=%s",
                             response.data.length, getUrl());
                return ParseResult.error(new ParseError(e));
            }
        }
    }

    @Override
    public final String getCacheKey() {
        return url;
    }
}
