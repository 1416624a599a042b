/*
 * Bus listener that BaseGameDialog registers for DISMISS_DIALOG; it dismisses its dialog and
 * returns false.
 */
package unnamed;

final class DismissDialogHandler implements MessageBusListener {
    private BaseGameDialog dialog;

    DismissDialogHandler(final BaseGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean handle(Object[] event) {
        dialog.dismiss();
        return false;
    }
}
