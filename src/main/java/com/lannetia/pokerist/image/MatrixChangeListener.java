/*
 * Callback receiving a view and the image matrix just set on it.
 */
package com.lannetia.pokerist.image;

import android.graphics.Matrix;
import android.view.View;

public interface MatrixChangeListener
{
    void onImageMatrixChanged(View view, Matrix matrix);
}
