/*
 * Drives navigation when all screens share one fragment stack. Opening a screen hides the current
 * top, pushes the new fragment and posts a Handler task that marks it shown; closing removes a
 * fragment and shows whatever is then on top. The message center is created here and pushed like
 * any other fragment, but only while the stack reports no overlay, and it is closed while one is
 * reported. Table requests find desks by searching the stack for game desk fragments.
 */
package unnamed;

import android.os.Handler;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.game.DeskFragment;
import com.lannetia.pokerist.game.DeskTutorialFragment;
import com.lannetia.pokerist.game.GameDeskFragment;
import com.lannetia.pokerist.lobby.Lobby;
import com.lannetia.pokerist.mainmenu.MainMenuRootFragment;
import com.lannetia.pokerist.messages.MessageCenter;
import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SingleStackPresenter extends PanelPresenter {
    private final FragmentStack stack;
    private final MessageCenter  messageCenter;
    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that builds
     * the presenter.
     */
    private final Handler        handler          = new Handler();

    public SingleStackPresenter(final BaseGameActivity bga,final FragmentStack stack) {
        super(bga);
        this.stack  = stack;
        this.messageCenter = new MessageCenter();
        
    }

    private void openFragment(final BaseGameFragment fragment) {
        final BaseGameFragment top = this.stack.getTop();
        if (top!=null)
            top.setShown(false);
        this.stack.push(fragment);
        // Showing waits for the posted task, while the previous top is hidden at once.
        this.handler.post(new FragmentShowTask(this,fragment));
    }

    @Override
    public void closeFragment(final BaseGameFragment fragment) {
        // Whatever is on top afterwards is marked shown, even when the removed fragment was not
        // the top.
        this.stack.remove(fragment);
        final BaseGameFragment top = this.stack.getTop();
        if (top!=null)
            top.setShown(true);
    }

    private void hideMessageCenterIfGameShown() {
        if (this.stack.isOverlayShown())
            this.closeFragment(this.messageCenter);
    }

    private void showMessageCenterIfNoGame() {
        if (!this.stack.isOverlayShown())
            this.openFragment(this.messageCenter);
    }

    public void goBack() {
        final BaseGameFragment top = this.stack.getTop();
        // An empty stack makes this a no-op, and the main menu on top finishes the activity
        // instead of being popped.
        if (top!=null) {
            if (top instanceof MainMenuRootFragment)
                activity.finish();
            else
                this.closeFragment(top);
        }
    }

    @Override
    public void showMainMenu() {
        this.hideMessageCenterIfGameShown();
        BaseGameFragment top;
        // Pops fragments until the main menu is on top or the stack is empty; each pass relies on
        // closeFragment taking the current top off.
        while ((top = this.stack.getTop())!=null) {
            if (top instanceof MainMenuRootFragment)
                break;

            this.closeFragment(top);
        }
    }

    @Override
    public void showMessageCenter() {
        this.showMessageCenterIfNoGame();
    }

    @Override
    public void showMessage(final MessageElement msg) {
        this.showMessageCenterIfNoGame();
        if (msg!=null)
            this.messageCenter.scrollToEntry(msg.getMessage().getId());
    }

    @Override
    public void showMessagesFor(final PlayerProperties pp) {
        this.showMessageCenterIfNoGame();
        this.messageCenter.showMessage(pp);
    }

    @Override
    public void openLobby(final long stake) {
        this.hideMessageCenterIfGameShown();
        // A locked or busy stack drops the request without notice, after the message center may
        // already have been closed.
        if (this.stack.isLocked() || this.stack.isBusy())
            return;

        final Lobby lobby = new Lobby();
        if (stake>0)
            lobby.setStake(stake);

        this.openFragment(lobby);
    }

    @Override
    public boolean canOpenLobby() {
        // Lobby and tournaments use the same test: either can open only while no game desk is
        // anywhere in the stack.
        return !this.stack.containsType(GameDeskFragment.class);
    }

    @Override
    public boolean canOpenTournaments() {
        return !this.stack.containsType(GameDeskFragment.class);
    }

    @Override
    protected boolean acceptsServer(String serverId) {
        // Every server id is accepted.
        return true;
    }

    @Override
    protected void openTable(TableSettings desk,boolean refresh) {
        this.hideMessageCenterIfGameShown();
        // A null table shows the sit error; a ready one opens a tutorial desk without the wait
        // indicator; a game desk opens only when canOpenGame allows it, and otherwise the request
        // is dropped.
        if (desk==null)
            activity.getDialogController().showCannotSitError();
        else if (desk.isReady())
            this.openFragment(new DeskTutorialFragment(desk));
        else if (this.canOpenGame()) {
            activity.getDialogController().showWaitTimed(R.string.Entering_game);
            final GameDeskFragment gdf = new GameDeskFragment(desk);
            if (refresh)
                gdf.markNeedsRefresh();
            this.openFragment(gdf);
        }
    }

    @Override
    public void bringToFront(final BaseGameFragment fragment) {
        // Bringing the message center forward pushes it when no overlay is shown; for any other
        // fragment the message center is only closed when an overlay is shown.
        if (this.messageCenter==fragment)
            this.showMessageCenterIfNoGame();
        else
            this.hideMessageCenterIfGameShown();
    }
    
    @Override
    public List getOpenTables() {
        final List desks;
        // Only the first game desk the search yields is reported, so the list holds at most one
        // model; with none an immutable empty list is returned.
        final BaseCursor games = this.stack.find(GameDeskFragment.class);
        if (games.atEnd())
            desks = Collections.emptyList();
        else {
            desks=new ArrayList(1);
            desks.add(((GameDeskFragment)games.current()).getDeskModel());
        }

        return desks;
    }
    
    @Override
    public void closeTable(final int tableId) {
        final BaseCursor games = this.stack.find(GameDeskFragment.class);
        if (!games.atEnd()) {
            final GameDeskFragment gdf = (GameDeskFragment)games.current();
            // Only the first game desk is compared; if its id differs nothing is closed.
            if (gdf.getDeskModel().getTableId()==tableId)
                this.closeFragment(gdf);
        }
    }

    @Override
    public void closeDesk(final DeskFragment desk) {
        this.closeFragment(desk);
    }
}
