/*
 * Frame loop for LogoStrokeView. Each run turns wall-clock time into a progress from 0 to 1 within
 * the current cycle, updates every trail, and invalidates the union of this frame's and the
 * previous frame's trail bounds so that old pixels are repainted. It reposts itself through the
 * view while the view is animating, and calls the view's listener each time a cycle boundary is
 * crossed.
 */
package com.lannetia.pokerist.splash;

import android.graphics.Rect;
import android.graphics.RectF;

/**
Покадрово продвигает хвосты обводки и перерисовывает изменившуюся область.
 */
final class TrailAnimator implements Runnable
{
	private LogoStrokeView view;
	private long duration, startTime;
	private final Rect tempRect, dirtyRect, lastDirty;

	TrailAnimator(LogoStrokeView view)
	{
		this.view = view;
		tempRect = new Rect();
		dirtyRect = new Rect();
		lastDirty = new Rect();
	}

	public final void start(long duration)
	{
		this.duration = duration;
		// startTime holds the end of the current cycle, one duration after now.
		startTime = System.currentTimeMillis() + this.duration;
		view.removeCallbacks(this);
		view.post(this);
	}

	public final void cancel()
	{
		view.removeCallbacks(this);
	}

	@Override
	public final void run()
	{
		PathTrail[] trails = view.trails;
		if (trails != null)
		{
			long now = System.currentTimeMillis();

			// после долгой паузы начинаем цикл заново
			if (now - startTime > 60000)
			{
				// Jumping ahead avoids calling the listener once for every missed cycle.
				startTime = now + duration;
			}

			// Catches up whole cycles, calling the listener once per boundary crossed, so
			// startTime ends up after now.
			while (now >= startTime)
			{
				startTime += duration;
				if (view.listener != null)
				{
					view.listener.onCycle(view);
				}
			}

			// The time since the cycle began, divided by duration. Example: duration 2500,
			// startTime 10000 and now 8750 give (8750+2500-10000)/2500 = 0.5.
			float progress = (float) (now + (duration - startTime)) / duration;

			// Расширяем область на половину толщины линии
			float offset = -view.strokeWidth / 2;

			dirtyRect.setEmpty();
			for (PathTrail trail : trails)
			{
				trail.update(progress);
				RectF re = trail.getBounds();
				// Bounds whose left and top are both at or below 0 are left out of the dirty area.
				if (re.left > 0 || re.top > 0)
				{
					re.inset(offset, offset);
					re.roundOut(tempRect);
					dirtyRect.union(tempRect);
				}
			}

			view.bounds.set(dirtyRect);
			// Adding last frame's area makes the redraw also cover where the trails were before.
			view.bounds.union(lastDirty);
			lastDirty.set(dirtyRect);
			view.invalidate(view.bounds);
		}

		if (view.animating)
		{
			view.post(this);
		}
	}
}
