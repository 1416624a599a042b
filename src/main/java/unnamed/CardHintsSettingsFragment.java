/*
 * Hosts the card-hints page. onCreate creates a CardHintsPreference, onCreateView binds it to the
 * inflated layout, and resume and pause are forwarded to onShow and onHide. The host activity must
 * be a BaseGameActivity, or the cast in onCreate throws.
 */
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
    public final void onCreate(Bundle outState) {
        super.onCreate(outState);
        this.cardHintsPreference = new CardHintsPreference((BaseGameActivity) getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                              Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.settings_card_hints, viewGroup, false);
        // onCreate has already run, so the preference exists here. Binding must happen before
        // onResume, which reads the check box.
        this.cardHintsPreference.onSelect(view);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.cardHintsPreference.onShow();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.cardHintsPreference.onHide();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        CardHintsPreference preference = this.cardHintsPreference;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.cardHintsPreference = null;
    }
}
