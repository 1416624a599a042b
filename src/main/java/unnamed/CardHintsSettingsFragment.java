package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokeristPitaya.R;

public final class CardHintsSettingsFragment extends Fragment {
    private CardHintsPreference cardHintsPreference;

    @Override
    public final void d(Bundle outState) {
        super.d(outState);
        this.cardHintsPreference = new CardHintsPreference((BaseGameActivity) d());
    }

    @Override
    public final View a(LayoutInflater layoutInflater, ViewGroup viewGroup,
                              Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.settings_card_hints, viewGroup, false);
        this.cardHintsPreference.onSelect(view);
        return view;
    }

    @Override
    public final void m() {
        super.m();
        this.cardHintsPreference.onShow();
    }

    @Override
    public final void n() {
        super.n();
        this.cardHintsPreference.onHide();
    }

    @Override
    public final void p() {
        super.p();
        CardHintsPreference preference = this.cardHintsPreference;
    }

    @Override
    public final void q() {
        super.q();
        this.cardHintsPreference = null;
    }
}
