/*
 * Forwards a click on the card-hints check box to saveHintsSetting on the owning
 * CardHintsPreference, which stores and applies the new state.
 */
package unnamed;

import android.view.View;

final class CardHintsClickListener implements View.OnClickListener {
    private CardHintsPreference owner;

    CardHintsClickListener(CardHintsPreference preference) {
        this.owner = preference;
    }

    @Override
    public final void onClick(View view) {
        this.owner.saveHintsSetting();
    }
}
