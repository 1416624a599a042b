/*
 * Loads gift images for a GiftView through the application's gift bitmap cache and picks the scale
 * type by what was shown.
 */
package com.lannetia.pokerist.game;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.image.BitmapCache;
import com.lannetia.pokerist.widget.images.ImageLoader;

final class GiftImageLoader extends ImageLoader {
  private GiftView view;

  GiftImageLoader(GiftView view, GameApplication application, Drawable placeholder, Object errorMessage, Object noAvatarPlaceholder) {
    super(application, placeholder, errorMessage, noAvatarPlaceholder);
    this.view = view;
  }

  @Override
  protected final BitmapCache getCache() {
    return application.getGiftsCache();
  }

  @Override
  protected final void showDrawable(Drawable result) {
    view.setImageDrawable(result);
    ImageView.ScaleType scaleType;
    // The drawable returned by getDrawable is centred without scaling, and any other result is
    // stretched to fill the view.
    if (result == getDrawable()) {
      scaleType = ImageView.ScaleType.CENTER;
    } else {
      scaleType = ImageView.ScaleType.FIT_XY;
    }
    view.setScaleType(scaleType);
  }

  @Override
  protected final Drawable combineWithPlaceholder(Bitmap result) {
    // A loaded bitmap is only wrapped, without being layered over the placeholder, so FIT_XY
    // scales the image itself.
    return wrapDrawable(result);
  }
}
