/*
 * Cuts out the visible stretch of a path for a given progress and keeps it in two PathMeasures
 * that TrailRenderer reads. update treats progress as a fraction of the path length, puts the head
 * there and the tail 150 units behind it. Near the start the stretch wraps, so it is split into a
 * piece from 0 to the head and a piece from the wrapped tail to the end. It also records the
 * bounds of both pieces for TrailAnimator's dirty area.
 */
package com.lannetia.pokerist.splash;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

/**
Tracks an animated trail along a Path object.
 */
final class PathTrail
{
	private final PathMeasure fullMeasure;
	private final Path segmentPath = new Path();
	private final PathMeasure headMeasure = new PathMeasure();
	private final PathMeasure tailMeasure = new PathMeasure();
	private final RectF bounds = new RectF();
	private final RectF tailBounds = new RectF();

	public PathTrail(Path path, float trailLength)
	{
		fullMeasure = new PathMeasure(path, false);
	}

	public final void update(float percent)
	{
		PathMeasure measure = this.fullMeasure;
		Path segmentPath = this.segmentPath;
		float pathLength = measure.getLength();
		float head = percent * pathLength;
		float tail = head - 150;

		// Example: length 1000 and percent 0.1 give head 100 and tail -50, so the head piece
		// covers 0 to 100 and the tail piece covers 950 to 1000.
		if (tail < 0)
		{
			extractSegment(headMeasure, measure, segmentPath, 0, head);
			segmentPath.computeBounds(bounds, true);

			extractSegment(tailMeasure, measure, segmentPath, tail + pathLength, pathLength);
			segmentPath.computeBounds(tailBounds, true);

			// The tail bounds are merged corner by corner, giving one rectangle that covers both
			// pieces.
			bounds.union(tailBounds.left, tailBounds.top);
			bounds.union(tailBounds.right, tailBounds.bottom);
		}
		else
		{
			extractSegment(headMeasure, measure, segmentPath, tail, head);
			segmentPath.computeBounds(bounds, true);
			// Clearing the tail measure makes its length 0, which TrailRenderer takes to mean a
			// single piece.
			tailMeasure.setPath(null, false);
		}
	}

	private static void extractSegment(PathMeasure dst, PathMeasure src, Path dstPath, float start, float end)
	{
		dstPath.rewind();
		// The segment path is rewound first, so each call replaces the previous contents of the
		// shared scratch path.
		src.getSegment(start, end, dstPath, true);

		// добавляем к сегменту окружность нулевого радиуса
		dstPath.addCircle(0, 0, 0, Path.Direction.CCW);

		// forceClosed is false, so the measure follows the segment as an open contour.
		dst.setPath(dstPath, false);
	}

	public final PathMeasure getHeadMeasure()
	{
		return headMeasure;
	}

	public final PathMeasure getTailMeasure()
	{
		return tailMeasure;
	}

	public final RectF getBounds()
	{
		return bounds;
	}
}
