/*
 * Static helpers that draw a view, or the whole window, into a bitmap and add that bitmap to the
 * device's image store.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

/**
 * Captures the table as a picture and keeps it in the device's pictures.
 */
public final class Screenshots {

    private Screenshots() {
    }

    public static Bitmap capture(View view, Activity activity) {
        View root = view != null ? view : activity.getWindow().getDecorView();
        int width = root.getWidth();
        int height = root.getHeight();
        // A view not yet laid out has zero size, which createBitmap rejects, so null is returned
        // instead.
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            // ARGB_8888 takes four bytes a pixel, about 3.7 MB for 1280 by 720, so running out of
            // memory is caught and logged.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            return bitmap;
        } catch (OutOfMemoryError e) {
            ErrorLogger.error(e, "Screenshot capture failed");
            return null;
        }
    }

    public static String save(Activity activity, Bitmap bitmap) {
        try {
            String title = "Pokerist " + System.currentTimeMillis();
            // insertImage returns the new image's URI as a string, or null; the title carries the
            // capture time in milliseconds.
            return MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, title);
        } catch (RuntimeException e) {
            ErrorLogger.error(e, "Screenshot save failed");
            return null;
        }
    }
}
