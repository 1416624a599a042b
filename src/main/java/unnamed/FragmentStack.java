/*
 * Tracks fragments pushed over a layout's root fragment in one container, keeping only the topmost
 * one visible. The root is looked up by id in the FragmentManager on each call and is never in the
 * list; getTop falls back to it when nothing is pushed. push and remove commit add-and-hide and
 * remove-and-show transactions. activate, deactivate, the hint and the visibility calls all go to
 * whatever getTop returns at that moment. getDesk and find search only the pushed fragments, while
 * contains and containsType also test the root.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.game.DeskFragment;

import java.util.ArrayList;

// Fragments shown one over the other in a container: the root fragment of the layout, then the pushed ones.
public class FragmentStack {
    private final FragmentManager manager;
    private final int containerId;
    private final int rootId;
    /**
     * Pushed fragments in push order, the last one on top.
     */
    private final ArrayList fragments = new ArrayList();

    public FragmentStack(final FragmentManager manager, final int containerId, final int rootId) {
        this.manager = manager;
        this.containerId = containerId;
        this.rootId = rootId;
    }

    private BaseGameFragment getRoot() {
        return (BaseGameFragment)this.manager.findFragmentById(this.rootId);
    }

    public final BaseGameFragment getTop() {
        // Can be null when nothing is pushed and no fragment has rootId.
        return this.fragments.isEmpty() ? getRoot() : (BaseGameFragment)this.fragments.get(this.fragments.size() - 1);
    }

    // the fragment below is hidden: only the top one is seen and touched
    public final void push(final BaseGameFragment fragment) {
        // The top is read before adding, so it is the fragment now being covered.
        final BaseGameFragment below = getTop();
        // The fragment joins the list before the transaction runs, which lets isBusy see it as not
        // yet added.
        this.fragments.add(fragment);
        final FragmentTransaction transaction = this.manager.beginTransaction().add(this.containerId, fragment);
        if (below != null) {
            transaction.hide(below);
        }
        transaction.commit();
    }

    public final boolean remove(final BaseGameFragment fragment) {
        // A fragment that was never pushed, including the root, is left alone and gives false.
        if (!this.fragments.remove(fragment)) {
            return false;
        }
        fragment.setShown(false);
        final FragmentTransaction transaction = this.manager.beginTransaction().remove(fragment);
        // After the list removal, getTop is the new top to show again, which is the root once the
        // list is empty.
        if (getTop() != null) {
            transaction.show(getTop());
        }
        transaction.commit();
        return true;
    }

    public final boolean contains(final BaseGameFragment fragment) {
        // null is never contained, even when there is no root.
        return fragment != null && (fragment == getRoot() || this.fragments.contains(fragment));
    }

    // something is shown over the root fragment
    public final boolean isOverlayShown() {
        return !this.fragments.isEmpty();
    }

    // a table is open in this stack
    public final boolean isLocked() {
        return getDesk() != null;
    }

    // a pushed fragment is not added yet
    public final boolean isBusy() {
        for (int i = 0; i < this.fragments.size(); ++i) {
            if (!((Fragment)this.fragments.get(i)).isAdded()) {
                return true;
            }
        }
        return false;
    }

    public final DeskFragment getDesk() {
        // Searches from the top down, so the most recently pushed table is the one returned.
        for (int i = this.fragments.size() - 1; i >= 0; --i) {
            if (this.fragments.get(i) instanceof DeskFragment) {
                return (DeskFragment)this.fragments.get(i);
            }
        }
        return null;
    }

    public final boolean containsType(final Class type) {
        // The cursor from find is at its end at once when no pushed fragment has the type.
        return type.isInstance(getRoot()) || !find(type).atEnd();
    }

    public final BaseCursor find(final Class type) {
        return Cursors.ofList(this.fragments).filter(Predicates.instanceOf(type));
    }

    public final void activate() {
        final BaseGameFragment top = getTop();
        if (top != null) {
            top.activate();
        }
    }

    public final void deactivate() {
        final BaseGameFragment top = getTop();
        if (top != null) {
            top.deactivate();
        }
    }

    public final void onPanelsShown() {
        final BaseGameFragment top = getTop();
        if (top != null) {
            top.disableHint();
        }
    }

    public final void onPanelsHidden() {
        final BaseGameFragment top = getTop();
        if (top != null) {
            top.enableHint();
        }
    }

    public final void notifyVisibilityChanged() {
        final BaseGameFragment top = getTop();
        if (top != null) {
            top.onVisibilityChanged(true);
        }
    }

    public final void notifyVisibilitySettled() {
        final BaseGameFragment top = getTop();
        if (top != null) {
            top.onVisibilitySettled(true);
        }
    }
}
