/*
 * Uses a FrameLayout with a newly generated id as its view. Once that view exists, the subclass's
 * content fragment is added into it; when the view is destroyed, the content is removed if it is
 * still added.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Main menu page made of one content fragment, which is created by the subclass and
 * placed in this page's frame. {@link #onTitleClicked()} leaves the page.
 */
public abstract class BaseTab extends Fragment {
    private Fragment content;
    private int frameId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FrameLayout frame = new FrameLayout(inflater.getContext());
        // A new id for each view keeps the frames of two tabs apart in the same fragment manager;
        // generateViewId needs API level 17.
        frameId = View.generateViewId();
        frame.setId(frameId);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = createFragment();
        getFragmentManager().beginTransaction().add(frameId, content).commit();
    }

    @Override
    public void onDestroyView() {
        if (content != null) {
            if (content.isAdded()) {
                // Allows state loss because the view can be destroyed after the state has been
                // saved.
                getFragmentManager().beginTransaction().remove(content).commitAllowingStateLoss();
            }
            content = null;
        }
        super.onDestroyView();
    }

    protected abstract Fragment createFragment();

    protected abstract void onTitleClicked();
}
