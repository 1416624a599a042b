package com.lannetia.pokerist.widget;

/**
 * A class that updates a progress bar.
 */
final class ProgressUpdater implements Runnable {
    private VerticalProgressBar bar;
    private int progress;
    private int max;
    private boolean indeterminate;

    /**
     * Constructs a new updater instance with the given state.
     */
    ProgressUpdater(VerticalProgressBar bar, int progress, int max, boolean indeterminate) {
        this.bar = bar;
        this.progress = progress;
        this.max = max;
        this.indeterminate = indeterminate;
    }

    @Override
    public final void run() {
        this.bar.refreshProgress(progress, max, indeterminate);
        // After running, it registers itself as the bar's progressUpdater. update changes the
        // values it applies on a later run.
        this.bar.progressUpdater = this;
    }

    /**
     * Updates this updater with the given state.
     */
    public final void update(int progress, int max, boolean indeterminate) {
        this.progress = progress;
        this.max = max;
        this.indeterminate = indeterminate;
    }
}
