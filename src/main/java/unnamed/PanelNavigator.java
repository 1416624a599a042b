/*
 * Drives navigation when the four panels are laid out together. Each request either sets a new
 * state on the common view, usually a corner state naming a panel, or changes a stack and then
 * switches to it. A switch hides the current fragment at once and posts a PanelSwitchTask, so the
 * corner change and showing the new top happen later on the view's queue. While the empty view is
 * shown no switch happens; a FragmentOpenTask is posted instead. A locked stack blocks opening the
 * lobby or the tournament options in it.
 */
package unnamed;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.GameDialogs;
import com.lannetia.pokerist.game.DeskFragment;
import com.lannetia.pokerist.game.DeskTutorialFragment;
import com.lannetia.pokerist.game.GameDeskFragment;
import com.lannetia.pokerist.lobby.Lobby;
import com.lannetia.pokerist.widget.commonview.Anchor;
import com.lannetia.pokerist.widget.commonview.CommonView;
import com.lannetia.pokerist.widget.commonview.CornerState;
import com.lannetia.pokerist.widget.commonview.LockToggleState;
import com.lannetia.pokerist.widget.commonview.ViewState;
import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;
import java.util.List;

public final class PanelNavigator extends PanelPresenter {
    private final PanelManager      panels;
    final CommonView      commonView;

    public PanelNavigator(final BaseGameActivity activity,final CommonView commonView,final PanelManager panels) {
        super(activity);
        this.commonView=commonView;
        this.panels=panels;
    }

    public void applyState(final ViewState viewState) {
        if (viewState==null) { // no state: leave, asking first if tables are open
            // The count comes from getOpenTables, so it is the number of stacks holding a desk, at
            // most two.
            final int nDesks=this.getOpenTables().size();
            if (nDesks==0)
                activity.finish();
            else
                activity.getDialogController().showExitConfirm(nDesks);
        } else {
            // Only the empty view takes the requested state as given; from any other state the
            // view goes to the main menu corner.
            if (this.isEmptyViewShown())
                this.commonView.setState(viewState);
            else
                this.commonView.setState(new CornerState(Anchor.LEFT_TOP));
        }
    }

    // a stack worth switching to holds an open table
    private static boolean canSwitchTo(final StackPanel stack) {
        return stack.isLocked();
    }

    /**
     * Moves away from the current panel: to the left stack if it is locked and not current,
     * otherwise to the right stack under the same test, otherwise to the empty view. With both
     * stacks locked and the left one showing, the right is chosen. Nothing happens while the empty
     * view is shown.
     */
    public void showFallbackView() {
        if (!isEmptyViewShown()) {
            final Anchor panel=this.panels.currentPanel();
            final StackPanel leftStackFragment=this.panels.getLeftStack();
            if (!canSwitchTo(leftStackFragment)||panel==leftStackFragment.getPanel()) {
                final StackPanel rightStackFragment=this.panels.getRightStack();
                if (!canSwitchTo(rightStackFragment)||panel==rightStackFragment.getPanel())
                    this.commonView.setState(new LockToggleState());
                else
                    this.commonView.setState(new CornerState(rightStackFragment.getPanel()));
            } else
                this.commonView.setState(new CornerState(leftStackFragment.getPanel()));
        }
    }
    
    @Override
    public void showMainMenu() {
        this.commonView.setState(new CornerState(Anchor.LEFT_TOP));
    }
    
    @Override
    public void showMessageCenter() {
        this.commonView.setState(new CornerState(Anchor.RIGHT_TOP));
    }

    @Override
    public void showMessage(final MessageElement msg) {
        // The corner is set first; the message center is scrolled only when a message is given.
        this.commonView.setState(new CornerState(Anchor.RIGHT_TOP));
        if (msg!=null)
            this.panels.getMessageCenter().scrollToEntry(msg.getMessage().getId());
    }

    @Override
    public void showMessagesFor(final PlayerProperties pp) {
        this.commonView.setState(new CornerState(Anchor.RIGHT_TOP));
        this.panels.getMessageCenter().showMessage(pp);
    }
    
    public void showLeftPanel() {
        this.commonView.setState(new CornerState(Anchor.LEFT_BOTTOM));
    }
    
    public void showRightPanel() {
        this.commonView.setState(new CornerState(Anchor.RIGHT_BOTTOM));
    }

    private void switchPanel(final BaseGameFragment curr,final StackPanel panel) {
        if (!this.isEmptyViewShown()) {
            // The outgoing fragment is hidden now, while the corner change and showing the stack
            // top wait for the posted task.
            if (curr!=null)
                curr.setShown(false);
            this.commonView.post(new PanelSwitchTask(this,panel));
        }
    }
    
    @Override
    public void openLobby(final long stake) {
        final BaseGameFragment curr = this.panels.currentFragment();

        final StackPanel rightPanel = this.panels.getRightStack();
        if (rightPanel.isLocked())
            activity.getDialogController().showErrorDialog(R.string.error_can_not_open_lobby);
        else {
            // The top of the lobby stack is cast to Lobby, so this path needs the lobby to be on
            // top whenever that stack is unlocked.
            final Lobby fragment=(Lobby)rightPanel.getTop();
            // A stake of zero or less leaves the lobby's stake as it was.
            if (stake>0)
                fragment.setStake(stake);
            this.switchPanel(curr,rightPanel);
            // switchPanel does nothing in this case, so the lobby is notified through a posted
            // task instead.
            if (this.isEmptyViewShown())
                this.commonView.post(new FragmentOpenTask(fragment));
        }
    }

    /**
     * Opens the tournament options in the left stack when a room event arrives, in the same way as
     * openLobby: a locked left stack gives an error message; otherwise the navigator switches to
     * it or, with the empty view shown, posts a task to its top.
     */
    public void onEventMainThread(final RoomEvent event) {
        final BaseGameFragment curr = this.panels.currentFragment();
        final StackPanel leftPanel=this.panels.getLeftStack();
        if (leftPanel.isLocked()) {
            activity.getDialogController().showErrorMessage(R.string.error_can_not_open_tn_options);
        }
        else {
            this.switchPanel(curr,leftPanel);
            if (this.isEmptyViewShown())
                this.commonView.post(new FragmentOpenTask(leftPanel.getTop()));
        }
    }

    @Override
    public boolean canOpenLobby() {
        return !this.panels.getRightStack().isLocked();
    }

    @Override
    public boolean canOpenTournaments() {
        return !this.panels.getLeftStack().isLocked();
    }

    @Override
    protected boolean acceptsServer(String serverId) {
    	// A table on the session's own server is always accepted; one on another server only while
    	// neither stack is locked.
    	return session.getServerId().equals(serverId) || (this.canOpenTournaments() && this.canOpenLobby());
    }

    @Override
    protected void openTable(TableSettings tableSettings,boolean forceRefresh) {
        final GameDialogs gameDialogController = activity.getDialogController();
        // The wait indicator goes up before any check, so each refusing branch below stops it
        // first.
        gameDialogController.showWaitTimed(R.string.Entering_game);
        if (tableSettings!=null && this.acceptsServer(tableSettings.getServerId())) {
            final BaseGameFragment curr = this.panels.currentFragment();
            
            // Tournament tables go to the left stack and all other tables to the right.
            final StackPanel panel=tableSettings.isTournament()?this.panels.getLeftStack():this.panels.getRightStack();
            final DeskFragment fragment = panel.getDesk();
            if (fragment!=null) { // this panel already holds a desk
                gameDialogController.stopWaitIndicator();
                // Reopening the same table only switches to its panel; a different table in an
                // occupied panel is refused, with a message for tournaments and a dialog
                // otherwise.
                if (fragment.getDeskModel().equals(tableSettings))
                    this.switchPanel(curr,panel);
                else if (tableSettings.isTournament())
                    gameDialogController.showErrorMessage(R.string.error_can_not_open_tn_game);
                else
                    gameDialogController.showErrorDialog(R.string.error_can_not_open_game);
            } else {
                DeskFragment newFragment;
                // Ready settings open a tutorial desk; otherwise a game desk is made, flagged for
                // refresh when forceRefresh is set.
                if (tableSettings.isReady())
                    newFragment=new DeskTutorialFragment(tableSettings);
                else {
                    final GameDeskFragment gameDeskFragment=new GameDeskFragment(tableSettings);
                    if (forceRefresh)
                        gameDeskFragment.markNeedsRefresh();
                    newFragment=gameDeskFragment;
                }

                // The push comes before the switch, so the posted switch task finds the new desk
                // as the stack top.
                panel.push(newFragment);
                this.switchPanel(curr,panel);
                if (this.isEmptyViewShown())
                    this.commonView.post(new FragmentOpenTask(newFragment));
            }
        } else {
            gameDialogController.stopWaitIndicator();
            gameDialogController.showCannotSitError();
        }
    }

    @Override
    public void bringToFront(final BaseGameFragment fragment) {
        // Ignored while the empty view is shown and for fragments that belong to no panel.
        if (!this.isEmptyViewShown()) {
            final Anchor panel = this.panels.panelOf(fragment);
            if (panel!=null)
                this.commonView.setState(new CornerState(panel));
        }
    }

    @Override
    public List getOpenTables() {
        // The left stack is read first, so its desk model comes first; each stack adds at most
        // one.
        final ArrayList desks=new ArrayList(2);
        collectGame(desks,this.panels.getLeftStack());
        collectGame(desks,this.panels.getRightStack());
        return desks;
    }

    private static void collectGame(ArrayList list,FragmentStack fs) {
        final DeskFragment fragment = fs.getDesk();
        if (fragment!=null)
            list.add(fragment.getDeskModel());
    }

    @Override
    public void closeTable(final int tableId) {
        // Only desks on top of a stack are found by id; with no match nothing is closed.
        final GameDeskFragment fragment = this.panels.findGameById(tableId);
        if (fragment!=null)
            this.closeDesk(fragment);
    }

    @Override
    public void closeDesk(final DeskFragment desk) {
        FragmentStack fs = this.panels.getLeftStack();
        // The assignment inside the test leaves fs on the stack that removed the desk; if neither
        // held it the method returns without showing anything.
        if (!fs.remove(desk)&&!(fs=this.panels.getRightStack()).remove(desk))
            return;

        // The new top of that stack is marked shown whether or not its corner is the one on
        // screen.
        if (!this.isEmptyViewShown())
            fs.getTop().setShown(true);
    }

    private boolean isEmptyViewShown() {
        // Compares exact classes, so a subclass of LockToggleState does not count as the empty
        // view here.
        return LockToggleState.class.equals(this.commonView.getState().getClass());
    }

    @Override
    public void closeFragment(final BaseGameFragment fragment) {
        FragmentStack fs;
        // As in closeDesk, fs ends on the stack that holds the fragment; a null fragment or one in
        // neither stack returns early.
        if (fragment!=null&&((fs=this.panels.getLeftStack()).contains(fragment)||(fs=this.panels.getRightStack()).contains(fragment)))
            fs.remove(fragment);
        else
            return;

        final ViewState viewState = this.commonView.getState();
        Anchor panel;
        // The new top is shown only when the view is at a corner and that corner belongs to the
        // stack just changed; closing a left-stack fragment while the right corner is shown leaves
        // the left top hidden.
        if (viewState instanceof CornerState && ((panel=((CornerState)viewState).getCorner())==this.panels.getLeftStack().getPanel() && fs==this.panels.getLeftStack() || panel==this.panels.getRightStack().getPanel() && fs==this.panels.getRightStack()))
            fs.getTop().setShown(true);
    }

    @Override
    public void showScreens() {
        this.commonView.setState(new LockToggleState());
    }

    /**
     * Makes the same state change as showLeftPanel, and the method below matches showRightPanel.
     */
    public void showLeftPanelBottom() {
        this.commonView.setState(new CornerState(Anchor.LEFT_BOTTOM));
    }
    
    public void showRightPanelBottom() {
        this.commonView.setState(new CornerState(Anchor.RIGHT_BOTTOM));
    }
    
    public BaseGameFragment getTopFragment() {
        return this.panels.currentFragment();
    }
}
