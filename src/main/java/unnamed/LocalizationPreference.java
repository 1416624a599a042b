/*
 * Check box for the "SettingsEnableLocalization" flag, default true, that asks for confirmation
 * before saving instead of saving on click. Its row is hidden when the default locale's language
 * is "en".
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lannetia.pokeristPitaya.R;

import java.util.Locale;

final class LocalizationPreference extends PreferenceCheckBox {
    LocalizationPreference(View view) {
        super(view, R.id.LocalizationCheckBox, R.id.LocalizationLabel,
                "SettingsEnableLocalization", true);
        if ("en".equals(Locale.getDefault().getLanguage())) {
            view.findViewById(R.id.LocalizationRow).setVisibility(View.GONE);
        }

    }

    @Override
    public final void onClick(View view) {
        // A click on the box has already toggled it, so checked is the new value and picks the
        // matching title. A label click goes through performClick, which toggles the box and comes
        // back here with the box as the view.
        if (view == this.checkBox) {
            boolean checked = this.checkBox.isChecked();
            Context ctx = view.getContext();
            BaseDialog dialog = new BaseDialog(ctx);
            dialog.setTitle(checked ?
                    R.string.Are_you_sure_you_want_to_enable_localization_ :
                    R.string.Are_you_sure_you_want_to_disable_localization_);
            dialog.setMessage(R.string.change_localization_alert_message);
            dialog.setPositiveButton(R.string.OK, new LocalizationConfirmListener(this,
                    checked));
            dialog.setOnCancelListener(new LocalizationCancelListener(this));
            dialog.show();
        } else {
            this.checkBox.performClick();
        }

    }
}
