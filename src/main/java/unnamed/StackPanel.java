/*
 * A fragment stack bound to the activity's support fragment manager, a container layout id and a
 * root fragment id, and tagged with the screen corner where it appears; the navigator compares
 * that corner with the view state's corner.
 */
package unnamed;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.widget.commonview.Anchor;

public final class StackPanel extends FragmentStack {
    private final Anchor    panel;

    public StackPanel(final BaseGameActivity bga,final int layoutId,final int rootId,final Anchor panel) {
        super(bga.getSupportFragmentManager(),layoutId,rootId);
        this.panel=panel;
    }

    Anchor getPanel() { return this.panel; }
}
