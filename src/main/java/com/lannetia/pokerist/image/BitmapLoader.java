package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import com.lannetia.pokerist.GameApplication;

import unnamed.cd;
import unnamed.ce;
import unnamed.da;
import unnamed.di;

public final class BitmapLoader extends da
{
    public BitmapLoader(GameApplication application) {
        super(application.getAdManager(), new BitmapStore(application));

        a(150);
    }


	@Override
	protected final di a( String url, ce listener, int width, int height, cd errorListener)
	{
		return new BitmapRequest(this, url, listener, 0, 0, Bitmap.Config.RGB_565, errorListener);
	}
}
