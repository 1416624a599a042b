/*
 * Interpolates a float from a start value to an end value over a fixed duration, using timestamps
 * the caller supplies. setStartTime begins the tween, setStopTime records the latest time, and
 * getCurrentValue maps the elapsed span through the interpolator.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class ValueTween
{

    private final Interpolator interpolator;
    private final float startValue;
    private final float endValue;
    private final long duration;

    private long startTime;
    private long stopTime;

    public ValueTween(
        Interpolator interpolator, float startValue,
        float endValue, long duration)
    {
        this.interpolator = interpolator;
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;
    }

    public final boolean isActive()
    {
        // A start time of zero means not started. The tween stays active until the elapsed time
        // reaches the duration.
        return startTime != 0 && stopTime - startTime < duration;
    }

    public final void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public final void setStopTime(long stopTime)
    {
        this.stopTime = stopTime;
    }

    public final float getStartValue()
    {
        return startValue;
    }

    public final float getCurrentValue()
    {
        // This is the elapsed time, not the time remaining. Example: with duration 200, elapsed
        // 50, values 0 to 100 and a linear interpolator, the fraction is 0.25 and the value is 25.
        long timeLeft = stopTime - startTime;
        float currentValue;
        if (timeLeft <= 0) {
            currentValue = startValue;
        } else if (timeLeft < duration) {
            float fraction = (float)timeLeft / duration;
            currentValue = startValue + (endValue - startValue) *
                interpolator.getInterpolation(fraction);
        } else {
            currentValue = endValue;
        }
        return currentValue;
    }

    public final void endAtDuration()
    {
        // The elapsed time becomes exactly the duration, so isActive turns false and
        // getCurrentValue returns endValue.
        stopTime = startTime + duration;
    }

    }
