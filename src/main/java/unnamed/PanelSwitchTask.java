/*
 * Runnable posted by the navigator that, when run, moves the common view to the given stack's
 * corner and then marks that stack's top fragment shown, skipping this second step when the stack
 * has no top.
 */
package unnamed;

import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.widget.commonview.CornerState;

final class PanelSwitchTask implements Runnable {
    private PanelNavigator nav;
    private StackPanel panel;
    
    PanelSwitchTask(final PanelNavigator nav,final StackPanel panel) {
        this.nav=nav;
        this.panel=panel;
    }

    @Override
    public final void run() {
        this.nav.commonView.setState(new CornerState(this.panel.getPanel()));
        final BaseGameFragment top = this.panel.getTop();
        if (top!=null)
            top.setShown(true);
    }
}
