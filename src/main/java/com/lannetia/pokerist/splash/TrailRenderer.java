/*
 * Strokes a trail as a chain of short lines, sampled every spacing units along its head and tail
 * measures. Each line is coloured by its distance along the whole trail, passed to
 * MathUtils.lerpArgb, rising from transparent white at the back to opaque white at the head.
 */
package com.lannetia.pokerist.splash;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathMeasure;

import unnamed.MathUtils;

/**
Draws a trail with a gradient from transparent to white.
 */
final class TrailRenderer
{
	private final float spacing;
	private final float[] pos = new float[2];

	public TrailRenderer(float spacing, int startColor, int endColor)
	{
		this.spacing = spacing;
	}

	public final void draw(Canvas canvas, Paint paint, PathTrail trail)
	{
		PathMeasure head = trail.getHeadMeasure();
		float headLen = head.getLength();

		PathMeasure tail = trail.getTailMeasure();
		float tailLen = tail.getLength();

		// A zero tail length means the trail did not wrap, so the head piece alone spans the full
		// gradient.
		if (tailLen == 0)
		{
			drawSegment(canvas, paint, head, headLen, 0);
		}
		else
		{
			// For a wrapped trail, the tail piece is the back part and starts the gradient at 0,
			// and the head piece continues from tailLen. Example: tail 50 and head 100 give the
			// head's first line (2+50)/150.
			float totalLen = headLen + tailLen;
			drawSegment(canvas, paint, head, totalLen, tailLen);
			drawSegment(canvas, paint, tail, totalLen, 0);
		}
	}

	private void drawSegment(Canvas canvas, Paint paint, PathMeasure measurement, float totalLen, float tailLen)
	{
		float len = measurement.getLength();
		// Pieces shorter than one unit draw nothing.
		if (len < 1)
		{
			return;
		}

		float spacing = this.spacing;
		float offset = spacing;
		float[] pos = this.pos;

		measurement.getPosTan(0, pos, null);
		float startX = pos[0];
		float startY = pos[1];

		while (offset < len)
		{
			measurement.getPosTan(offset, pos, null);
			float endX = pos[0];
			float endY = pos[1];
			float gradientLen = offset + tailLen;
			paint.setColor(MathUtils.lerpArgb(0x00ffffff, 0xffffffff, gradientLen / totalLen));
			canvas.drawLine(startX, startY, endX, endY, paint);
			startX = endX;
			startY = endY;
			offset += spacing;
		}

		// Draws a last line to the exact end only when the loop's next offset overshoots len by
		// more than 0.5. Example: len 7 and spacing 2 sample at 2, 4 and 6, and offset stops at 8,
		// so the line from 6 to 7 is drawn.
		if (offset - len > 0.5f)
		{
			measurement.getPosTan(len, pos, null);
			float endX = pos[0];
			float endY = pos[1];
			float gradientLen = len + tailLen;
			paint.setColor(MathUtils.lerpArgb(0x00ffffff, 0xffffffff, gradientLen / totalLen));
			canvas.drawLine(startX, startY, endX, endY, paint);
		}
	}
}
