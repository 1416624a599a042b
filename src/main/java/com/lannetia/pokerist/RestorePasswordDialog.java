/*
 * Dialog with one e-mail field. Restore sends a GET request with that e-mail, plus parameters
 * added by DeviceTracker.addDeviceParams, to the game site's restore_password.php. The site's text
 * answer is shown in a new dialog; a network error shows a connection error message instead.
 */
package com.lannetia.pokerist;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lannetia.pokeristPitaya.R;

import unnamed.BaseDialog;
import unnamed.DeviceTracker;
import unnamed.UrlBuilder;

// Asks the game's site to send the password of the account with this e-mail to it.
final class RestorePasswordDialog extends BaseDialog implements DialogInterface.OnClickListener, Response.Listener<String>, Response.ErrorListener {

    /**
     * The activity is kept so the answer can be shown after this dialog has closed.
     */
    private final Activity activity;
    private final EditText emailEdit;

    RestorePasswordDialog(final Activity activity) {
        super(activity);
        this.activity = activity;
        this.emailEdit = new EditText(activity);
        this.emailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        this.emailEdit.setSingleLine(true);
        setTitle(R.string.Restore);
        setView(this.emailEdit);
        setPositiveButton(R.string.Restore, this);
        setNegativeButton(R.string.Cancel, BaseDialog.DISMISS_LISTENER);
    }

    /**
     * Lets the caller pre-fill the field, for example with an e-mail typed on the login screen.
     */
    final void setEmail(final CharSequence email) {
        this.emailEdit.setText(email);
    }

    final CharSequence getEmail() {
        return this.emailEdit.getText();
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final String email = getEmail().toString().trim();
        // A blank e-mail sends nothing.
        if (TextUtils.isEmpty(email)) {
            return;
        }
        final String url = DeviceTracker.addDeviceParams(this.activity, UrlBuilder.http().host("base.game.example")
                .path("/poker/restore_password.php").withParam("email", email)).toString();
        // This dialog is both the success listener and the error listener of the request.
        final StringRequest request = new StringRequest(Request.Method.GET, url, this, this);
        // Caching is off, so every tap reaches the server instead of reusing an earlier answer.
        request.setShouldCache(false);
        ((GameApplication)this.activity.getApplication()).getRequestQueue().add(request);
    }

    @Override
    public final void onResponse(final String message) {
        // The answer is dropped if the activity is finishing, since a dialog cannot be shown on
        // it.
        if (!this.activity.isFinishing()) {
            BaseDialog.show(this.activity, this.activity.getText(R.string.Restore), message);
        }
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        if (!this.activity.isFinishing()) {
            // The Volley error's details are not shown; the player gets the generic connection
            // error text.
            BaseDialog.show(this.activity, this.activity.getText(R.string.Error), this.activity.getText(R.string.connection_error_message));
        }
    }
}
