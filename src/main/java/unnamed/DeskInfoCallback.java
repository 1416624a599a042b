/*
 * On failure it stops the wait indicator and shows the cannot-sit error. When the body is a table
 * list, it hands each table to the presenter's handleResult. It stops the indicator itself only
 * for an empty list, and any other body type does nothing.
 */
package unnamed;

import com.lannetia.pokerist.GameDialogs;

// Reads the tables that the server sent back and opens them.
final class DeskInfoCallback implements ValueListener {
    private final PanelPresenter presenter;

    DeskInfoCallback(final PanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Response response) {
        final GameDialogs dialogs = this.presenter.getDialogs();
        if (!response.isOk) {
            dialogs.stopWaitIndicator();
            dialogs.showCannotSitError();
        }
        else if (response.body instanceof DesksParser) {
            final TableSettings[] desks = ((DesksParser)response.body).getDesks();
            if (desks.length == 0) {
                dialogs.stopWaitIndicator();
            }
            for (int i = 0; i < desks.length; ++i) {
                this.presenter.handleResult(desks[i]);
            }
        }
    }
}
