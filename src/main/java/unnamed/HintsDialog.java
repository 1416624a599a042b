/*
 * Overlay dialog that marks each visible view with a content description inside an anchor view's
 * tree. Tapping a mark shows a popup with that description. onStart walks the tree and adds each
 * described, on-screen view to the HintsView, at coordinates relative to the anchor's top-left
 * corner; onStop clears them. onVisibleRect, the ViewRectCallback given to the HintsView, fills
 * the popup text, measures it and places it right of the view if it fits, otherwise left. While
 * started, the dialog also dismisses itself when another dialog announces DIALOG_STARTED.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.widget.HintsView;
import com.lannetia.pokerist.widget.ViewRectCallback;
import com.lannetia.pokeristPitaya.R;

public final class HintsDialog extends BaseGameDialog implements View.OnClickListener, ViewRectCallback {
    private final View anchorView;
    /**
     * Registered only between onStart and onStop, for any source.
     */
    private final MessageBusListener hintListener = new HintsDismissListener(this);
    private HintsView hintsView;
    private PopupWindow popup;

    public HintsDialog(final Context context, final View attachView) {
        super(context, R.style.Theme_Dialog_Hints);
        anchorView = attachView;
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hints_dialog);

        hintsView = (HintsView) findViewById(R.id.HintView);
        hintsView.setOnClickListener(this);
        hintsView.setOnHintClickListener(this);

        final View close = findViewById(R.id.HintButton);
        close.setOnClickListener(this);

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View content = inflater.inflate(R.layout.hints_popup, null, false);
        // Built once here and reused; each hint tap dismisses it and shows it again at a new
        // position.
        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final View hintClose = content.findViewById(R.id.Text);
        hintClose.setOnClickListener(this);

        this.popup = popup;
    }

    @Override
    protected final void onStart() {
        super.onStart();
        final Rect offset = new Rect();
        // The anchor's global position is subtracted from each hint rectangle, so hints are placed
        // relative to the anchor.
        anchorView.getGlobalVisibleRect(offset);

        showHintsRecursively(hintsView, anchorView, offset.left, offset.top);

        final GameApplication context = (GameApplication) getContext().getApplicationContext();
        // super.onStart has already dispatched this dialog's own DIALOG_STARTED before this
        // registration, so only dialogs that start later trigger the dismiss.
        context.registerEvent(hintListener, DialogEvent.DIALOG_STARTED, MessageBus.WILDCARD);
    }

    @Override
    protected final void onStop() {
        super.onStop();
        hintsView.clearHints();

        final GameApplication context = (GameApplication) getContext().getApplicationContext();
        context.unregisterEvent(hintListener, DialogEvent.DIALOG_STARTED, MessageBus.WILDCARD);
    }

    @Override
    public final void onVisibleRect(final Rect hintRect, final View view) {
        // Closes the popup from any earlier tap before refilling and repositioning it.
        popup.dismiss();
        final View popupView = popup.getContentView();
        final View hintsRoot = popupView.findViewById(R.id.HintRoot);
        final TextView text = (TextView) popupView.findViewById(R.id.Text);

        text.setText(view.getContentDescription());

        // Measured with an upper bound of 500 px in each direction, so the popup's size is known
        // before a side is chosen.
        hintsRoot.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));

        Point hintsSize = new Point(hintsRoot.getMeasuredWidth(), hintsRoot.getMeasuredHeight());

        Rect rect = new Rect();
        hintsView.getHitRect(rect);

        // The HintsView's own bounds serve as the available area for the fit test.
        final Point screenSize = new Point(rect.width(), rect.height());

        Rect location = new Rect();
        view.getGlobalVisibleRect(location);

        // Example: a view at left 300 and width 100, with a popup width of 250 and an area width
        // of 800, gives 400 + 250 = 650 ≤ 800, so the popup goes at x 400. With left 500 the sum
        // is 850 > 800, so it goes at x 500 − 250 = 250.
        if (location.width() + location.left + hintsSize.x <= screenSize.x) {
            // insert to right
            popup.showAtLocation(hintsView, Gravity.NO_GRAVITY, location.right, location.top);
        } else {
            // insert to left
            popup.showAtLocation(hintsView, Gravity.NO_GRAVITY, location.left - hintsSize.x, location.top);
        }
    }

    @Override
    public final void onClick(View v) {
        // Tapping the popup text, or any view while the popup is up, only closes the popup. Any
        // other tap with no popup showing cancels the whole dialog.
        if (v.getId() != R.id.Text && !popup.isShowing()) {
            cancel();
        } else {
            popup.dismiss();
        }
    }

    /**
     * Depth-first walk. A view that is not VISIBLE, or that has a description but no on-screen
     * area, ends the walk for its whole subtree. A view without a description is not marked, but
     * its children are still visited.
     */
    private static void showHintsRecursively(final HintsView rootView, final View target, final int offsetX, final int offsetY) {
        if (target.getVisibility() != View.VISIBLE) {
            return; // Hidden elements
        }
        if (target.getContentDescription() != null) {
            Rect offsetRect = new Rect();
            if (!target.getGlobalVisibleRect(offsetRect)) {
                return; // Elements that are out of screen
            }
            offsetRect.offset(-offsetX, -offsetY);
            rootView.addHint(offsetRect, target);
        }
        if (target instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) target;
            final int count = group.getChildCount();
            for (int i = 0; i < count; ++i) {
                final View childView = group.getChildAt(i);
                showHintsRecursively(rootView, childView, offsetX, offsetY);
            }
        }
    }

    @Override
    public final void hide() {
        super.hide();
        // The popup is a separate window that Dialog.hide does not touch, so its content is set
        // GONE here; show restores it.
        if (popup.isShowing()) {
            popup.getContentView().setVisibility(View.GONE);
        }
    }

    @Override
    public final void show() {
        super.show();
        if (popup.isShowing()) {
            popup.getContentView().setVisibility(View.VISIBLE);
        }
    }
}
