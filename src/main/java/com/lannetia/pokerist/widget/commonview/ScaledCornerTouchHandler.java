/*
 * Routes a touch to a corner child that is drawn at half size around its pivot. It maps the event
 * location through the inverse scale and dispatches the modified event to that child.
 */
package com.lannetia.pokerist.widget.commonview;

import android.graphics.Matrix;
import android.view.MotionEvent;

final class ScaledCornerTouchHandler extends AnchorTouchHandler {

    private final Matrix scaleMatrix;
     private final Matrix inverseMatrix;
     private final float[] point;

     public ScaledCornerTouchHandler() {
         scaleMatrix = new Matrix();
         inverseMatrix = new Matrix();
         point = new float[2];
     }

     @Override
     protected final void onAnchorTouch(CommonView view, MotionEvent event, Anchor corner) {
         float px = view.getWidth();
         float py = view.getHeight();

         Matrix scaleMatrix = this.scaleMatrix;
         scaleMatrix.setScale(.5f, .5f, corner.pivotX(px), corner.pivotY(py));

         Matrix inverseMatrix = this.inverseMatrix;
         scaleMatrix.invert(inverseMatrix);

         float[] point = this.point;
         point[0] = event.getX();
         point[1] = event.getY();
         // The inverse doubles each distance from the pivot: with pivot (0, 0), a touch at (200,
         // 300) reaches the child at (400, 600); the event itself is changed in place.
         inverseMatrix.mapPoints(point);
         event.setLocation(point[0], point[1]);

         view.getChildAt(corner.ordinal()).dispatchTouchEvent(event);
    }

}
