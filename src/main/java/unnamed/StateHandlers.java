package unnamed;

import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.widget.commonview.Anchor;
import com.lannetia.pokerist.widget.commonview.AnimatedState;
import com.lannetia.pokerist.widget.commonview.CornerState;
import com.lannetia.pokerist.widget.commonview.LockToggleState;
import com.lannetia.pokerist.widget.commonview.ViewState;

/**
 * What the panels are told when the thumbnails view enters or leaves a state: during an animation every panel
 * becomes visible, in the overview (LockToggleState) every panel has settled, leaving the overview hides them,
 * and a corner state shows its own panel. The corner state of a panel other than the main menu is kept as the
 * view that the back key returns to.
 */
final class StateHandlers {
    private final ViewState state;

    private StateHandlers(ViewState state) {
        this.state = state;
    }

    static StateHandlers forState(ViewState state) {
        return new StateHandlers(state);
    }

    /**
     * States of any other kind are ignored.
     */
    final void enter(ViewStateController controller) {
        if (state instanceof AnimatedState) {
            ViewStateController.access$2300(controller);
        } else if (state instanceof LockToggleState) {
            ViewStateController.access$2500(controller);
        } else if (state instanceof CornerState) {
            // With no current fragment nothing is shown, but the back target is still updated.
            BaseGameFragment fragment = controller.panels.currentFragment();
            if (fragment != null) {
                fragment.setShown(true);
            }
            // The main menu corner (LEFT_TOP) clears the back target, so back from it has no view
            // to return to.
            controller.currentView = ((CornerState) state).getCorner() == Anchor.LEFT_TOP ? null : state;
        }
    }

    /**
     * Only leaving the overview has an action; leaving other states does nothing.
     */
    final void exit(ViewStateController controller) {
        if (state instanceof LockToggleState) {
            ViewStateController.access$2600(controller);
        }
    }
}
