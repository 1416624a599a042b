/*
 * Image view whose picture the user drags and pinches by changing the image matrix. When the
 * finger lifts, the picture is animated back into a scale range and onto a content rectangle.
 * Every matrix change goes through setImageMatrix, which passes the new matrix to the
 * MatrixChangeListener. Gesture start and end each reach the TouchStateListener once. The matrix
 * field is a scratch copy reused by the touch handling and zoomTo. The content rect must be set
 * before a finger lifts or zoomTo runs.
 */
package com.lannetia.pokerist.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import unnamed.MathUtils;

public class TouchImageView extends ImageView
{
    private final ScaleGestureDetector scaleDetector;
    private MatrixChangeListener matrixListener;
    private TouchStateListener touchListener;
    /**
     * Area the image is moved to cover after a gesture. It stays null until setContentRect is
     * called.
     */
    RectF contentRect;

    final Matrix matrix = new Matrix();
    /**
     * Pointer whose movement drives panning, or -1 when none is tracked.
     */
    private int activePointerId = -1;

    private float minScale = 0.5f;
    private float maxScale = 2.0f;
    /**
     * Keeps start and end callbacks paired: one of each per gesture.
     */
    private boolean gestureActive;

    private final MatrixZoomAnimator animatorZoom = new MatrixZoomAnimator(this);
    private final MatrixRotateAnimator animatorRotate = new MatrixRotateAnimator(this);

    final PointF lastTouch = new PointF();
    final Interpolator interpolator =
            new DecelerateInterpolator(2.0f);

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        scaleDetector = new ScaleGestureDetector(
                context, new ImageScaleListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no drawable, touches are not consumed.
        if (getDrawable() == null) {
            return false;
        }

        // The scale detector sees every event first, and panning below is skipped while it reports
        // a pinch in progress.
        scaleDetector.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                notifyTouchStart();
                // A new touch stops a running zoom animation so it does not fight the drag.
                removeCallbacks(animatorZoom);
                final float x = event.getX();
                final float y = event.getY();
                lastTouch.set(x, y);
                activePointerId = event.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex != -1 && !scaleDetector.isInProgress()) {
                    final float x = event.getX(pointerIndex);
                    final float y = event.getY(pointerIndex);
                    Matrix matrix = this.matrix;

                    matrix.set(getImageMatrix());
                    // Moves by the pointer's offset since the last event. For example, last
                    // (100,100) and now (110,95) shift the image by (10,-5).
                    matrix.postTranslate(x - lastTouch.x, y - lastTouch.y);
                    lastTouch.set(event.getX(), event.getY());
                    setImageMatrix(matrix);
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                break;
            }

            case MotionEvent.ACTION_UP: {
                notifyTouchEnd();

                float minScale = this.minScale;
                float maxScale = this.maxScale;
                if (getDrawable() != null) {
                    Matrix matrix = this.matrix;
                    matrix.set(getImageMatrix());
                    // Clamps the scale first, then shifts the clamped image so it covers the
                    // content rect. If either step changed anything, the view animates to the
                    // corrected matrix.
                    boolean scaled = clampScale(matrix, minScale, maxScale);
                    boolean translated = translateToBounds(matrix, contentRect, false);
                    if (scaled || translated) {
                        animateTo(matrix);
                    } else {
                        removeCallbacks(animatorZoom);
                    }
                }

                activePointerId = -1;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // When the tracked finger lifts, panning moves to the other of the first two
                // pointers. lastTouch jumps to that pointer so the image does not leap.
                int pointerIndex =
                        (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    final float x = event.getX(newPointerIndex);
                    final float y = event.getY(newPointerIndex);
                    lastTouch.set(x, y);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        return true;
    }

    /**
     * Clamps the current scale into the range and centres the image on the content rect, applying
     * the result at once. The matrix is only set if something changed.
     */
    public final void zoomTo(float minScale, float maxScale, boolean immediate) {
        if (getDrawable() == null) {
            return;
        }

        Matrix matrix = this.matrix;
        matrix.set(getImageMatrix());

        boolean scaled = clampScale(matrix, minScale, maxScale);
        boolean translated = translateToBounds(matrix, contentRect, true);
        if (scaled || translated) {
            setImageMatrix(matrix);
        }
    }

    /**
     * Measures the scale as the length of the mapped unit x vector, so rotation does not change
     * it. It then scales about the last touch point by clamped over current. For example, a scale
     * of 3.0 with range 0.5 to 2.0 gives a factor of 2/3.
     */
    private boolean clampScale(Matrix matrix, float minScale, float maxScale) {
    	float[] v = {1.0f, 0.0f};
		matrix.mapVectors(v);
		float x = v[0], y = v[1];
		float scale = (float)Math.sqrt(x * x + y * y);

		float scaleClamped = MathUtils.clampFloat(scale, minScale, maxScale);
		float refractor = scaleClamped / scale;
        if (refractor != 1.0f) {
            matrix.postScale(refractor, refractor, lastTouch.x, lastTouch.y);
            return true;
        }
        return false;
    }

    /**
     * Maps the drawable's bounds through the matrix. It then either centres them on targetRect or
     * shifts each axis by getOverflowDelta, and returns whether a shift was applied.
     */
    private boolean translateToBounds(Matrix matrix, RectF targetRect, boolean center) {
        Drawable drawable = getDrawable();
        RectF imageRect = new RectF();

        imageRect.left = 0;
        imageRect.top = 0;
        imageRect.right = drawable.getIntrinsicWidth();
        imageRect.bottom = drawable.getIntrinsicHeight();

        matrix.mapRect(imageRect);
        final float deltaX = center ? (targetRect.left + targetRect.width() / 2.f) -
                (imageRect.left + imageRect.width() / 2.f) :
                getOverflowDelta(imageRect.left, imageRect.right,
                        targetRect.left, targetRect.right);
        final float deltaY = center ? (targetRect.top + targetRect.height() / 2.f) -
                (imageRect.top + imageRect.height() / 2.f) :
                getOverflowDelta(imageRect.top, imageRect.bottom,
                        targetRect.top, targetRect.bottom);
        if (deltaX != 0 || deltaY != 0) {
            matrix.postTranslate(deltaX, deltaY);
            return true;
        }
        return false;
    }

    /**
     * Shift that closes a gap at one edge of the target. For example, source 50..450 over target
     * 0..400 gives 0 - 50 = -50, and source -100..300 gives 400 - 300 = 100. The result is 0 when
     * the source already spans the target or lies inside it on both sides.
     */
    private static float getOverflowDelta(float sourceMin, float sourceMax,
                                          float targetMin, float targetMax) {
        float delta = 0;
        if (sourceMin > targetMin || sourceMax < targetMax) {
            if (sourceMin < targetMin) {
                delta = targetMax - sourceMax;
            }
            if (sourceMax > targetMax) {
                delta = targetMin - sourceMin;
            }
        }
        return delta;
    }

    // Always rotates by a quarter turn over 500 ms.
    public final void startAnimation( float degrees, int duration )
	{
		if ( getDrawable() != null )
		{
			// Both animations are cancelled so only the new rotation runs.
			removeCallbacks( animatorZoom );
			removeCallbacks( animatorRotate );
	    	MatrixRotateAnimator.start( animatorRotate, 90.0F, 500 );
		}
	}


    /**
     * Only the first call of a gesture reaches the listener. Repeats are ignored until
     * notifyTouchEnd.
     */
    final void notifyTouchStart() {
        if (!gestureActive) {
            gestureActive = true;
            if (touchListener != null) {
                touchListener.onTouchStart(this);
            }
        }
    }

    final void notifyTouchEnd() {
        if (gestureActive) {
            gestureActive = false;
            if (touchListener != null) {
                touchListener.onTouchEnd(this);
            }
        }
    }

    public final void setMatrixListener(MatrixChangeListener listener) {
        matrixListener = listener;
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        if (matrixListener != null) {
            matrixListener.onImageMatrixChanged(this, matrix);
        }
    }

    /**
     * Cancels any running zoom or rotation, then animates from the current image matrix to the
     * target over 500 ms.
     */
    private void animateTo(Matrix targetMatrix) {
        if (getDrawable() == null) {
            return;
        }

        removeCallbacks(animatorZoom);
        removeCallbacks(animatorRotate);

        Matrix startMatrix = getImageMatrix();
        MatrixZoomAnimator.start(animatorZoom, startMatrix, targetMatrix, 500);
    }

    public final void setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    public final void setContentRect(Rect rect) {
        // The copy means the caller may keep reusing its Rect afterwards.
        contentRect = new RectF(rect);
	}

    public final void setTouchListener(TouchStateListener listener) {
        this.touchListener = listener;
    }
}
