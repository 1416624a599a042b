/*
 * Runs the login screen. It shows either a status line over an animated splash (animator child 0)
 * or the login form (child 1), connects to the server, logs in with the chosen method and reacts
 * to connection and login events. loginStage tells later events what to do: at 0 a NullSink event
 * starts the login, at 1 it returns to the form, 2 marks a login in progress, and 3 marks an
 * update check, during which connection failures are ignored. The chosen LoginMethod is saved to
 * activity preferences in onPause and restored in onViewCreated, which also picks the startup
 * path.
 */
package com.lannetia.pokerist;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.splash.SplashView;
import com.lannetia.pokeristPitaya.R;

import unnamed.UpdateDialogFragment;
import unnamed.UpdateManager;
import unnamed.UpdateDownloader;
import unnamed.CoinFormat;
import unnamed.DimensUtil;
import unnamed.ErrorLogger;
import unnamed.Cursors;
import de.greenrobot.event.EventBus;
import unnamed.BaseDialog;
import unnamed.ConnectionErrorDialog;
import unnamed.ConnectionFailedEvent;
import unnamed.WrappedException;
import unnamed.NullSink;
import unnamed.ConnectingEvent;
import unnamed.NullLogger;
import unnamed.ConnectionHolder;
import unnamed.NameHolder;
import unnamed.LoginListener;
import unnamed.FacebookAuthProvider;
import unnamed.GuestAuthProvider;
import unnamed.LoginMethod;
import unnamed.LoginMethodFactory;
import unnamed.NormalAuthProvider;
import unnamed.AbstractAuthProvider;

public final class LoginFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener, LoginListener {

    /**
     * Clears connectingDialog so the next ConnectionFailedEvent can open a new dialog; the result
     * is always null.
     */
    static ConnectionErrorDialog clearConnectingDialog(final LoginFragment fragment, final ConnectionErrorDialog dialog) {
        fragment.connectingDialog = null;
        return null;
    }

    /**
     * Starts from stage 0. When connected it logs in at once; otherwise it shows Connecting and
     * connects, leaving the login to the NullSink handler. Does nothing once the fragment is
     * detached.
     */
    static void connectAndLogin(final LoginFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.loginStage = 0;
            if (fragment.application.getProtocolClient().isConnected()) {
                fragment.loginWithCurrentMethod();
            }
            else {
                fragment.showStatusResId(R.string.Connecting, 0, true);
                fragment.application.connect();
            }
        }
    }

    /**
     * Skipped when the fragment has no manager. Otherwise it hides this fragment and adds the
     * update screen over it, sharing the same update manager.
     */
    static void showUpdateScreen(final LoginFragment fragment) {
        final android.support.v4.app.FragmentManager manager = fragment.getFragmentManager();
        if (manager != null) {
            fragment.splashView.stopAnimation();
            final UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
            updateDialogFragment.setUpdateManager(fragment.getAuthLauncher());
            manager.beginTransaction().hide(fragment).add(R.id.Root, updateDialogFragment).setTransition(4099).commit();
        }
    }

    /**
     * Stops the splash and switches to the form, but only when another child is on display.
     */
    static void showLoginForm(final LoginFragment fragment) {
        fragment.splashView.stopAnimation();
        if (fragment.loginViewAnimator.getDisplayedChild() != 1) {
            fragment.loginViewAnimator.setDisplayedChild(1);
        }
    }

    /**
     * A detached fragment has no activity, so the null check makes this a no-op then.
     */
    static void finishActivity(final LoginFragment fragment) {
        final android.support.v4.app.FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.application = (GameApplication)this.getActivity().getApplication();
        final View view = inflater.inflate(R.layout.login_main, container, false);
        this.splashView = (SplashView)view.findViewById(R.id.SplashView);
        (this.loginViewAnimator = (ViewAnimator)view.findViewById(R.id.root)).setAnimateFirstView(false);
        view.findViewById(R.id.LoginAsGuestButton).setOnClickListener(this);
        view.findViewById(R.id.LoginWithFacebookButton).setOnClickListener(this);
        view.findViewById(R.id.RegisterButton).setOnClickListener(this);
        view.findViewById(R.id.SignInButton).setOnClickListener(this);
        view.findViewById(R.id.ForgotPasswordButton).setOnClickListener(this);
        this.loginEdit = (EditText)view.findViewById(R.id.login);
        this.passwordEdit = (EditText)view.findViewById(R.id.Password);
        this.statusText = (TextView)view.findViewById(R.id.Text);
        this.alertText = (TextView)view.findViewById(R.id.AlertMessage);
        // The alert starts invisible and only comes back through showAlertMessage. INVISIBLE keeps
        // its space in the layout.
        this.hideAlert();
        this.passwordEdit.setOnEditorActionListener(this);
        return view;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        final long memorySize = this.application.getServerSettings().getFacebookBonus();
        // A bonus of zero or less leaves the bonus text hidden.
        if (memorySize > 0L) {
            final TextView textView = (TextView)view.findViewById(R.id.FbBonus);
            final String[] array = this.getResources().getString(R.string.Login_FB_bonus).split("\\n");
            // The template must split into exactly five lines, or the bonus is not shown.
            if (array.length == 5) {
                final CharSequence bonusText = CoinFormat.formatMoney(memorySize);
                // The bonus goes into the first blank line, or line 3 if there is none.
                int index = 3;
                for (int i = 0; i < array.length; ++i) {
                    final String s = array[i];
                    if (s.length() == 0 || " ".equals(s)) {
                        index = i;
                        break;
                    }
                }
                array[index] = bonusText.toString();
                final Spannable spannable = new SpannableString(Cursors.ofArray(array).join("\n"));
                // Example: the lines "Get", "free", "", "chips", "now" put the bonus at index 2,
                // and start = 2 + 3 + 4 = 9, right after "Get\nfree\n".
                final int start = sumLengthsBefore(array, index);
                spannable.setSpan(new ForegroundColorSpan(-10458), start, start + bonusText.length(), 0);
                textView.setText(spannable);
                textView.setVisibility(View.VISIBLE);
            }
        }
        this.getAuthLauncher().onShow(this.getActivity());
        this.application.getMainMenu().resumeWithSavedUser();
        final SharedPreferences preferences = this.getActivity().getPreferences(0);
        final String string = preferences.getString("LoginMethod", null);
        LoginMethod savedMethod;
        // A saved name that is empty or unknown to LoginMethodFactory falls back to a guest login.
        // A known name reloads that method's own fields from the same preferences.
        if (!TextUtils.isEmpty(string) && (savedMethod = LoginMethodFactory.create(string)) != null) {
            savedMethod.load(preferences);
        }
        else {
            savedMethod = new GuestAuthProvider();
        }
        this.setLoginMethod(savedMethod);
        boolean afterSignOut = false;
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.afterLogin = (PendingAction)arguments.getSerializable("AfterLogin");
            afterSignOut = arguments.getBoolean("AfterSignOut", false);
        }
        // There are three startup paths. After sign-out it sets stage 1 and tries an auto-login.
        // With a refresh pending it takes the please-wait path. Otherwise it sets stage 3 and runs
        // an update check, whose result LoginUpdateCallback handles.
        if (afterSignOut) {
            // The password is cleared on sign-out before auto-login, so it is not left in the
            // form.
            this.passwordEdit.setText("");
            this.loginStage = 1;
            this.loginMethod.tryAutoLogin(this.getActivity(), this);
            if (!(this.loginMethod instanceof FacebookAuthProvider)) {
                com.facebook.av session = com.facebook.av.h();
                if (session == null) {
                    session = com.facebook.av.a(this.getActivity());
                }
                if (session != null) {
                    session.g();
                }
            }
        }
        else if (this.application.isRefreshPending()) {
            EventBus.getDefault().post(new NullLogger());
            this.showStatusResId(R.string.Please_wait, 0, true);
            // Posted to the view's queue so showPleaseWait runs after this setup returns.
            this.loginEdit.post(new LoginPleaseWaitRunnable(this));
        }
        else {
            this.loginStage = 3;
            this.getAuthLauncher().checkForUpdate(this.application, new LoginUpdateCallback(this));
        }
    }

    private static int sumLengthsBefore(final String[] array, final int count) {
        // Starts at count to add one newline for each line before the index, matching the join
        // with "\n".
        int sum = count;
        for (int i = 0; i < count; ++i) {
            sum += array[i].length();
        }
        return sum;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onViewCreated, so a destroyed view gets no more events.
        EventBus.getDefault().unregister(this);
        this.splashView.release();
        this.getAuthLauncher().dismiss(this.getActivity());
    }

    @Override
    public final void showStatus(final int messageResId, final int iconResId, final boolean animate) {
        // Skipped once the activity is gone or finishing, since getString needs an attached
        // fragment.
        if (!this.isActivityGone()) {
            this.showStatus(this.getString(messageResId), iconResId, animate);
        }
    }

    @Override
    public final void showStatusText(final CharSequence charSequence, final int iconResId, final boolean animate) {
        if (!this.isActivityGone()) {
            this.showStatus(charSequence, iconResId, true);
        }
    }

    private void showStatusResId(final int messageResId, final int iconResId, final boolean animate) {
        if (!this.isActivityGone()) {
            this.showStatus(this.getText(messageResId), 0, true);
        }
    }

    private void showStatus(final CharSequence text, final int iconResId, final boolean animate) {
        this.statusText.setText(text);
        Drawable drawable;
        // Only a positive icon id draws an icon, bounded to a 14 dp square; zero clears it.
        if (iconResId > 0) {
            drawable = this.getResources().getDrawable(iconResId);
            final int size = DimensUtil.dpToPixels(14);
            drawable.setBounds(0, 0, size, size);
        }
        else {
            drawable = null;
        }
        this.statusText.setCompoundDrawables(drawable, null, null, null);
        // Any status switches to the status view and hides the form.
        if (this.loginViewAnimator.getDisplayedChild() != 0) {
            this.loginViewAnimator.setDisplayedChild(0);
        }
        if (animate) {
            this.splashView.startAnimation(2500L);
        }
        else {
            this.splashView.stopAnimation();
        }
    }

    private String getLoginText() {
        return this.loginEdit.getText().toString();
    }

    private String getPasswordText() {
        return this.passwordEdit.getText().toString();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.application.getTracker().trackPage("/Login");
        if (this.resumeSplash) {
            this.splashView.startAnimation(2500L);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        final Activity activity = this.getActivity();
        final LoginMethod loginMethod = this.loginMethod;
        // commit writes synchronously, so the method is stored before the fragment can be
        // destroyed.
        final SharedPreferences.Editor edit = activity.getPreferences(0).edit();
        edit.putString("LoginMethod", loginMethod.getProviderName());
        loginMethod.save(edit);
        edit.commit();
        // Remembers whether the splash was running so onResume can restart it.
        this.resumeSplash = this.splashView.isAnimating();
        this.splashView.stopAnimation();
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        boolean handled = false;
        // keyEvent is null for an IME action. Otherwise only key-down counts, so one key press
        // does not submit twice. Both fields must be filled.
        if ((keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) && this.canSubmitLogin()) {
            ((InputMethodManager)this.application.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.loginEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            this.submitLogin();
            handled = true;
        }
        return handled;
    }

    private boolean canSubmitLogin() {
        return !TextUtils.isEmpty(this.getLoginText()) && !TextUtils.isEmpty(this.getPasswordText());
    }

    private void showLoginError(final String s) {
        final android.support.v4.app.FragmentActivity activity = this.getActivity();
        if (activity != null) {
            final BaseDialog dialog = new BaseDialog(activity);
            dialog.setTitle(R.string.login_error_title);
            dialog.setMessage(s);
            // Retry only closes the dialog; a cancel returns to the form through
            // LoginCancelListener.
            dialog.setPositiveButton(R.string.Retry, BaseDialog.DISMISS_LISTENER);
            dialog.setOnCancelListener(new LoginCancelListener(this));
            dialog.show();
        }
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.LoginWithFacebookButton:
                // Facebook and guest logins act only while the form is shown; the password is
                // cleared first.
                if (this.loginViewAnimator.getDisplayedChild() == 1) {
                    this.passwordEdit.setText(null);
                    this.setLoginMethod(new FacebookAuthProvider());
                    this.loginWithCurrentMethod();
                    break;
                }
                break;
            case R.id.LoginAsGuestButton:
                if (this.loginViewAnimator.getDisplayedChild() == 1) {
                    this.passwordEdit.setText(null);
                    this.setLoginMethod(new GuestAuthProvider());
                    this.loginWithCurrentMethod();
                    break;
                }
                break;
            case R.id.RegisterButton:
                final android.support.v4.app.FragmentManager manager = this.getFragmentManager();
                if (manager != null) {
                    // Added to the back stack with this fragment hidden, so Back brings the login
                    // form back.
                    manager.beginTransaction().add(R.id.Root, new RegistrationFragment()).hide(this).addToBackStack((String)null).setTransition(4099).commit();
                    break;
                }
                break;
            case R.id.SignInButton:
                this.submitLogin();
                break;
            case R.id.ForgotPasswordButton:
                // Stage 1 means a later NullSink event returns to the form.
                this.loginStage = 1;
                final RestorePasswordDialog restorePasswordDialog = new RestorePasswordDialog(this.getActivity());
                restorePasswordDialog.setEmail(this.loginEdit.getText());
                // On dismiss, the dialog's email is copied back into the login field.
                restorePasswordDialog.setOnDismissListener(new LoginDismissListener(this));
                restorePasswordDialog.show();
                break;
        }
    }

    private void submitLogin() {
        // Needs both fields filled and the form visible; the typed values become a new
        // NormalAuthProvider.
        if (this.canSubmitLogin() && this.loginViewAnimator.getDisplayedChild() == 1) {
            final NormalAuthProvider normalAuthProvider = new NormalAuthProvider();
            normalAuthProvider.setLogin(this.getLoginText());
            normalAuthProvider.setPassword(this.getPasswordText());
            this.setLoginMethod(normalAuthProvider);
            this.loginWithCurrentMethod();
        }
    }

    @Override
    public final void onLoginEnded() {
        if (!this.isActivityGone()) {
            this.setLoginMethod(new GuestAuthProvider());
            this.showStatusResId(R.string.Please_wait, 0, true);
            this.splashView.setAnimationListener(new LoginSplashCallback(this));
        }
    }

    private boolean isActivityGone() {
        return this.getActivity() == null || this.getActivity().isFinishing();
    }

    @Override
    public final void showError(final String s) {
        // Logs the message, resets as onLoginEnded does, then shows the message in an alert.
        if (!this.isActivityGone()) {
            ErrorLogger.info(s);
            this.onLoginEnded();
            BaseDialog.showFragmentAlert(this, this.getString(R.string.Error), s);
        }
    }

    @Override
    public final void onLoginSuccess(final AbstractAuthProvider loginMethod) {
        // Stores the method as the user account and sets stage 0. When connected it logs in to the
        // server at once; otherwise it only shows Connecting.
        if (!this.isActivityGone()) {
            this.loginMethod = loginMethod;
            this.application.setUserAccount(loginMethod);
            this.loginStage = 0;
            if (this.application.getProtocolClient().isConnected()) {
                this.application.login();
            }
            else {
                this.showStatusResId(R.string.Connecting, 0, true);
            }
        }
    }

    final void loginWithCurrentMethod() {
        this.hideAlert();
        // Stage 2 is set before the login starts, so NullSink events that arrive meanwhile are
        // ignored.
        this.loginStage = 2;
        this.loginMethod.login(this.getActivity(), this);
    }

    final void showPleaseWait() {
        this.showStatusResId(R.string.Please_wait, 0, true);
        // LoginSplashDelayCallback opens the game once the current splash cycle ends.
        this.splashView.setAnimationListener(new LoginSplashDelayCallback(this));
    }

    private void showAlertMessage(final int text) {
        this.alertText.setVisibility(View.VISIBLE);
        this.alertText.setText(text);
    }

    private void hideAlert() {
        this.alertText.setVisibility(View.INVISIBLE);
    }

    private void setLoginMethod(final LoginMethod loginMethod) {
        // Only a NormalAuthProvider fills the two fields; other methods leave the text as it is.
        if ((this.loginMethod = loginMethod) instanceof NormalAuthProvider) {
            final NormalAuthProvider normalAuthProvider = (NormalAuthProvider)loginMethod;
            this.loginEdit.setText(normalAuthProvider.getLogin());
            this.passwordEdit.setText(normalAuthProvider.getPassword());
        }
    }

    public final void onEvent(final ConnectionHolder event) {
        // While the fragment is visible, this event leads through showPleaseWait to the game
        // screen.
        if (!this.isHidden()) {
            this.showPleaseWait();
        }
    }

    public final void onEvent(final NameHolder nameHolder) {
        // Server error names are matched by exact text, and a dropped client reconnects first
        // instead of reporting. "Invalid session" retries auto-login. The two known texts return
        // to the form with an inline alert. Anything else goes into a Retry dialog, which reads
        // "Error" when the name is null.
        if (!this.application.getProtocolClient().isConnected()) {
            this.showStatusResId(R.string.Connecting, 0, true);
            this.application.connect();
        }
        else {
            this.splashView.stopAnimation();
            this.loginStage = 1;
            final String name = nameHolder.getName();
            if ("Invalid session".equals(name)) {
                this.loginMethod.tryAutoLogin(this.getActivity(), this);
            }
            else if ("Invalid login or password".equals(name)) {
                this.onLoginEnded();
                this.showAlertMessage(R.string.Invalid_login_or_password_);
            }
            else if ("Too many accounts registered from this device".equals(name)) {
                this.onLoginEnded();
                this.showAlertMessage(R.string.error_too_many_accounts);
            }
            else if (name != null) {
                this.showLoginError(name);
            }
            else {
                this.showLoginError("Error");
            }
        }
    }

    public final void onEventMainThread(final NullSink event) {
        if (!this.isHidden()) {
            // Stages 2 and 3 ignore this event.
            switch (this.loginStage) {
                case 0: {
                    this.loginWithCurrentMethod();
                    break;
                }
                case 1: {
                    this.onLoginEnded();
                    break;
                }
            }
        }
    }

    public final void onEventMainThread(final ConnectionFailedEvent event) {
        // Hidden fragments and the update-check stage ignore connection failures. connectingDialog
        // keeps it to one dialog at a time.
        if (!this.isHidden() && this.loginStage != 3) {
            this.splashView.stopAnimation();
            if (this.connectingDialog == null) {
                final ConnectionErrorDialog connectingDialog = new LoginConnectingDialog(this, this.getActivity());
                // Cancelling the dialog finishes the activity.
                connectingDialog.setOnCancelListener(new LoginDismissFinishListener(this));
                connectingDialog.setOnDismissListener(new ConnectingDialogDismissListener(this));
                connectingDialog.show();
                this.connectingDialog = connectingDialog;
            }
        }
    }

    public final void onEventMainThread(final WrappedException event) {
        // Updates the status only while the status view is showing, not over the form.
        if (!this.isHidden() && this.loginViewAnimator.getDisplayedChild() == 0) {
            this.showStatusResId(R.string.Connecting, 0, true);
        }
    }

    public final void onEventMainThread(final ConnectingEvent event) {
        // A new connection attempt closes any open error dialog.
        if (this.connectingDialog != null) {
            this.connectingDialog.dismiss();
        }
    }

    public final void loginWithCredentials(final NormalAuthProvider loginMethod) {
        this.setLoginMethod(loginMethod);
        // Stage 2 is set even when not connected; the login itself starts here only if the client
        // is connected.
        this.loginStage = 2;
        if (this.application.getProtocolClient().isConnected()) {
            this.loginWithCurrentMethod();
        }
    }

    public final void resumeLogin() {
        // Delegates to the method's cancelPending with the current activity.
        this.loginMethod.cancelPending(this.getActivity());
    }

    /**
     * Read from the "AfterLogin" argument and passed to createGameIntent when the game opens.
     */
    PendingAction afterLogin;
    GameApplication application;
    EditText loginEdit;
    ViewAnimator loginViewAnimator;
    /**
     * 0 means log in on NullSink, 1 means back to the form, 2 means login running and 3 means
     * update check; see the NullSink and ConnectionFailedEvent handlers.
     */
    int loginStage;
    SplashView splashView;
    /**
     * Non-null while a connection-error dialog is open.
     */
    ConnectionErrorDialog connectingDialog;
    private EditText passwordEdit;
    private TextView statusText;
    private TextView alertText;
    /**
     * Whether the splash was animating at the last onPause.
     */
    private boolean resumeSplash;
    private UpdateManager authLauncher;
    private LoginMethod loginMethod;

    public LoginFragment() {
        // Guest by default, so loginMethod is set before onViewCreated restores the saved one.
        this.loginMethod = new GuestAuthProvider();
    }

    /**
     * Created once on first use: a plain UpdateManager below API 9, otherwise an UpdateDownloader.
     * The same instance serves onShow, checkForUpdate, dismiss and the update screen.
     */
    final UpdateManager getAuthLauncher() {
        if (this.authLauncher == null) {
            this.authLauncher = (Build.VERSION.SDK_INT < 9) ? new UpdateManager() : new UpdateDownloader();
        }
        return this.authLauncher;
    }

}
