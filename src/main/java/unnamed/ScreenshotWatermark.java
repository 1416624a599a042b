/*
 * Copies a view's drawing cache into a new bitmap, scaled by n when n is not 1. It stamps the app
 * icon at the bottom-left, a fixed site string beside it and the app name at the bottom-right.
 * captureWatermarked halves the size on 320 dpi displays and keeps it on all others. Any exception
 * or out-of-memory error yields null, and the finally block turns the drawing cache off again in
 * every case.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lannetia.pokeristPitaya.R;

public final class ScreenshotWatermark
{
    private static Bitmap renderWatermarked(final View view, final Context context, final float n) {
        try {
            view.setDrawingCacheEnabled(true);
            // If the cache is null, the getWidth call below throws and the method returns null.
            final Bitmap drawingCache = view.getDrawingCache();
            Bitmap bitmap;
            // At scale 1 the copy is made without filtering; scaled copies are filtered.
            if (n == 1.0f) {
                bitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight(), (Matrix)null, false);
            }
            else {
                final Matrix matrix = new Matrix();
                matrix.setScale(n, n);
                bitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight(), matrix, true);
            }
            final Canvas canvas = new Canvas(bitmap);
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            final Drawable drawable = context.getResources().getDrawable(R.drawable.icon);
            // Every size passes through DimensUtil.scaleFloat and is multiplied by n, so the stamp
            // shrinks along with the bitmap.
            final int round = Math.round(DimensUtil.scaleFloat(27.0f) * n);
            final int round2 = Math.round(DimensUtil.scaleFloat(2.0f) * n);
            final int round3 = Math.round(DimensUtil.scaleFloat(4.0f) * n);
            final int round4 = Math.round(DimensUtil.scaleFloat(-4.0f) * n);
            // The icon bounds form a square of side round - 2*round2, inset round2 + round3 from
            // the left edge; round4 is negative and lifts the icon above the bottom edge.
            drawable.setBounds(round2 + round3, round4 + height - round + round2, round3 + round - round2, round4 + height - round2);
            drawable.draw(canvas);
            final float n2 = DimensUtil.scaleFloat(20.0f) * n;
            final float n3 = DimensUtil.scaleFloat(34.0f) * n;
            final float n4 = DimensUtil.scaleFloat(10.0f) * n;
            final float n5 = DimensUtil.scaleFloat(44.0f) * n;
            final Paint paint = new Paint();
            paint.setColor(-1);
            paint.setTextSize(n2);
            paint.setAntiAlias(true);
            final String string = context.getResources().getString(R.string.app_name);
            // The x position puts the end of the app name n5 from the right edge; both texts share
            // a baseline n4 above the bottom.
            canvas.drawText(string, 0, string.length(), width - paint.measureText((CharSequence)string, 0, string.length()) - n5, height - n4, paint);
            canvas.drawText("www.cardgame.example", n3, height - n4, paint);
            return bitmap;
        }
        catch (OutOfMemoryError outOfMemoryError) {
            return null;
        }
        catch (Exception ex) {
            return null;
        }
        finally {
            view.setDrawingCacheEnabled(false);
        }
    }
    
    public static Bitmap captureWatermarked(final View view, final Context context) {
        float n;
        // Only exactly 320 dpi is halved; 480 dpi, for example, keeps full size.
        if (context.getResources().getDisplayMetrics().densityDpi == 320) {
            n = 0.5f;
        }
        else {
            n = 1.0f;
        }
        return renderWatermarked(view, context, n);
    }
}
