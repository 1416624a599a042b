/*
 * Ties one check box and its label to a boolean in the app-private shared preferences file named
 * in the code. refresh shows the stored value or the default, and each box click saves the new
 * state and posts a PreferenceChangedEvent. Subclasses override onClick to ask for confirmation
 * before calling saveAndNotify.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import de.greenrobot.event.EventBus;

class PreferenceCheckBox implements Preference, View.OnClickListener {
    protected final CheckBox checkBox;
    private String prefKey;
    private boolean defaultValue;

    public PreferenceCheckBox(final View view, int checkId, int labelId, String key, boolean isDefault) {
        this.prefKey = key;
        this.defaultValue = isDefault;
        this.checkBox = (CheckBox) view.findViewById(checkId);
        this.checkBox.setOnClickListener(this);
        view.findViewById(labelId).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The box toggles before this listener runs, so isChecked is the new value. For a label
        // click, performClick toggles the box and calls back here with the box as the view.
        if (view == this.checkBox) {
            this.saveAndNotify(this.checkBox.isChecked());
        } else {
            this.checkBox.performClick();
        }

    }

    @Override
    public void refresh() {
        boolean isChecked = this.checkBox.getContext().getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE)
                .getBoolean(this.prefKey, this.defaultValue);
        this.checkBox.setChecked(isChecked);
    }

    protected final void saveAndNotify(boolean value) {
        Context context = this.checkBox.getContext();
        String key = this.prefKey;
        SharedPreferences prefs = context.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, so subscribers that read the file when the event arrives
        // see the new value.
        editor.commit();
        EventBus.getDefault().post(new PreferenceChangedEvent(key, value));
    }
}
