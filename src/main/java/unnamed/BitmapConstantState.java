/*
 * Recreates drawables from one shared bitmap: each newDrawable call wraps a new BitmapDrawable of
 * that bitmap in a TiledBitmapDrawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

final class BitmapConstantState extends Drawable.ConstantState {

    private final Bitmap bitmap;

    BitmapConstantState(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Drawable newDrawable() {
        return new TiledBitmapDrawable(new BitmapDrawable(bitmap));
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }
}
