package unnamed;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.GameDialogs;
import com.lannetia.pokerist.game.DeskFragment;
import com.lannetia.pokeristPitaya.R;

import java.util.List;

// Where the panels of the game screen go: one stack of fragments, or the thumbnails of four panels.
public abstract class PanelPresenter {
    protected final BaseGameActivity activity;
    protected final ProtocolClient session;

    protected PanelPresenter(final BaseGameActivity activity) {
        this.activity = activity;
        // The protocol client is looked up once and shared with subclasses as the session.
        this.session = ((GameApplication)activity.getApplication()).getProtocolClient();
    }

    public abstract void closeFragment(BaseGameFragment fragment);

    public abstract void showMainMenu();

    public abstract void showMessageCenter();

    public abstract void showMessage(MessageElement msg);

    public abstract void showMessagesFor(PlayerProperties pp);

    public abstract void openLobby(long stake);

    public abstract boolean canOpenLobby();

    public abstract boolean canOpenTournaments();

    protected abstract boolean acceptsServer(String serverId);

    protected abstract void openTable(TableSettings desk, boolean refresh);

    public abstract void bringToFront(BaseGameFragment fragment);

    public abstract List getOpenTables();

    public abstract void closeTable(int tableId);

    public abstract void closeDesk(DeskFragment desk);

    // a panel is free for one more table
    public boolean canOpenGame() {
        return canOpenLobby() || canOpenTournaments();
    }

    // the tutorial button of the main menu: a table of the tutorial's own
    public void onEventMainThread(final TutorialRequest event) {
        final TableSettings table = new TableSettings();
        table.resetDefaults();
        openTable(table, false);
    }

    // a table found for the player
    public void handleResult(final TableSettings table) {
        openTable(table, false);
    }

    // opens the table with this id on the current server
    public void showAmount(final long tableId) {
        this.activity.getDialogController().showWaitTimed(R.string.Searching_table);
        // The answer comes back through DeskInfoCallback, as it does for refresh and playNow; the
        // search uses the current server only.
        this.session.getDeskInfo(this.session.getServerId(), (int)tableId, new DeskInfoCallback(this));
    }

    // shows where the player can go: the main menu, or all the screens of the thumbnails view
    public void showScreens() {
        // Here showScreens, showDefault and reset all fall back to the main menu; presenters with
        // more screens override them.
        showMainMenu();
    }

    public void showDefault() {
        showMainMenu();
    }

    public void reset() {
        showMainMenu();
    }

    // asks the server again for the tables that are open
    public void refresh() {
        final List tables = getOpenTables();
        // No request is sent while no table is open.
        if (!tables.isEmpty()) {
            this.session.getDesksInfo(tables, new DeskInfoCallback(this));
        }
    }

    public void playNow() {
        final GameDialogs dialogs = this.activity.getDialogController();
        // Refused with an error before any search when no panel has room for another table.
        if (!canOpenGame()) {
            dialogs.showErrorMessage(R.string.error_can_not_open_game);
        }
        else {
            // The wait dialog is shown before the request, so it is already up when the callback
            // answers.
            dialogs.showWaitTimed(R.string.Searching_table);
            this.session.playNow(new DeskInfoCallback(this));
        }
    }

    final GameDialogs getDialogs() {
        return this.activity.getDialogController();
    }
}
