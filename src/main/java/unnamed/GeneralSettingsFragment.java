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
    public final void d(Bundle outState) {
        super.d(outState);
        this.presenter = new GeneralSettingsPresenter((BaseGameActivity) d());
    }

    @Override
    public final View a(LayoutInflater layoutInflater, ViewGroup viewGroup,
                              Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.settings_general, viewGroup, false);
        this.presenter.onSelect(view);
        return view;
    }

    @Override
    public final void m() {
        super.m();
        this.presenter.onShow();
    }

    @Override
    public final void n() {
        super.n();
        this.presenter.onHide();
    }

    @Override
    public final void p() {
        super.p();
        GeneralSettingsPresenter presenter = this.presenter;
    }

    @Override
    public final void q() {
        super.q();
        this.presenter = null;
    }
}
