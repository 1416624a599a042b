/*
 * Screen where the player takes an avatar picture from the gallery, the camera or their social
 * account, pans and zooms it behind a fixed frame, and gets the framed part back as a bitmap
 * result. Static helpers take the activity as an argument and run its actions: rotate, pick,
 * capture, load from account and save. Every image source ends in showBitmap. showBitmap resets
 * the zoomable view, sets its allowed scale range from the frame size and shows the same bitmap in
 * the thumbnail. Matrix changes come back through onImageMatrixChanged, which keeps the thumbnail
 * previewing only the framed region. Touch start and end toggle the buttons so none fires during a
 * gesture.
 */
package com.lannetia.pokerist.image;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;

import unnamed.AbstractAuthProvider;
import unnamed.BaseDialog;
import unnamed.CacheDirs;
import unnamed.CloseableScope;
import unnamed.CoinFormat;
import unnamed.DimensUtil;
import unnamed.DensityHelper;
import unnamed.ErrorLogger;
import unnamed.FacebookAuthProvider;
import unnamed.GameProgressDialog;
import unnamed.PlayerProperties;
import unnamed.SeatViewHolder;
import unnamed.UrlBuilder;

public class AvatarBoundsSelectorActivity extends Activity implements MatrixChangeListener, TouchStateListener {
    /**
     * Scratch rectangle reused by onImageMatrixChanged, showBitmap and saveSelection for the
     * divider's hit rect. Its contents are only meaningful right after a getHitRect call.
     */
    final Rect hitRect = new Rect();
    SeatViewHolder views;
    /**
     * Shared identity matrix. The shown code only reads it, so setting it on the avatar view
     * removes any zoom, pan or rotation.
     */
    private static final Matrix identityMatrix = new Matrix();
    /**
     * File the camera app writes into when external storage is mounted. It stays null otherwise
     * and is reset to null after the camera result is handled.
     */
    File tempImageFile;

    static void rotateImage(AvatarBoundsSelectorActivity activity) {
        activity.views.getAvatarView().startAnimation(90.0F, 500);
    }

    static void showLoadedBitmap(AvatarBoundsSelectorActivity activity, Bitmap bitmap) {
        activity.showBitmap(bitmap);
    }

    static void loadFacebookAvatar(AvatarBoundsSelectorActivity activity, FacebookAuthProvider provider) {
        GameProgressDialog dialog = new GameProgressDialog(activity);
        // The user id forms the picture path, and the access token and size go as query
        // parameters.
        String url = UrlBuilder.https().host("graph.facebook.com").path(provider.getUserId() + "/picture")
                .withParam("access_token", provider.getAccessToken()).withParam("type", "large")
                .toString();
        // Max width and height of 0 ask Volley's ImageRequest to decode at full size. The returned
        // Request is kept so that cancelling the dialog can cancel the network call.
        Request request = ((GameApplication)activity.getApplication()).getRequestQueue()
                .add(new ImageRequest(url, new BitmapLoadCallback(activity, dialog), 0, 0, null,
                        new LoadErrorCallback(activity, dialog)));
        // The request is queued before the dialog is set up, because the cancel listener needs it.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new CancelLoadListener(activity, request));
        dialog.showImmediately(R.string.Loading___);
    }

    static void pickFromGallery(AvatarBoundsSelectorActivity activity) {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Request code 4 identifies the gallery result in onActivityResult. The background
            // timeout is suspended while the chooser is open, and any result that comes back
            // resumes it.
            activity.startActivityForResult(
                    Intent.createChooser(intent, activity.getString(R.string.Select_avatar)), 4);
            ((GameApplication)activity.getApplication()).suspendBackgroundTimeout();
        } catch (Exception error) {
            activity.showError(error);
        }
    }

    /**
     * Renders the avatar view's bitmap through its current image matrix into a bitmap the size of
     * the frame, shifted so the frame's top-left becomes the origin. For example, a 200x200 frame
     * at (60,40) yields a 200x200 bitmap of what was drawn between x 60..260 and y 40..240.
     * Success returns it in the "bitmap" extra, any exception returns RESULT_CANCELED, and finish
     * runs on both paths.
     */
    static void saveSelection(AvatarBoundsSelectorActivity activity) {
        try {
            // Expects a BitmapDrawable. If the view is empty or holds another drawable type, the
            // resulting exception takes the cancel path.
            Bitmap source = ((BitmapDrawable)activity.views.getAvatarView().getDrawable()).getBitmap();
            Rect rect = activity.hitRect;
            activity.views.getDivider().getHitRect(rect);

            // crop the part of the image that lies under the frame
            Bitmap cropped = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
            cropped.setDensity(source.getDensity());
            Paint paint = new Paint();
            // Filtering smooths the pixels when the matrix scales or rotates the source.
            paint.setFilterBitmap(true);
            Canvas canvas = new Canvas(cropped);
            canvas.translate(-rect.left, -rect.top);
            canvas.drawBitmap(source, activity.views.getAvatarView().getImageMatrix(), paint);

            Intent intent = new Intent();
            intent.putExtra("bitmap", cropped);
            activity.setResult(RESULT_OK, intent);
        } catch (Exception error) {
            activity.setResult(RESULT_CANCELED, new Intent());
            // The finally block still runs after this return, so the activity finishes on the
            // failure path too.
            return;
        } finally {
            activity.finish();
        }
    }

    /**
     * Request code 5 identifies the camera result. When external storage is mounted, the camera
     * app is asked to write a full-size image into the temp directory. Otherwise no output file is
     * given, and onActivityResult falls back to the "data" bitmap extra.
     */
    static void takePhoto(AvatarBoundsSelectorActivity activity) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File directory = CacheDirs.getTempDirectory(activity);
                activity.tempImageFile = new File(directory, "temp_avatar_image");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.tempImageFile));
            }
            activity.startActivityForResult(intent, 5);
            ((GameApplication)activity.getApplication()).suspendBackgroundTimeout();
        } catch (Exception error) {
            activity.showError(error);
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        GameApplication application = (GameApplication)getApplicationContext();
        PlayerProperties player = application.getPlayer();

        DensityHelper.applyDensityAndLocale(getResources(), DensityHelper.isLocalizationEnabled(this));

        LayoutInflater inflater = LayoutInflater.from(this);
        views = new SeatViewHolder(
                inflater.inflate(R.layout.avatar_bounds_selector, null, false));
        setContentView(views.getRootLayout());

        views.getAvatarView().setMatrixListener((MatrixChangeListener)this);
        views.getAvatarView().setTouchListener((TouchStateListener)this);
        views.getThumbnail().setBackgroundColor(Color.BLACK);

        // The footer and slot controls stay disabled until showBitmap puts an image in place.
        views.getFooterFrame().setEnabled(false);
        views.getFooterFrame().setOnClickListener(new AvatarBoundsClickListener(this));
        views.getBadgeIcon().setOnClickListener(new AvatarBoundsSecondClickListener(this));
        views.getSlotFrame().setOnClickListener(new AvatarBoundsThirdClickListener(this));
        views.getSlotFrame().setEnabled(false);

        views.getLeftIcon().setVisibility(View.GONE);

        AbstractAuthProvider provider = ((GameApplication)getApplication()).getUserAccount();
        if (provider instanceof FacebookAuthProvider) {
            views.getCenterIcon().setOnClickListener(new AvatarBoundsFourthClickListener(this, provider));
        } else {
            views.getCenterIcon().setVisibility(View.GONE);
        }

        PackageManager packageManager = getPackageManager();
        // A back camera or a front camera is enough to offer the photo button.
        boolean anyCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) ||
                packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        if (anyCamera) {
            views.getRightIcon().setOnClickListener(new AvatarBoundsFifthClickListener(this));
        } else {
            views.getRightIcon().setVisibility(View.GONE);
        }

        TextView levelText = views.getTitleText();
        levelText.setText(Integer.toString(player.getLevel()));

        TextView moneyText = views.getSubtitleText();
        moneyText.setText(CoinFormat.formatMoney(player.getTotalAmount()));

        TextView nickText = views.getNameText();
        nickText.setText(player.getNick());

        ProgressBar levelProgress = views.getProgressBar();
        // Progress uses a 0 to 9 scale with getTnl taken as a fraction. For example, 0.5 gives
        // round(4.5) = 5 filled steps.
        levelProgress.setMax(9);
        levelProgress.setProgress(Math.round(levelProgress.getMax() * player.getTnl()));

        // Looks up the avatar by player id and hash. On a miss the thumbnail keeps whatever
        // drawable the layout gave it.
        Bitmap avatar = application.getImageProvider().getCachedBitmap(player.getId(), player.getAvatarHash());
        if (avatar != null) {
            views.getThumbnail().setImageBitmap(avatar);
        }

        Drawable holderDrawable = views.getThumbnail().getDrawable();
        // Scales the thumbnail's drawable so its height becomes 48 scaled units. For example, if
        // scaleFloat(48) returns 72 and the drawable is 96 pixels high, the factor is 0.75.
        float scaleFactor = DimensUtil.scaleFloat(48.0f) / holderDrawable.getIntrinsicHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleFactor, scaleFactor);
        views.getThumbnail().setImageMatrix(matrix);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the bitmap still on screen so its pixel memory is released along with the
        // activity.
        clearImage();
    }

    @Override
    public final void onImageMatrixChanged(View view, Matrix matrix) {
        views.getDivider().getHitRect(hitRect);

        Matrix transform = views.getThumbnail().getImageMatrix();
        transform.set(matrix);

        float scale = (float)views.getThumbnail().getHeight() / views.getDivider().getHeight();
        transform.postTranslate(-hitRect.left, -hitRect.top);
        transform.postScale(scale, scale);
        views.getThumbnail().invalidate();
    }

    private void showError(Exception error) {
        Toast.makeText(getApplicationContext(), error.getMessage(),
                Toast.LENGTH_LONG).show();
        ErrorLogger.error(error);
    }

    /**
     * Every result resumes the background timeout, including cancellations and unrelated request
     * codes. Gallery (4) and camera (5) results with RESULT_OK load the picture. A
     * RuntimeException whose message is "Invalid image." shows the localized invalid-image text,
     * other runtime messages are shown as they are, and other exceptions show "Internal error".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ((GameApplication)getApplication()).resumeBackgroundTimeout();

        if (requestCode == 4 &&
                resultCode == RESULT_OK) {
            if (intent != null) {
                Uri uri = intent.getData();
                try {
                    loadImageUri(uri);
                } catch (RuntimeException error) {
                    ErrorLogger.error(error);
                    if ("Invalid image.".equals(error.getMessage())) {
                        showToast(getString(R.string.error_invalid_image));
                    } else {
                        showToast(error.getMessage());
                    }
                } catch (Exception error) {
                    showToast("Internal error");
                    ErrorLogger.error(error);
                }
            } else {
                // A null Intent means the gallery app sent back no data URI.
                showPictureError("Please use another gallery app.");
            }
        } else if (requestCode == 5 &&
                resultCode == RESULT_OK) {
            // A file written by the camera takes priority. It is deleted after the decode attempt,
            // whether or not the decode succeeded.
            if (tempImageFile != null && tempImageFile.exists()) {
                try {
                    Uri uri = Uri.fromFile(tempImageFile);
                    loadImageUri(uri);
                } catch (RuntimeException error) {
                    ErrorLogger.error(error);
                    if ("Invalid image.".equals(error.getMessage())) {
                        showToast(getString(R.string.error_invalid_image));
                    } else {
                        showToast(error.getMessage());
                    }
                } catch (Exception error) {
                    showToast("Internal error");
                    ErrorLogger.error(error);
                }
                tempImageFile.delete();
                tempImageFile = null;
            } else {
                // Without a file, the camera app may return only a small preview bitmap in the
                // "data" extra, which is shown directly.
                if (intent != null && intent.getExtras() != null) {
                    Object data = intent.getExtras().get("data");
                    if (data instanceof Bitmap) {
                        showBitmap((Bitmap)data);
                        return;
                    }
                }
                showPictureError("Please use another camera app.");
            }
        }
    }

    private void showPictureError(String message) {
        BaseDialog.show(this, "Unable to take the picture.", message);
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Frees the current image before decoding so its memory is available for the new one. A null
     * bitmap, including the one decodeBitmap returns after giving up on memory, and an IOException
     * both become RuntimeException("Invalid image."), the message onActivityResult checks for.
     */
    private void loadImageUri(Uri fileUri) {
        clearImage();

        Bitmap bitmap;
        try {
            bitmap = decodeBitmap(fileUri);
            if (bitmap == null) {
                throw new RuntimeException("Invalid image.");
            }
        } catch (IOException error) {
            throw new RuntimeException("Invalid image.", error);
        }

        showBitmap(bitmap);
    }

    /**
     * Shows the bitmap in both the avatar view and the thumbnail and enables the footer and slot
     * controls. It then prepares the zoom: identity matrix, the frame as the content rect, and a
     * scale range that keeps the frame covered.
     */
    private void showBitmap(Bitmap bitmap) {
        clearImage();

        // enable controls
        views.getSlotFrame().setEnabled(true);
        views.getFooterFrame().setEnabled(true);

        // apply image
        views.getAvatarView().setImageBitmap(bitmap);
        views.getThumbnail().setImageBitmap(bitmap);

        // unzoom image
        TouchImageView imageView = views.getAvatarView();
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            finish();
        }
        imageView.setImageMatrix(identityMatrix);

        // set protected rect
        Rect rect = hitRect;
        views.getDivider().getHitRect(rect);
        imageView.setContentRect(rect);

        // set scale range
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        float imageScaleX = rect.width() / imageWidth;
        float imageScaleY = rect.height() / imageHeight;
        // The larger ratio makes both sides cover the frame. For example, a 200x150 frame and an
        // 800x400 image give ratios 0.25 and 0.375, so the range is 0.375 to 1. The max is never
        // below 1, so small images can reach their natural size.
        float minScale = Math.max(imageScaleX, imageScaleY);
        float maxScale = Math.max(1, minScale);
        imageView.setScaleRange(minScale, maxScale);

        boolean largeImage = imageWidth > imageView.getWidth() ||
                imageHeight > imageView.getHeight();
        // An image bigger than the view in either direction is fitted inside the view. For
        // example, 800x400 in a 400x300 view gives min(0.5, 0.75) = 0.5. Passing the same value
        // twice makes zoomTo set exactly that scale, and zoomTo also centres the image on the
        // frame.
        if (largeImage) {
            float imageScale = Math.min(imageView.getWidth() / imageWidth,
                    imageView.getHeight() / imageHeight);
            imageView.zoomTo(imageScale, imageScale, true);
        } else {
            imageView.zoomTo(minScale, maxScale, true);
        }
    }

    /**
     * Recycles the avatar view's bitmap and empties both views. After showBitmap the thumbnail
     * holds the same bitmap, so it is cleared too rather than left holding recycled pixels.
     */
    private void clearImage() {
        if (views.getAvatarView() != null) {
            BitmapDrawable oldDrawable = (BitmapDrawable)views.getAvatarView().getDrawable();
            if (oldDrawable != null) {
                oldDrawable.getBitmap().recycle();
                views.getAvatarView().setImageDrawable(null);
                views.getThumbnail().setImageDrawable(null);
            }
        }
    }

    /**
     * Each pass reopens the stream. The first passes read only the bounds, and while either side
     * exceeds 2048 pixels inSampleSize goes up by one. For example, a 3000x2000 image fails at 1
     * and decodes at 2, about 1500x1000. Sample sizes 1 to 4 are tried; after that a memory-error
     * dialog is shown and null is returned.
     */
    private Bitmap decodeBitmap(Uri fileUri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        int density = getResources().getDisplayMetrics().densityDpi;
        // The same density is set on the decoded bitmap, so a canvas at the display's density
        // draws it without density scaling.
        options.inDensity = density;
        options.inSampleSize = 1;
        options.inJustDecodeBounds = true;
        while (options.inSampleSize < 5) {
            try {
                decodeStream(fileUri, options);
                // A null MIME type after the bounds pass means the data was not recognised as an
                // image.
                if (options.outMimeType == null) {
                    throw new RuntimeException("Invalid image.");
                }
                if (options.outWidth > 2048 ||
                        options.outHeight > 2048) {
                    // Continuing keeps inJustDecodeBounds true, so the next pass only measures
                    // again.
                    options.inSampleSize++;
                    continue;
                }

                options.inJustDecodeBounds = false;
                Bitmap bitmap = decodeStream(fileUri, options);
                if (bitmap == null) {
                    throw new RuntimeException("Invalid image.");
                }
                bitmap.setDensity(options.inDensity);
                return bitmap;
            } catch (OutOfMemoryError error) {
                // On running out of memory inJustDecodeBounds is already false, so the next pass
                // decodes the full bitmap at the higher sample size straight away.
                options.inSampleSize++;
            }
        }

        BaseDialog.show(this, R.string.avatar_memory_overflow_error_title, R.string.avatar_memory_overflow_error);
        return null;
    }

    /**
     * Opens a fresh stream on every call because each decode consumes one. The stream is
     * registered with the scope, which is closed in the finally block on both paths. A null stream
     * from the resolver gives a null result.
     */
    private Bitmap decodeStream(Uri fileUri, BitmapFactory.Options options) throws IOException {
        CloseableScope closer = new CloseableScope();
        try {
            InputStream stream = getContentResolver().openInputStream(fileUri);
            if (stream == null) {
                return null;
            }
            return BitmapFactory.decodeStream(
                    (InputStream)closer.register(stream), null, options);
        } catch (Throwable e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }
    }

    @Override
    public final void onTouchStart(View view) {
        SeatViewHolder window = views;
        window.getBadgeIcon().setEnabled(false);
        window.getRightIcon().setEnabled(false);
        window.getLeftIcon().setEnabled(false);
        window.getFooterFrame().setEnabled(false);
        window.getSlotFrame().setEnabled(false);
    }

    @Override
    public final void onTouchEnd(View view) {
        SeatViewHolder window = views;
        window.getBadgeIcon().setEnabled(true);
        window.getRightIcon().setEnabled(true);
        window.getLeftIcon().setEnabled(true);
        window.getFooterFrame().setEnabled(true);
        window.getSlotFrame().setEnabled(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setRequestedOrientation(Build.VERSION.SDK_INT < 9 ?
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    protected void onPause() {
        // Reports the pause to the application; onResume reports the matching resume.
        super.onPause();
        ((GameApplication)getApplication()).onActivityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((GameApplication)getApplication()).onActivityResumed();
    }
}
