/*
 * Builds the registration form in code, as a vertical layout with an e-mail, password and nickname
 * field. Create sends createProfile along with the device ids. RegistrationCallback then calls
 * onRegistered, which pops this screen and signs in through the login fragment, or onFailed, which
 * re-enables the button and shows the error. The button stays disabled while a request is pending,
 * so only one request is in flight at a time.
 */
package com.lannetia.pokerist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;

import unnamed.BaseDialog;
import unnamed.DeviceIds;
import unnamed.NormalAuthProvider;

// Creates a profile with an e-mail, a password and a nickname, then signs in with it.
public final class RegistrationFragment extends Fragment implements View.OnClickListener {

    private EditText emailEdit;
    private EditText passwordEdit;
    private EditText nickEdit;
    private Button createButton;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(inflater.getContext());
        title.setText(R.string.Register_in_order_to_play_on_other_devices);
        layout.addView(title);
        // The input types select the e-mail keyboard and the masked password entry.
        this.emailEdit = addEdit(layout, "E-mail", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        this.passwordEdit = addEdit(layout, "Password", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.nickEdit = addEdit(layout, "Nickname", InputType.TYPE_CLASS_TEXT);
        this.createButton = new Button(inflater.getContext());
        this.createButton.setText(R.string.Create);
        this.createButton.setOnClickListener(this);
        layout.addView(this.createButton);
        return layout;
    }

    private static EditText addEdit(final LinearLayout layout, final CharSequence hint, final int inputType) {
        final EditText edit = new EditText(layout.getContext());
        edit.setHint(hint);
        edit.setInputType(inputType);
        // Single-line fields keep the Enter key from adding line breaks to an e-mail, password or
        // nickname.
        edit.setSingleLine(true);
        layout.addView(edit);
        return edit;
    }

    @Override
    public final void onClick(final View view) {
        // The e-mail is trimmed but the password is not, so spaces in a password are kept.
        final String email = this.emailEdit.getText().toString().trim();
        final String password = this.passwordEdit.getText().toString();
        // With an empty e-mail or password nothing is sent and no message is shown.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            return;
        }
        final String nick = this.nickEdit.getText().toString().trim();
        // Disabling the button blocks a second request until onFailed turns it back on.
        this.createButton.setEnabled(false);
        final GameApplication application = (GameApplication)getActivity().getApplication();
        // An empty nickname is sent as null.
        application.getProtocolClient().createProfile(email, password, TextUtils.isEmpty(nick) ? null : nick,
                DeviceIds.getPokeristId(), DeviceIds.getSerialId(), new RegistrationCallback(this, email, password));
    }

    // the profile exists: back to the login screen, which signs in with it
    final void onRegistered(final String email, final String password) {
        // Without a fragment manager the fragment is detached, and nothing is done.
        final FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        // This screen is popped first so the login fragment, found by its "Login" tag, is back on
        // top before it signs in.
        manager.popBackStack();
        final LoginFragment login = (LoginFragment)manager.findFragmentByTag("Login");
        if (login != null) {
            final NormalAuthProvider provider = new NormalAuthProvider();
            provider.setLogin(email);
            provider.setPassword(password);
            // The new credentials go to the login screen as a NormalAuthProvider, just as a typed
            // login would.
            login.loginWithCredentials(provider);
        }
    }

    final void onFailed(final String message) {
        // The button is re-enabled even when the activity is gone.
        this.createButton.setEnabled(true);
        if (getActivity() != null) {
            BaseDialog.show(getActivity(), getText(R.string.Error), message == null ? getText(R.string.Error) : message);
        }
    }
}
