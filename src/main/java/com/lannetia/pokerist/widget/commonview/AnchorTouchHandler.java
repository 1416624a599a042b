package com.lannetia.pokerist.widget.commonview;

import android.view.MotionEvent;

/**
 * The down event decides whether a gesture is left to the overlay controls or driven for a corner.
 * The move, up and cancel events of that gesture go to the same choice.
 */
abstract class AnchorTouchHandler extends TouchHandler {

    private TouchAction touchAction;

    @Override
    protected final void onDispatch(CommonView view, MotionEvent event) {
        TouchAction action = null;
        // With the mask, pointer down and up events of extra fingers fall to the default branch
        // and reuse the current decision.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Начальное касание. Определить, к какому разделу экрана
                // относится касание.
                float x = event.getX(), y = event.getY();
                if (OverlayPart.findPartAt(view, x, y) != null) {
                    // Над одной из дочерних панелей.
                    // Выключить контроль над событиями.
                    action = new PassThroughTouch();
                } else {
                    // Над регионом в углу экрана. Включить контроль над событиями.
                    Anchor anchor = Anchor.findAnchorAt(view, x, y);
                    if (anchor != null) {
                        action = new TouchDispatcher(this, anchor);
                    }
                }
                // Запомнить решение.
                touchAction = action;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Сброс.
                action = touchAction;
                touchAction = null;
                break;
            default:
                // Повторное использование.
                action = touchAction;
                break;
        }
        // A down event over neither a control nor a corner leaves no action, and the rest of that
        // gesture is ignored.
        if (action != null) {
            action.perform(view, event);
        }
    }

    protected abstract void onAnchorTouch(CommonView view, MotionEvent event, Anchor anchor);

}
