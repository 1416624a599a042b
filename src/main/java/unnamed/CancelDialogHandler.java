/*
 * Bus listener that BaseGameDialog registers for CANCEL_DIALOG; it cancels its dialog and returns
 * false.
 */
package unnamed;

final class CancelDialogHandler implements MessageBusListener {
    private BaseGameDialog dialog;

    CancelDialogHandler(final BaseGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean handle(Object[] event) {
        dialog.cancel();
        return false;
    }
}
