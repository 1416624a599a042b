/*
 * A view group that lays out corner children and overlay parts and lets a swappable ViewState
 * decide how they are drawn and touched. Every touch goes first to the swipe detector, whose
 * listener may change the state, and then to whichever state is current. setState detaches the old
 * state and asks the optional TransitionRegistry for an AnimatedState. It then either attaches the
 * new state at once, or attaches the animation and lets AnimationRunner switch to the target when
 * the animation ends. While drawing, each child's tag, set in onLayout, selects the state method
 * that fills the shared transformation matrix.
 */
package com.lannetia.pokerist.widget.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.RemoteViews;

import com.lannetia.pokerist.widget.SwipeGestureDetector;

@RemoteViews.RemoteView
public class CommonView extends ViewGroup  {

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Left and top are 0, and the measured size becomes the width and height through the
        // four-argument constructor.
        return new CommonLayoutParams(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CommonLayoutParams(getContext(), attrs);
    }

    private final TransformState transformState;
    private final Paint paint;
    private final SwipeGestureDetector gestureDetector;
    private final AnimationRunner animationRunner;
    private StateListener stateListener;

    ViewState state;

    private TransitionRegistry transitionRegistry;

    public CommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.transformState = new TransformState();
        this.paint = new Paint();
        this.animationRunner = new AnimationRunner(this);

    	// The default state shows the left-top corner; it is attached only in onFinishInflate,
    	// once the children it hides exist.
    	state = new CornerState();
        transitionRegistry = null;

        gestureDetector = new SwipeGestureDetector(context, new CommonViewGestureListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachState(state);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        Anchor[] anchors = Anchor.CORNERS;
        OverlayPart[] parts = OverlayPart.values();

        // Corner children are found by Anchor ordinal, so the first children must be the corner
        // views in Anchor order; with fewer children than corners nothing is laid out.
        if (childCount < anchors.length) return;

        for (Anchor anchor : anchors) {
            View child = getChildAt(anchor.ordinal());
            if (child == null) {
                continue;
            }
            // Each corner child covers the whole view, and its Anchor tag later tells drawChild to
            // ask the state for an anchor transform.
            child.layout(0, 0, r - l, b - t);
            child.setTag(anchor);
        }

        for (OverlayPart part : parts) {
            View partView = part.findView(this);
            if (partView == null) {
                continue;
            }
            Rect rect = part.computeBounds(this, l, t, r, b);
            partView.layout(rect.left, rect.top, rect.right, rect.bottom);

            partView.setTag(part);

            CommonLayoutParams params = (CommonLayoutParams)partView.getLayoutParams();
            params.left = rect.left;
            params.top = rect.top;
            params.right = rect.right;
            params.bottom = rect.bottom;
        }
    }

    /**
     * Gives callers the standard ViewGroup dispatch, which the override below no longer reaches.
     */
    public final boolean superDispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // The state field is read after the detector runs, so a state change made by a gesture
        // callback already receives this event; returning true keeps the rest of the gesture
        // arriving here.
        gestureDetector.onTouchEvent(event);
        state.dispatchTouch(this, event);

        return true;
    }

    public final boolean setState(ViewState state) {
        ViewState from = this.state;
        // Equality is decided by ViewState.equals, so setting an equal state fires no callbacks
        // and returns false.
        boolean isChanged = !from.equals(state);
        if (isChanged) {
            from.onDetach(this);
            if (stateListener != null) stateListener.onStateDetached(from);

            AnimatedState transitionState = transitionRegistry == null ?
                    null : transitionRegistry.findTransition(from, state);
            if (transitionState == null) {
                this.state = state;
                attachState(state);
                requestLayout();
                invalidate();
            } else {
                // During a transition the animated state is current and attached; AnimationRunner
                // passes the real target through setState when it finishes, which detaches the
                // animation in turn.
                this.state = transitionState;
                attachState(transitionState);
                animationRunner.start(state, transitionState);
            }
        }

        return isChanged;
    }

    public final ViewState getState() {
        return state;
    }

    public final void setTransitionRegistry(TransitionRegistry transitionRegistry) {
        this.transitionRegistry = transitionRegistry;
    }

    public final void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    private void attachState(ViewState state) {
        state.onAttach(this);
        if (stateListener != null) stateListener.onStateAttached(state);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof CommonLayoutParams;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        final long drawingTime = getDrawingTime();
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                drawChild(canvas, child, drawingTime);
            }
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Restoring to this save count keeps each child's translation and matrix from leaking into
        // the next child.
        int layerCount = canvas.save();
        canvas.translate(child.getLeft(), child.getTop());

        TransformState ts = transformState;
        Object tag = child.getTag();

        float w = getWidth();
        float h = getHeight();
        // One Transformation is shared by every child, so each state call overwrites the matrix
        // left by the previous child.
        Transformation t = ts.getTransformation();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        boolean isTransformed = false;

        if (tag instanceof OverlayPart) {
            OverlayPart partView = (OverlayPart) tag;
            // Overlay parts clear the visible flag, so the from and to rectangles are drawn only
            // for anchor children.
            ts.setVisible(false);
            isTransformed = state.transformToPart(w, h, partView, child, t );

        } else if (tag instanceof Anchor) {
            Anchor zone = (Anchor) tag;
            isTransformed = state.transformToAnchor(w, h, zone, child, t );

            ((MatrixTransformable)child).setTransform(isTransformed, t.getMatrix());

            ts.setVisible(true);
            zone.positionX(w, h, ts.getFromRect());
            zone.positionY(w, h, ts.getToRect());
        }
        if (isTransformed) {
            canvas.concat(ts.getTransformation().getMatrix());
        }
        child.draw(canvas);
        // The rectangles are drawn with the default paint after the child, in the same transformed
        // space.
        if (isTransformed && ts.isVisible()) {
            canvas.drawRect(ts.getFromRect(), paint);
            canvas.drawRect(ts.getToRect(), paint);
        }

        canvas.restoreToCount(layerCount);

        return false;
    }

}
