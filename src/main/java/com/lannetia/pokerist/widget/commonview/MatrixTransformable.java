/*
 * Receives the drawing matrix for a child and whether it is in effect.
 */
package com.lannetia.pokerist.widget.commonview;

import android.graphics.Matrix;

public interface MatrixTransformable {

    void setTransform(boolean enabled, Matrix matrix);
}
