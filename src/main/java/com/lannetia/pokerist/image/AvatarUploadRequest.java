/*
 * Volley POST whose body is the avatar encoded as PNG bytes and labelled image/png.
 */
package com.lannetia.pokerist.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

final class AvatarUploadRequest extends StringRequest {
    private Bitmap bitmap;

    AvatarUploadRequest(AvatarUploader uploader, int method, String url,
                        Response.Listener listener, Response.ErrorListener errorListener, Bitmap bitmap) {
        super(Request.Method.POST, url, listener, errorListener);
        this.bitmap = bitmap;
    }

    @Override
    public final byte[] getBody() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // If either side is over 120 pixels, a 120x120 copy is sent, stretched without keeping the
        // aspect ratio. For example, 240x180 and 100x200 both become 120x120, while 100x100 is
        // sent unchanged.
        if ((bitmap.getWidth() > 120) || (bitmap.getHeight() > 120)) {
            Bitmap resized = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setFilterBitmap(true);
            Canvas canvas = new Canvas(resized);
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect dest = new Rect(0, 0, 120, 120);
            canvas.drawBitmap(bitmap, src, dest, paint);
            // PNG is lossless, so the quality value of 100 has no effect; the temporary copy is
            // recycled once it is encoded, and the caller's bitmap is left alone.
            resized.compress(Bitmap.CompressFormat.PNG, 100, output);
            resized.recycle();
        } else {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }

        return output.toByteArray();
    }

    @Override
    public final String getBodyContentType() {
        return "image/png";
    }
}
