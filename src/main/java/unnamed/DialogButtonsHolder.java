/*
 * Caches the title and two buttons of a dialog button layout, found by child-index paths under the
 * given root view. The tree must match those paths: the title at 0,0,0,2 and the buttons at 0,0,1
 * and 0,0,2.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public final class DialogButtonsHolder {
    public DialogButtonsHolder(View root) {
        final ViewGroup _root = (ViewGroup)root;
        _root.getChildAt(0);
        ViewTraversal.getDescendant(_root, 0, 0, 0);
        ViewTraversal.getDescendant(_root, 0, 0, 0, 0);
        ViewTraversal.getDescendant(_root, 0, 0, 0, 1);
        // A layout whose view at this path is not a TextView makes the cast throw
        // ClassCastException.
        title = (TextView)ViewTraversal.getDescendant(_root, 0, 0, 0, 2);
        firstButton = (Button)ViewTraversal.getDescendant(_root, 0, 0, 1);
        secondButton = (Button)ViewTraversal.getDescendant(_root, 0, 0, 2);
    }

    public final TextView getTitle() {
        return title;
    }

    public final Button getFirstButton() {
        return firstButton;
    }

    public final Button getSecondButton() {
        return secondButton;
    }

    private final TextView title;
    private final Button firstButton;
    private final Button secondButton;
}
