/*
 * Countdown outline drawn as a rounded rectangle whose stroked length shrinks with the time left.
 * start records the duration and start time and sends message 1 to the handler. updateProgress
 * turns elapsed time into a remaining fraction, recolours the paint and queues message 1 again
 * after updateIntervalMs until time runs out. onMeasure builds the outline path, and onDraw
 * strokes the part of it from the start up to progress times its length. Setting any visibility
 * other than VISIBLE removes pending messages, which stops the loop.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DimensUtil;

public class TurnProgressBar extends View
{
    private float strokeWidth;
    private float cornerRadius;
    private float progress;
    private Paint paint;
    
    private PathMeasure pathMeasure;
    private float pathLength;
    private final Path segmentPath = new Path();
    
    long durationMs;
    long updateIntervalMs;
    long startTime;
    final Handler handler = new TurnProgressHandler(this);
    
    /**
     * Example: durationMs 10000 with 2500 ms elapsed leaves 7500 and progress 0.75. A negative
     * remainder sets progress 0 and sends no further message, ending the updates; exactly 0 still
     * schedules one more tick.
     */
    static void updateProgress(TurnProgressBar bar)
    {
        long elapsed = SystemClock.elapsedRealtime() - bar.startTime;
        long remaining = bar.durationMs - elapsed;
        if (remaining < 0)
        {
            bar.setProgress(0);
        }
        else
        {
            bar.setProgress((float) remaining / bar.durationMs);
            bar.handler.sendEmptyMessageDelayed(1, bar.updateIntervalMs);
        }
    }
    
    public TurnProgressBar(Context context)
    {
        super(context);
        initPaint();
    }
    
    public TurnProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaint();
    }
    
    private void initPaint()
    {
        // Stroke of 4 dp and corner size of 12 dp, converted to pixels for this device.
        strokeWidth = DimensUtil.dpToPixels(4);
        cornerRadius = DimensUtil.dpToPixels(12);
        
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Placeholder colour; setProgress replaces it on the first update.
        paint.setColor(0xFFAAAAFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        
        // Default of 10 ms between ticks; setUpdateInterval changes it for later ticks.
        updateIntervalMs = 10;
    }
    
    public final void setUpdateInterval(long updateIntervalMs)
    {
        this.updateIntervalMs = updateIntervalMs;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Takes the offered sizes as they are, whatever the measure mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        
        try {
            {
                float w = getMeasuredWidth();
                float h = getMeasuredHeight();
                // Half the stroke is inset on each side so the thick line stays inside the view
                // bounds.
                float left = 0 + (strokeWidth / 2);
                float top = 0 + (strokeWidth / 2);
                float cornerDiameter = cornerRadius;
                // w and h become the spacing between the corner boxes. Example: width 200 px,
                // stroke 4 and corner 12 give w 184, left 2 and a start x of (184 + 12) / 2 + 2 =
                // 100, the top centre.
                w -= strokeWidth + cornerDiameter;
                h -= strokeWidth + cornerDiameter;
                
                Path path = new Path();
                path.moveTo((w + cornerDiameter) / 2 + left, top);
                // The negative sweeps trace the outline counter-clockwise from the top centre
                // through the top-left, bottom-left, bottom-right and top-right corners; close
                // then returns to the start.
                path.arcTo(new RectF(left, top, left + cornerDiameter, top + cornerDiameter), 270, -90);
                path.arcTo(new RectF(left, top + h, left + cornerDiameter, top + h + cornerDiameter), 180, -90);
                path.arcTo(new RectF(left + w, top + h, left + w + cornerDiameter, top + h + cornerDiameter), 90, -90);
                path.arcTo(new RectF(left + w, top, left + w + cornerDiameter, top + cornerDiameter), 0, -90);
                path.close();
                
                pathMeasure = new PathMeasure(path, false /* forceClosed */);
                pathLength = pathMeasure.getLength();
            }
            
        } catch (UnsupportedOperationException ex) {
            // Игнорируем
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Progress 0 draws nothing.
        if (progress != 0)
        {
            Path pathToDraw = segmentPath;
            pathToDraw.rewind();
            
            // Copies the path from its start up to progress times its length, so as time passes
            // the end of the line retracts toward the top centre.
            if (pathMeasure.getSegment(0, progress * pathLength, pathToDraw, true /* startWithMoveTo */))
            {
                pathToDraw.addCircle(0, 0, 0, Path.Direction.CW);   // Добавляем к сегменту окружность нулевого радиуса
                canvas.drawPath(pathToDraw, paint);
            }
        }
    }
    
    private void setProgress(float value)
    {
        /*
         * Цвет линии зависит от оставшейся доли времени:
         * 1.00 - 0.50 от зеленого к желтому
         * 0.50 - 0.00 от желтого к красному
         * ниже 0.02 линия становится прозрачной.
         */
        float alphaFactor = value < 0.02f ? value * 50 : 1f;
        // Examples: 0.75 gives red 127 and green 255; 0.5 gives full red and green; 0.25 gives red
        // 255 and green 127; 0.01 also halves alpha to 127.
        float rf = value < 0.5f ? 1f : (1f - value) * 2;
        float gf = value > 0.5f ? 1f : 2f * value;
        
        paint.setColor(
                  Color.argb(
                   (int) (alphaFactor * 255),
                   (int) (rf * 255),
                   (int) (gf * 255),
                   0x00
                 ));
        
        progress = value;
        invalidate();
    }
    
    public final void start(long durationMs)
    {
        this.durationMs = durationMs;
        this.startTime = SystemClock.elapsedRealtime();
        
        // Drops any queued tick first, so repeated start calls never run two update loops at once.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }
    
    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        
        // Cancels the pending tick; a later start begins the loop again.
        if (visibility != VISIBLE)
            handler.removeMessages(1);
    }
    
}
