/*
 * Reacts to the common view's state changes and to the navigation lifecycle by acting on the four
 * panels of a PanelManager. State attach and detach are passed to a handler chosen for that state.
 * The static helpers below update all four panels together, always in the order main menu, message
 * center, left stack, right stack. Pausing deactivates every panel, while resuming activates all
 * of them only for the empty view and otherwise just the fragment in the current corner.
 */
package unnamed;

import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.widget.commonview.CommonView;
import com.lannetia.pokerist.widget.commonview.LockToggleState;
import com.lannetia.pokerist.widget.commonview.StateListener;
import com.lannetia.pokerist.widget.commonview.ViewState;

public final class ViewStateController implements LifecycleListener,StateListener {
    final PanelManager panels;
    private final CommonView  commonView;
    ViewState         currentView;

    /**
     * Tells every panel its visibility changed, passing true to the two fixed fragments and
     * letting each stack notify its own fragments.
     */
    static void access$2300(final ViewStateController controller) {
        final PanelManager panels = controller.panels;
        panels.getMainMenu().onVisibilityChanged(true);
        panels.getMessageCenter().onVisibilityChanged(true);
        panels.getLeftStack().notifyVisibilityChanged();
        panels.getRightStack().notifyVisibilityChanged();
    }

    /**
     * Same fan-out as above, for the point when visibility has settled.
     */
    static void access$2500(final ViewStateController controller) {
        final PanelManager panels = controller.panels;
        panels.getMainMenu().onVisibilitySettled(true);
        panels.getMessageCenter().onVisibilitySettled(true);
        panels.getLeftStack().notifyVisibilitySettled();
        panels.getRightStack().notifyVisibilitySettled();
    }

    /**
     * Hides the two fixed fragments and the top of each stack, so each stack must have a top
     * fragment when this runs.
     */
    static void access$2600(final ViewStateController controller) {
        final PanelManager panels = controller.panels;
        panels.getMainMenu().setShown(false);
        panels.getMessageCenter().setShown(false);
        panels.getLeftStack().getTop().setShown(false);
        panels.getRightStack().getTop().setShown(false);
    }

    public ViewStateController(final CommonView commonView,final PanelManager panels) {
        this.commonView=commonView;
        this.panels=panels;
        this.currentView = null;
        // The main menu starts out marked shown; the other panels are not touched here.
        panels.getMainMenu().setShown(true);
    }

    public ViewState getCurrentView() {
        return this.currentView;
    }

    @Override
    public void onStateAttached(final ViewState viewState) {
        // The handler is picked from the attached state, so what happens on entry depends on the
        // kind of state.
        StateHandlers.forState(viewState).enter(this);
    }

    @Override
    public void onStateDetached(final ViewState viewState) {
        StateHandlers.forState(viewState).exit(this);
    }

    @Override
    public void onPauseNavigation() {
        this.panels.getMainMenu().deactivate();
        this.panels.getMessageCenter().deactivate();
        this.panels.getLeftStack().deactivate();
        this.panels.getRightStack().deactivate();
    }
    
    final void resumeAll() {
        this.panels.getMainMenu().activate();
        this.panels.getMessageCenter().activate();
        this.panels.getLeftStack().activate();
        this.panels.getRightStack().activate();
    }
    
    @Override
    public void onShowPanels() {
        // Hints on the fixed panels are disabled here and enabled again in onHidePanels, while the
        // stacks get their own callbacks.
        this.panels.getMainMenu().disableHint();
        this.panels.getMessageCenter().disableHint();
        this.panels.getLeftStack().onPanelsShown();
        this.panels.getRightStack().onPanelsShown();
    }
    
    @Override
    public void onHidePanels() {
        this.panels.getMainMenu().enableHint();
        this.panels.getMessageCenter().enableHint();
        this.panels.getLeftStack().onPanelsHidden();
        this.panels.getRightStack().onPanelsHidden();
    }

    // with the empty view every panel resumes, otherwise only the current one
    @Override
    public void onResumeNavigation() {
        if (this.commonView.getState() instanceof LockToggleState)
            this.resumeAll();
        else {
            // With the DEFAULT corner currentFragment gives null, so nothing resumes.
            final BaseGameFragment fragment = this.panels.currentFragment();
            if (fragment!=null)
                fragment.activate();
        }
    }
}
