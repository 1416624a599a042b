package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import unnamed.bj;
import unnamed.bt;
import unnamed.cc;
import unnamed.cd;
import unnamed.ce;
import unnamed.di;

final class BitmapRequest extends di
{
    BitmapRequest(
    		BitmapLoader loader, String url, ce listener, int maxWidth,
            int maxHeight, final Bitmap.Config decodeConfig, cd errorListener)
    {
        super(url, listener, 0, 0, decodeConfig, errorListener);
    }

    @Override
    protected final cc a(bt response_) {
        cc response = super.a(response_);
        bj cache = response.b;
        if (cache != null && cache.d == 0) {
            // default expiry of 30 days
            cache.e = System.currentTimeMillis() + 30 * 24 * 60 * 60 * 1000L;
            cache.d = cache.e;
        }
        return response;
    }
}
