package com.lannetia.pokerist;

import android.app.Activity;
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
import unnamed.PreGingerbreadUpdateManager;
import unnamed.GingerbreadUpdateManager;
import unnamed.CoinFormat;
import unnamed.DimensUtil;
import unnamed.ErrorLogger;
import unnamed.Cursors;
import unnamed.EventBus;
import unnamed.BaseDialog;
import unnamed.ConnectionErrorDialog;
import unnamed.ConnectionErrorEvent;
import unnamed.WrappedException;
import unnamed.ConnectedEvent;
import unnamed.ConnectionRestoredEvent;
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

    static ConnectionErrorDialog clearConnectingDialog(final LoginFragment fragment, final ConnectionErrorDialog dialog) {
        fragment.connectingDialog = null;
        return null;
    }

    static void connectAndLogin(final LoginFragment fragment) {
        if (fragment.d() != null) {
            fragment.loginStage = 0;
            if (fragment.application.getLoginManager().isConnected()) {
                fragment.loginWithCurrentMethod();
            }
            else {
                fragment.showStatusResId(R.string.Connecting, 0, true);
                fragment.application.beginSession();
            }
        }
    }

    static void showUpdateScreen(final LoginFragment fragment) {
        final android.support.v4.app.m manager = fragment.f();
        if (manager != null) {
            fragment.splashView.stopAnimation();
            final UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
            updateDialogFragment.setUpdateManager(fragment.getAuthLauncher());
            manager.a().b(fragment).a(R.id.Root, updateDialogFragment).a(4099).a();
        }
    }

    static void showLoginForm(final LoginFragment fragment) {
        fragment.splashView.stopAnimation();
        if (fragment.loginViewAnimator.getDisplayedChild() != 1) {
            fragment.loginViewAnimator.setDisplayedChild(1);
        }
    }

    static void finishActivity(final LoginFragment fragment) {
        final android.support.v4.app.g activity = fragment.d();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final View a(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.application = (GameApplication)this.d().getApplication();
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
        this.hideAlert();
        this.passwordEdit.setOnEditorActionListener(this);
        return view;
    }

    @Override
    public final void a(final View view, final Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        EventBus.getDefault().register(this);
        final long memorySize = this.application.getMemorySize();
        if (memorySize > 0L) {
            final TextView textView = (TextView)view.findViewById(R.id.FbBonus);
            final String[] array = this.e().getString(R.string.Login_FB_bonus).split("\\n");
            if (array.length == 5) {
                final CharSequence bonusText = CoinFormat.formatAmount(memorySize);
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
                final int start = sumLengthsBefore(array, index);
                spannable.setSpan(new ForegroundColorSpan(-10458), start, start + bonusText.length(), 0);
                textView.setText(spannable);
                textView.setVisibility(0);
            }
        }
        this.getAuthLauncher().onShow(this.d());
        this.application.getMainMenu().init();
        final SharedPreferences preferences = this.d().getPreferences(0);
        final String string = preferences.getString("LoginMethod", null);
        LoginMethod savedMethod;
        if (!TextUtils.isEmpty(string) && (savedMethod = LoginMethodFactory.create(string)) != null) {
            savedMethod.load(preferences);
        }
        else {
            savedMethod = new GuestAuthProvider();
        }
        this.setLoginMethod(savedMethod);
        boolean afterSignOut = false;
        final Bundle arguments = this.c();
        if (arguments != null) {
            this.afterLogin = (PendingAction)arguments.getSerializable("AfterLogin");
            afterSignOut = arguments.getBoolean("AfterSignOut", false);
        }
        if (afterSignOut) {
            this.passwordEdit.setText("");
            this.loginStage = 1;
            this.loginMethod.tryAutoLogin(this.d(), this);
            if (!(this.loginMethod instanceof FacebookAuthProvider)) {
                com.facebook.av session = com.facebook.av.h();
                if (session == null) {
                    session = com.facebook.av.a(this.d());
                }
                if (session != null) {
                    session.g();
                }
            }
        }
        else if (this.application.isRefreshPending()) {
            EventBus.getDefault().post(new NullLogger());
            this.showStatusResId(R.string.Please_wait, 0, true);
            this.loginEdit.post(new LoginPleaseWaitRunnable(this));
        }
        else {
            this.loginStage = 3;
            this.getAuthLauncher().checkForUpdate(this.application, new LoginUpdateCallback(this));
        }
    }

    private static int sumLengthsBefore(final String[] array, final int count) {
        int sum = count;
        for (int i = 0; i < count; ++i) {
            sum += array[i].length();
        }
        return sum;
    }

    @Override
    public final void p() {
        super.p();
        EventBus.getDefault().unregister(this);
        this.splashView.release();
        this.getAuthLauncher().dismiss(this.d());
    }

    @Override
    public final void showProgress(final int messageResId, final int iconResId, final boolean animate) {
        if (!this.isActivityGone()) {
            this.showStatus(this.b(messageResId), iconResId, animate);
        }
    }

    @Override
    public final void showProgressText(final CharSequence charSequence, final int iconResId, final boolean animate) {
        if (!this.isActivityGone()) {
            this.showStatus(charSequence, iconResId, true);
        }
    }

    private void showStatusResId(final int messageResId, final int iconResId, final boolean animate) {
        if (!this.isActivityGone()) {
            this.showStatus(this.a(messageResId), 0, true);
        }
    }

    private void showStatus(final CharSequence text, final int iconResId, final boolean animate) {
        this.statusText.setText(text);
        Drawable drawable;
        if (iconResId > 0) {
            drawable = this.e().getDrawable(iconResId);
            final int size = DimensUtil.dpToPx(14);
            drawable.setBounds(0, 0, size, size);
        }
        else {
            drawable = null;
        }
        this.statusText.setCompoundDrawables(drawable, null, null, null);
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
    public final void m() {
        super.m();
        this.application.getAnalyticsTracker().trackScreen("/Login");
        if (this.resumeSplash) {
            this.splashView.startAnimation(2500L);
        }
    }

    @Override
    public final void n() {
        super.n();
        final Activity activity = this.d();
        final LoginMethod loginMethod = this.loginMethod;
        final SharedPreferences.Editor edit = activity.getPreferences(0).edit();
        edit.putString("LoginMethod", loginMethod.getProviderName());
        loginMethod.save(edit);
        edit.commit();
        this.resumeSplash = this.splashView.isAnimating();
        this.splashView.stopAnimation();
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        boolean handled = false;
        if ((keyEvent == null || keyEvent.getAction() == 0) && this.canSubmitLogin()) {
            ((InputMethodManager)this.application.getSystemService("input_method")).hideSoftInputFromWindow(this.loginEdit.getWindowToken(), 2);
            this.submitLogin();
            handled = true;
        }
        return handled;
    }

    private boolean canSubmitLogin() {
        return !TextUtils.isEmpty(this.getLoginText()) && !TextUtils.isEmpty(this.getPasswordText());
    }

    private void showLoginError(final String s) {
        final android.support.v4.app.g activity = this.d();
        if (activity != null) {
            final BaseDialog dialog = new BaseDialog(activity);
            dialog.setTitle(R.string.login_error_title);
            dialog.setMessageText(s);
            dialog.setPositiveButton(R.string.Retry, BaseDialog.DISMISS_LISTENER);
            dialog.setOnCancelListener(new LoginCancelListener(this));
            dialog.show();
        }
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.LoginWithFacebookButton:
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
                final android.support.v4.app.m manager = this.f();
                if (manager != null) {
                    manager.a().a(R.id.Root, new RegistrationFragment()).b(this).a((String)null).a(4099).a();
                    break;
                }
                break;
            case R.id.SignInButton:
                this.submitLogin();
                break;
            case R.id.ForgotPasswordButton:
                this.loginStage = 1;
                final RestorePasswordDialog restorePasswordDialog = new RestorePasswordDialog(this.d());
                restorePasswordDialog.setEmail(this.loginEdit.getText());
                restorePasswordDialog.setOnDismissListener(new LoginDismissListener(this));
                restorePasswordDialog.show();
                break;
        }
    }

    private void submitLogin() {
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
        return this.d() == null || this.d().isFinishing();
    }

    @Override
    public final void showError(final String s) {
        if (!this.isActivityGone()) {
            ErrorLogger.log(s);
            this.onLoginEnded();
            BaseDialog.showFragmentAlert(this, this.b(R.string.Error), s);
        }
    }

    @Override
    public final void onLoginSuccess(final AbstractAuthProvider loginMethod) {
        if (!this.isActivityGone()) {
            this.loginMethod = loginMethod;
            this.application.setUserAccount(loginMethod);
            this.loginStage = 0;
            if (this.application.getLoginManager().isConnected()) {
                this.application.startLoginRequest();
            }
            else {
                this.showStatusResId(R.string.Connecting, 0, true);
            }
        }
    }

    final void loginWithCurrentMethod() {
        this.hideAlert();
        this.loginStage = 2;
        this.loginMethod.login(this.d(), this);
    }

    final void showPleaseWait() {
        this.showStatusResId(R.string.Please_wait, 0, true);
        this.splashView.setAnimationListener(new LoginSplashDelayCallback(this));
    }

    private void showAlertMessage(final int text) {
        this.alertText.setVisibility(0);
        this.alertText.setText(text);
    }

    private void hideAlert() {
        this.alertText.setVisibility(4);
    }

    private void setLoginMethod(final LoginMethod loginMethod) {
        if ((this.loginMethod = loginMethod) instanceof NormalAuthProvider) {
            final NormalAuthProvider normalAuthProvider = (NormalAuthProvider)loginMethod;
            this.loginEdit.setText(normalAuthProvider.getLogin());
            this.passwordEdit.setText(normalAuthProvider.getPassword());
        }
    }

    public final void onEvent(final ConnectionHolder event) {
        if (!this.h()) {
            this.showPleaseWait();
        }
    }

    public final void onEvent(final NameHolder nameHolder) {
        if (!this.application.getLoginManager().isConnected()) {
            this.showStatusResId(R.string.Connecting, 0, true);
            this.application.beginSession();
        }
        else {
            this.splashView.stopAnimation();
            this.loginStage = 1;
            final String name = nameHolder.getName();
            if ("Invalid session".equals(name)) {
                this.loginMethod.tryAutoLogin(this.d(), this);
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

    public final void onEventMainThread(final ConnectedEvent event) {
        if (!this.h()) {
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

    public final void onEventMainThread(final ConnectionErrorEvent event) {
        if (!this.h() && this.loginStage != 3) {
            this.splashView.stopAnimation();
            if (this.connectingDialog == null) {
                final ConnectionErrorDialog connectingDialog = new LoginConnectingDialog(this, this.d());
                connectingDialog.setOnCancelListener(new LoginDismissFinishListener(this));
                connectingDialog.setOnDismissListener(new LoginDismissListener2(this));
                connectingDialog.show();
                this.connectingDialog = connectingDialog;
            }
        }
    }

    public final void onEventMainThread(final WrappedException event) {
        if (!this.h() && this.loginViewAnimator.getDisplayedChild() == 0) {
            this.showStatusResId(R.string.Connecting, 0, true);
        }
    }

    public final void onEventMainThread(final ConnectionRestoredEvent event) {
        if (this.connectingDialog != null) {
            this.connectingDialog.dismiss();
        }
    }

    public final void loginWithCredentials(final NormalAuthProvider loginMethod) {
        this.setLoginMethod(loginMethod);
        this.loginStage = 2;
        if (this.application.getLoginManager().isConnected()) {
            this.loginWithCurrentMethod();
        }
    }

    public final void resumeLogin() {
        this.loginMethod.cancelPending(this.d());
    }

    PendingAction afterLogin;
    GameApplication application;
    EditText loginEdit;
    ViewAnimator loginViewAnimator;
    int loginStage;
    SplashView splashView;
    ConnectionErrorDialog connectingDialog;
    private EditText passwordEdit;
    private TextView statusText;
    private TextView alertText;
    private boolean resumeSplash;
    private UpdateManager authLauncher;
    private LoginMethod loginMethod;

    public LoginFragment() {
        this.loginMethod = new GuestAuthProvider();
    }

    final UpdateManager getAuthLauncher() {
        if (this.authLauncher == null) {
            this.authLauncher = (Build.VERSION.SDK_INT < 9) ? new PreGingerbreadUpdateManager() : new GingerbreadUpdateManager();
        }
        return this.authLauncher;
    }

}
