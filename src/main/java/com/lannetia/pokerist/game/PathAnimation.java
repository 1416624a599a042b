/*
 * Moves a view along a measured path by translating it, on each frame, to the point at a distance
 * interpolated between fromDistance and toDistance. The last point computed is kept for getX and
 * getY.
 */
package com.lannetia.pokerist.game;

import android.graphics.PathMeasure;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class PathAnimation extends Animation {

	private final float[] position = new float[2];
	private final PathMeasure pathMeasure;
	private final float fromDistance, toDistance;

	public PathAnimation(final PathMeasure pathMeasure, final float fromDistance, final float toDistance) {
		this.pathMeasure = pathMeasure;
		this.fromDistance = fromDistance;
		this.toDistance = toDistance;
	}

	@SuppressWarnings("AutoBoxing")
	@Override
	protected final void applyTransformation(final float interpolatedTime, final Transformation t) {
		// Example: from 0 to 200 at interpolated time 0.25 gives a distance of 50.
		final float distanceNow = fromDistance + (toDistance - fromDistance) * interpolatedTime;
		positionAt(pathMeasure, distanceNow, position);
		t.getMatrix().setTranslate(position[0], position[1]);
	}

	public final float getX() {
		return position[0];
	}

	public final float getY() {
		return position[1];
	}

	public static void positionAt(final PathMeasure pathMeasure, float distance, final float[] position) {
		final float length = pathMeasure.getLength();
		// A distance outside [0, length] wraps by one length: on a path of length 100, -10 becomes
		// 90 and 130 becomes 30.
		if (distance < 0) distance += length;
		else if (distance > length) distance -= length;
		pathMeasure.getPosTan(distance, position, null);
	}
}
