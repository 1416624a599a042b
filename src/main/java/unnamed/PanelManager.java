/*
 * Locates the four screen panels and answers which one holds a fragment or is on screen. The main
 * menu and the message center are looked up by id in the activity's support fragment manager,
 * while two StackPanel objects are built for the lower corners, the left rooted at the tournament
 * type fragment and the right at the lobby. The current panel is read from the common view's state
 * on each call rather than stored, and table lookups check only the top of each stack.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.game.GameDeskFragment;
import com.lannetia.pokerist.mainmenu.MainMenuRootFragment;
import com.lannetia.pokerist.messages.MessageCenter;
import com.lannetia.pokerist.widget.commonview.Anchor;
import com.lannetia.pokerist.widget.commonview.CommonView;
import com.lannetia.pokerist.widget.commonview.CornerState;
import com.lannetia.pokerist.widget.commonview.ViewState;
import com.lannetia.pokeristPitaya.R;

public final class PanelManager {
    private final StackPanel        leftStack;
    private final StackPanel        rightStack;
    private final CommonView        commonView;
    private final MainMenuRootFragment mainMenu;
    private final MessageCenter     messageCenter;

    public PanelManager(final BaseGameActivity bga,final CommonView commonView) {
        this.commonView = commonView;
        final FragmentManager fm = bga.getSupportFragmentManager();
        this.mainMenu       = (MainMenuRootFragment) fm.findFragmentById(R.id.MainMenuFragment);
        this.messageCenter  = (MessageCenter) fm.findFragmentById(R.id.MessageCenterFragment);
        // Each stack is bound to its container layout, its root fragment id and the corner it is
        // shown in; the navigator compares these corners with the view state's corner.
        this.leftStack      = new StackPanel(bga,R.id.FragmentStackLeft,R.id.TournamentTypeFragment,Anchor.LEFT_BOTTOM);
        this.rightStack     = new StackPanel(bga,R.id.FragmentStackRight,R.id.LobbyFragment,Anchor.RIGHT_BOTTOM);
    }
    
    public MainMenuRootFragment getMainMenu() { return this.mainMenu; }
    public MessageCenter getMessageCenter() { return this.messageCenter; }
    public StackPanel getLeftStack() { return this.leftStack; }
    /**
     * Returns the same object as getLeftStack; the right-hand pair below works the same way.
     */
    public StackPanel getLeftStackFragment() { return this.leftStack; }

    public StackPanel getRightStack() { return this.rightStack; }
    public StackPanel getRightStackFragment() { return this.rightStack; }

    public Anchor panelOf(final BaseGameFragment fragment) {
        // Checked in order: identity with the two fixed fragments first, then membership in the
        // left stack, then the right; a fragment found in none of them gives null.
        return fragment==this.mainMenu ? Anchor.LEFT_TOP :
               fragment==this.messageCenter ? Anchor.RIGHT_TOP :
               this.leftStack.contains(fragment) ? Anchor.LEFT_BOTTOM :
               this.rightStack.contains(fragment) ? Anchor.RIGHT_BOTTOM : null;
    }

    public Anchor currentPanel() {
        final ViewState viewState = this.commonView.getState();
        // Any state that is not a corner state, such as the empty view, maps to DEFAULT, which
        // currentFragment turns into null.
        return viewState instanceof CornerState ? ((CornerState)viewState).getCorner() : Anchor.DEFAULT;
    }

    public BaseGameFragment currentFragment() {
        BaseGameFragment ret;
        switch (this.currentPanel()) {
        // For a stack corner the result is that stack's current top fragment.
        case LEFT_BOTTOM:   ret=this.leftStack.getTop();  break;
        case RIGHT_BOTTOM:  ret=this.rightStack.getTop();  break;
        case LEFT_TOP:      ret=this.mainMenu;  break;
        case RIGHT_TOP:     ret=this.messageCenter;  break;
        default:            ret=null; break;
        }
        return ret;
    }

    public GameDeskFragment findGameById(final int gameId) {
        GameDeskFragment result;
        // The left stack is searched first, and the right one only when the left top did not
        // match.
        if ((result=findGameInStack(this.leftStack,gameId))==null)
            result=findGameInStack(this.rightStack,gameId);

        return result;
    }

    private static GameDeskFragment findGameInStack(final FragmentStack fs,final int gameId) {
        GameDeskFragment result;
        final BaseGameFragment top = fs.getTop();
        // Only the top fragment is examined, so a table with id 7 lying below another fragment
        // gives null.
        if (top instanceof GameDeskFragment && ((GameDeskFragment)top).getDeskModel().getTableId()==gameId)
            result = (GameDeskFragment) top;
        else
            result = null;

        return result;
    }
}
