/*
 * Bus listener registered by HintsDialog for DIALOG_STARTED from any source; it dismisses that
 * dialog and returns true.
 */
package unnamed;

final class HintsDismissListener implements MessageBusListener {
    private HintsDialog dialog;

    HintsDismissListener(final HintsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean handle(Object[] event) {
        dialog.dismiss();
        return true;
    }
}
