/*
 * Hosts the general settings page. onCreate builds a GeneralSettingsPresenter from the host
 * activity, and onCreateView inflates the layout and has the presenter bind every control.
 * onResume refreshes the controls from storage, and onPause calls onHide. The host must be a
 * BaseGameActivity.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokeristPitaya.R;

public final class GeneralSettingsFragment extends Fragment {
    private GeneralSettingsPresenter presenter;

    @Override
    public final void onCreate(Bundle outState) {
        super.onCreate(outState);
        this.presenter = new GeneralSettingsPresenter((BaseGameActivity) getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                              Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.settings_general, viewGroup, false);
        // This must run before onResume, since onShow walks the array that onSelect builds.
        this.presenter.onSelect(view);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.presenter.onShow();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.presenter.onHide();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        GeneralSettingsPresenter presenter = this.presenter;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.presenter = null;
    }
}
