/*
 * Routes the server's reply to a remove or sell request back to the dialog: onSold when it
 * succeeded, onError with the server message otherwise.
 */
package unnamed;

final class SellResponseCallback implements ValueListener {
    private GiftSellDialogBase dialog;

    SellResponseCallback(GiftSellDialogBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Response response) {
        if (response.isOk)
            dialog.onSold();
        else
            dialog.onError(response.serverMessage);
    }
}
