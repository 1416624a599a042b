package unnamed;

/**
 * A fragment shown inside a {@link FragmentDialog}, told when the dialog starts and stops.
 */
public interface DialogHostedFragment {
    void onDialogStarted();

    /**
     * Called when the hosting dialog stops, after an earlier onDialogStarted.
     */
    void onDialogStopped();
}
