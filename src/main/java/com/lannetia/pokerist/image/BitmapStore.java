package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import com.lannetia.pokerist.GameApplication;

import unnamed.df;

final class BitmapStore implements df
{
    private GameApplication application;

    BitmapStore(GameApplication application) {
        this.application = application;
    }

    @Override
    public final Bitmap a(String key) {
        Bitmap bitmap = (Bitmap)application.getMemoryCache().get(key);
        return bitmap;
    }

    @Override
    public final void a(String key, Bitmap bitmap) {
        application.getMemoryCache().put(key, bitmap);
    }
}
