package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    // Draws the image over the placeholder, which keeps giving the size
    public static Drawable combine(Drawable background, Drawable image) {
        // Without a placeholder the image is returned as is, with no layer around it.
        if (background == null) {
            return image;
        }
        // The first layer is drawn first, so the image lies on top of the placeholder.
        return new LayerDrawable(new Drawable[]{background, image});
    }
}
