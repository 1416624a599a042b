/*
 * Bus listener that BaseGameDialog registers for HIDE_DIALOG; it hides its dialog and returns
 * false.
 */
package unnamed;

final class HideDialogHandler implements MessageBusListener {
    private BaseGameDialog dialog;

    HideDialogHandler(final BaseGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean handle(Object[] event) {
        dialog.hide();
        return false;
    }
}
