/*
 * A view that draws the embedded outline paths as short gradient trails running along them. On
 * each layout change it parses the path strings into Path objects, fits them all into the view
 * with one matrix, and wraps each in a PathTrail. TrailAnimator, started by start and cancelled by
 * stop, reads trails, listener, animating, strokeWidth and bounds directly, advances every trail
 * each frame and invalidates the changed area. onDraw then hands each trail to TrailRenderer.
 */
package com.lannetia.pokerist.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DimensUtil;
import unnamed.PathDataParser;

/**
Рисует анимированную обводку логотипа.
 */
public final class LogoStrokeView extends View
{
	/** Контуры логотипа в формате SVG path data. */
	private static final String[] pathData = {
		"M4250 6657c-60,310 -213,592 -440,804 -267,249 -620,386 -995,386 -807,0 -1463,-664 -1463,-1479 0,-1066 882,-1924 1409,-2436 51,-49 99,-96 142,-139l1334 -1323c4,-4 9,-6 15,-6",
		"M4252 6657c60,310 213,592 440,804 267,249 620,386 994,386 806,0 1462,-664 1462,-1479 0,-1066 -881,-1924 -1408,-2436 -51,-49 -99,-96 -142,-139l-1333 -1323c-4,-4 -9,-6 -15,-6",
		"M4250 7209l-4 0c-11,0 -20,8 -21,19 -32,472 -447,767 -789,931 -417,200 -892,290 -1178,290 -104,0 -173,-4 -257,-10 -1,0 -1,0 -2,0 -5,0 -10,2 -14,6 -4,4 -7,9 -7,15l0 56c0,12 9,21 21,21l2250 0",
		"M4250 7209l4 0c11,0 20,8 21,19 32,472 447,767 789,931 417,200 892,290 1178,290 104,0 173,-4 257,-10 1,0 1,0 2,0 5,0 10,2 14,6 4,4 7,9 7,15l0 56c0,12 -9,21 -21,21l-2250 0",
	};

	/** Хвосты, бегущие по контурам */
	PathTrail[] trails;
	/** Позволяет узнать момент перезапуска анимации */
	CycleListener listener;
	/**
	 * Set by start and cleared by stop. TrailAnimator reposts itself only while this is true, and
	 * repeated start or stop calls are ignored.
	 */
	boolean animating;
	/**
	 * Scratch dirty rectangle, filled by TrailAnimator each frame and passed to invalidate.
	 */
	protected final Rect bounds = new Rect();
	/**
	 * Line width in pixels. It also pads the fitted paths and widens the dirty area by half its
	 * value.
	 */
	final float strokeWidth = DimensUtil.dpToPixels(2);

	private final Paint paint = new Paint();
	private final TrailAnimator trailAnimator;
	private final TrailRenderer trailRenderer;

	public LogoStrokeView(Context context, AttributeSet attrs)
	{
		// The attrs parameter is not forwarded, so View receives null attributes.
		super(context, null);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		// Square caps extend each short sampled line by half the width at both ends, so
		// neighbouring lines overlap.
		paint.setStrokeCap(Paint.Cap.SQUARE);

		trailAnimator = new TrailAnimator(this);
		// Trails are sampled about every 2 scaled units along their length.
		trailRenderer = new TrailRenderer(DimensUtil.scaleFloat(2.0F), 0x00ffffff, 0xffffffff);
	}

	public final void setListener(CycleListener l)
	{
		listener = l;
	}

	/**
	 * Only the first call while idle has an effect: it marks the view as animating and starts
	 * cycles of 2500 ms.
	 */
	public final void start(long startDelay)
	{
		if (!animating)
		{
			animating = true;
			trailAnimator.start(2500L);
		}
	}

	/**
	 * Cancelling removes the queued frame, so the trails stay where they were last drawn until
	 * start is called again.
	 */
	public final void stop()
	{
		if (animating)
		{
			animating = false;
			trailAnimator.cancel();
		}
	}

	@Override
	protected final void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// Paths are rebuilt only when the bounds change, because their coordinates depend on the
		// final width and height.
		if (changed)
		{
			int n;
			Path[] paths = new Path[n = pathData.length];
			for (int i = 0; i < n; i++)
			{
				// Разбор SVG path data
				String s = pathData[i];
				int len = s.length();
				// Parses the path data command by command. A letter starts a new command, and a
				// number where a letter would be reuses lastCmd for the next group of numbers.
				PathDataParser parser = new PathDataParser(s, 0);
				parser.skipSeparators();
				Path path = new Path();
				// curX and curY are the current point that relative commands add to. ctrlX and
				// ctrlY keep the previous curve's second control point for the S reflection.
				float ctrlY = 0;
				char lastCmd = '\0';
				float ctrlX = 0;
				float curY = 0;
				float curX = 0;
				while (parser.pos < len)
				{
					char cmd = s.charAt(parser.pos);
					if (Character.isLetter(cmd))
					{
						parser.advance();
						lastCmd = cmd;
					}
					else
					{
						cmd = lastCmd;
					}
					boolean wasCurve;
					switch (cmd)
					{
						case 'A':
						case 'a':
						{
							parser.nextFloat();
							parser.nextFloat();
							parser.nextFloat();
							parser.nextFloat();
							parser.nextFloat();
							curX = parser.nextFloat();
							curY = parser.nextFloat();
							wasCurve = false;
							break;
						}
						case 'C':
						case 'c':
						{
							float x1 = parser.nextFloat();
							float y1 = parser.nextFloat();
							ctrlX = parser.nextFloat();
							ctrlY = parser.nextFloat();
							float x = parser.nextFloat();
							float y = parser.nextFloat();
							// In the relative form, all three points are offsets from the current
							// point as it was before the command. Example: from (4250,6657),
							// c-60,310 -213,592 -440,804 ends at (3810,7461).
							if (cmd == 'c')
							{
								x1 += curX;
								ctrlX += curX;
								x += curX;
								y1 += curY;
								ctrlY += curY;
								y += curY;
							}
							path.cubicTo(x1, y1, ctrlX, ctrlY, x, y);
							curY = y;
							curX = x;
							wasCurve = true;
							break;
						}
						case 'H':
						case 'h':
						{
							float x = parser.nextFloat();
							if (cmd == 'h')
							{
								path.rLineTo(x, 0);
								wasCurve = false;
								curX += x;
								break;
							}
							path.lineTo(x, curY);
							curX = x;
							wasCurve = false;
							break;
						}
						case 'L':
						case 'l':
						{
							float x = parser.nextFloat();
							float y = parser.nextFloat();
							if (cmd == 'l')
							{
								path.rLineTo(x, y);
								wasCurve = false;
								curX += x;
								curY += y;
								break;
							}
							path.lineTo(x, y);
							curX = x;
							wasCurve = false;
							curY = y;
							break;
						}
						case 'M':
						case 'm':
						{
							float x = parser.nextFloat();
							float y = parser.nextFloat();
							if (cmd == 'm')
							{
								path.rMoveTo(x, y);
								wasCurve = false;
								curX += x;
								curY += y;
								break;
							}
							path.moveTo(x, y);
							curX = x;
							wasCurve = false;
							curY = y;
							break;
						}
						case 'S':
						case 's':
						{
							float x2 = parser.nextFloat();
							float y2 = parser.nextFloat();
							float x = parser.nextFloat();
							float y = parser.nextFloat();
							if (cmd == 's')
							{
								x2 += curX;
								x += curX;
								y2 += curY;
								y += curY;
							}
							// The first control point mirrors the previous second control point
							// across the current point. After a non-curve command the two are
							// equal, so the mirrored point is the current point itself.
							path.cubicTo(2 * curX - ctrlX, 2 * curY - ctrlY, x2, y2, x, y);
							ctrlY = y2;
							ctrlX = x2;
							curY = y;
							curX = x;
							wasCurve = true;
							break;
						}
						case 'V':
						case 'v':
						{
							float y = parser.nextFloat();
							if (cmd == 'v')
							{
								path.rLineTo(0, y);
								wasCurve = false;
								curY += y;
								break;
							}
							path.lineTo(curX, y);
							wasCurve = false;
							curY = y;
							break;
						}
						case 'Z':
						case 'z':
							path.close();
							wasCurve = false;
							break;
						default:
							wasCurve = false;
							break;
					}
					// Any non-curve command resets the stored control point to the current point,
					// which the S case relies on.
					if (!wasCurve)
					{
						ctrlY = curY;
						ctrlX = curX;
					}
					parser.skipSeparators();
				}
				paths[i] = path;
			}

			// The union starts from an empty RectF, so the first path's bounds are adopted as they
			// are.
			RectF strokeBounds = computeBounds(paths);

			float strokeWidth = this.strokeWidth;
			// scale is the view height divided by 768. pathScale makes the combined path height
			// equal 670·scale minus twice the stroke width. Example: a 1366x768 view with a 2 px
			// stroke gives scale 1 and an offset of (366,51).
			float scale = ((float) bottom - top) / 768;
			float pathScale = (670 - 2 * strokeWidth) / strokeBounds.height() * scale;

			Matrix m = new Matrix();
			// Post-concatenation applies in order: move the bounds' top-left corner to the origin,
			// scale uniformly, then shift into place while centring a band 1366·scale wide.
			m.postTranslate(-strokeBounds.left, -strokeBounds.top);
			m.postScale(pathScale, pathScale);
			m.postTranslate(strokeWidth / 2 + 365 * scale + ((float) right - left - 1366 * scale) / 2, strokeWidth / 2 + scale * 50);
			for (Path path : paths)
			{
				path.transform(m);
			}

			trails = createTrails(paths);
		}
	}

	private static PathTrail[] createTrails(Path[] paths)
	{
		PathTrail[] result = new PathTrail[paths.length];
		for (int i = 0; i < paths.length; i++)
		{
			// Each path gets its own trail, kept at the same index as its path.
			result[i] = new PathTrail(paths[i], 150);
		}
		return result;
	}

	private static RectF computeBounds(Path[] paths)
	{
		RectF result = new RectF();
		RectF tmp = new RectF();
		for (Path path : paths)
		{
			path.computeBounds(tmp, true);
			result.union(tmp);
		}
		return result;
	}

	@Override
	protected final void onDraw(Canvas canvas)
	{
		// Only draws here; TrailAnimator advances the trails before it calls invalidate.
		for (PathTrail trail : trails)
		{
			trailRenderer.draw(canvas, paint, trail);
		}
	}

	public final boolean isAnimating()
	{
		return animating;
	}
}
