package com.lannetia.pokerist;

import android.os.Handler;
import android.os.Looper;

/**
 * Data loaded from the server that can be brought up to date. A load runs in {@link #onUpdate()} and ends with
 * {@link #notifyChanged()} or {@link #updateFailed(String)}; listeners registered on the application with
 * ({@link UpdateEvent}, model) hear of it. While updates are requested the model reloads itself after its
 * refresh delay.
 */
public abstract class UpdatableModel
{
    protected final GameApplication app;
    /**
     * Bound to the main looper, so the timed reload and onUpdate run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshTask = new Runnable()
    {
        @Override
        public final void run()
        {
            update();
        }
    };
    private long refreshDelay;
    private long lastUpdateTime;
    private boolean loaded;
    private boolean updating;
    /**
     * When false, loads still run but no listener hears of them.
     */
    private boolean eventsEnabled = true;
    private boolean updatesRequested;

    protected UpdatableModel(GameApplication app)
    {
        this.app = app;
    }

    /**
     * Starts loading the data; the result is reported with notifyChanged() or updateFailed().
     */
    protected abstract void onUpdate();

    public final boolean isLoaded()
    {
        return loaded;
    }

    protected final void setLoaded(boolean loaded)
    {
        this.loaded = loaded;
    }

    protected final void markOutdated()
    {
        // The next requestUpdate(true) then reloads at once, whatever the delay.
        loaded = false;
    }

    protected final void setRefreshDelay(long delay)
    {
        refreshDelay = delay;
    }

    protected final void setEventsEnabled(boolean enabled)
    {
        eventsEnabled = enabled;
    }

    public final void update()
    {
        // A pending timed reload is always dropped. If a load is already running, nothing else
        // happens, so only one load runs at a time.
        handler.removeCallbacks(refreshTask);
        if (!updating)
        {
            updating = true;
            postEvent(UpdateEvent.UPDATE_STARTED, this);
            onUpdate();
        }
    }

    /**
     * Turns the periodic reload on (while the data is shown) or off.
     */
    public final void requestUpdate(boolean requested)
    {
        updatesRequested = requested;
        handler.removeCallbacks(refreshTask);
        if (requested)
        {
            // Reloads at once when never loaded or stale. For example, with a delay of 60000 and
            // the last load 70000 ms ago it reloads now. Otherwise it waits the full delay again,
            // not the remainder.
            if (!loaded || System.currentTimeMillis() - lastUpdateTime >= refreshDelay)
            {
                update();
            }
            else
            {
                scheduleRefresh();
            }
        }
    }

    public final void notifyChanged()
    {
        updating = false;
        loaded = true;
        lastUpdateTime = System.currentTimeMillis();
        postEvent(UpdateEvent.CHANGED, this);
        // The timer is rearmed only while updates are requested and the delay is positive. A delay
        // of 0 never reloads by timer.
        scheduleRefresh();
    }

    public final void updateFailed(String message)
    {
        // A failure keeps loaded and lastUpdateTime, so earlier data still counts as loaded and
        // fresh.
        updating = false;
        postEvent(UpdateEvent.UPDATE_FAILED, this, message);
        scheduleRefresh();
    }

    public final void invalidate()
    {
        postEvent(UpdateEvent.INVALIDATED, this);
    }

    public void destroy()
    {
        updatesRequested = false;
        handler.removeCallbacks(refreshTask);
    }

    private void scheduleRefresh()
    {
        handler.removeCallbacks(refreshTask);
        if (updatesRequested && refreshDelay > 0)
        {
            handler.postDelayed(refreshTask, refreshDelay);
        }
    }

    private void postEvent(Object... args)
    {
        if (eventsEnabled)
        {
            app.dispatchEvent(args);
        }
    }
}
