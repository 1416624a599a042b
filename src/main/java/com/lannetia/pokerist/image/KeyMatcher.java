package com.lannetia.pokerist.image;

import unnamed.bw;
import unnamed.cb;

final class KeyMatcher implements cb
{
    private String key;

    KeyMatcher(BitmapCache cache, String key)
    {
        this.key = key;
    }

    @Override
    public final boolean a(bw request)
    {
        return request.f().equals(key);
    }
}
