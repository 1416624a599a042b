/*
 * A dialog with no title whose only content is a full-size ImageView. setImage swaps the bitmap,
 * and a tap on the image or outside the dialog closes it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

/**
 * Shows a picture over the screen; a tap closes it.
 */
public class ImageDialog extends Dialog implements View.OnClickListener {
    private final ImageView imageView;

    public ImageDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        imageView = new ImageView(context);
        // FIT_CENTER with adjustViewBounds scales the whole picture to fit while keeping its
        // aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(this);
        setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
