/*
 * Bus listener that BaseGameDialog registers for SHOW_DIALOG; it shows its dialog and returns
 * false.
 */
package unnamed;

final class ShowDialogHandler implements MessageBusListener {
    private BaseGameDialog dialog;

    ShowDialogHandler(final BaseGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean handle(Object[] event) {
        dialog.show();
        return false;
    }
}
