/*
 * Check box for the per-player professional-mode flag, whose default is whether the application
 * reports pro mode as available. If it is not available, the box is disabled and a warning is
 * shown. If it is available and the activity is a ThumbnailsGameActivity, a tutorial link appears.
 * Clicks open either a confirmation dialog or the tutorial, and the dialog field allows only one
 * to be open until a dismiss listener clears it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.ThumbnailsGameActivity;
import com.lannetia.pokeristPitaya.R;

public final class MultipleScreensPreference extends PreferenceCheckBox {
    /**
     * Holds the open confirmation or tutorial dialog; null means a click may open a new one.
     */
    Dialog dialog;

    /**
     * Called by both dismiss listeners; it always clears the field and returns null.
     */
    static Dialog clearDialog(MultipleScreensPreference preference, Dialog dialog) {
        preference.dialog = null;
        return null;
    }

    public MultipleScreensPreference(View view, BaseGameActivity activity, GameApplication app) {
        super(view, R.id.MultipleScreensCheckBox, R.id.MultipleScreensLabel,
                SettingsKeys.professionalModeKey(app), app.isProModeAvailable());
        TextView warning = (TextView) view.findViewById(R.id.MultipleScreensNotAvailableWarning);
        if (app.isProModeAvailable()) {
            View tutorial = view.findViewById(R.id.MultipleScreensTutorial);
            if (activity instanceof ThumbnailsGameActivity) {
                tutorial.setVisibility(View.VISIBLE);
                tutorial.setOnClickListener(this);
            }

        } else {
            CheckBox checkBox = this.checkBox;
            checkBox.setEnabled(false);
            warning.setVisibility(View.VISIBLE);
            warning.setText(activity
                    .getString(R.string.Multiple_screen_disabled_warning,
                            new Object[]{Integer.valueOf(20)
                            }));
        }

    }

    @Override
    public final void onClick(View view) {
        // Clicks while a dialog is open are ignored, so repeated taps cannot stack dialogs.
        if (this.dialog == null) {
            switch (view.getId()) {
                case R.id.MultipleScreensLabel:
                case R.id.MultipleScreensCheckBox:
                    // This check matters for label clicks, because the label stays clickable when
                    // the box is disabled. A click on the box itself has already toggled it, so
                    // checked is the value the user picked: OK saves it, and cancel toggles the
                    // box back.
                    if (this.checkBox.isEnabled()) {
                        boolean checked = this.checkBox.isChecked();
                        Context ctx = view.getContext();
                        BaseDialog dialog = new BaseDialog(ctx);
                        dialog.setTitle(R.string.Are_you_sure_you_want_to_switch_multiple_screen_mode_);
                        dialog.setMessage(R.string.switch_multiple_screen_mode_alert_message);
                        dialog.setPositiveButton(R.string.OK, new MultipleScreensConfirmListener(
                                this, checked));
                        dialog.setOnCancelListener(new MultipleScreensCancelListener(
                                this));
                        dialog.setOnDismissListener(new MultipleScreensDismissListener(
                                this));
                        dialog.show();
                        this.dialog = dialog;
                    }
                    break;
                case R.id.MultipleScreensTutorial:
                    // This case is reachable only if the constructor attached this listener, which
                    // it does only for a ThumbnailsGameActivity. The cast relies on the view's
                    // context being that activity.
                    TutorialDialog tutorialDialog = new TutorialDialog(
                            (ThumbnailsGameActivity) view.getContext());
                    tutorialDialog.setOnDismissListener(new TutorialDismissListener(
                            this));
                    tutorialDialog.show();
                    this.dialog = tutorialDialog;
            }
        }

    }
}
