/*
 * Base class for the game screen's panels, tracking three flags. shown is set by the presenter,
 * active follows shown while the fragment is attached, and stopped mirrors the fragment's start
 * and stop calls. Subclasses react through onActivate and onDeactivate, which the guards in
 * activate and deactivate run once for each change.
 */
package com.lannetia.pokerist;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import unnamed.HintsDialog;

// A panel of the game screen (main menu, lobby, a table, the message center...). The presenter marks the
// panel that is on top as shown; a shown panel is active while the game window has the focus.
public abstract class BaseGameFragment extends Fragment {

    public GameApplication application;
    private boolean shown;
    private boolean active;
    /**
     * Starts true because the fragment counts as stopped until onStart runs.
     */
    private boolean stopped = true;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The application is cached here so getPreferences and subclasses can use it after
        // attachment.
        this.application = (GameApplication)activity.getApplication();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Drawable background = createBackground(getActivity().getTheme());
        if (background != null) {
            view.setBackgroundDrawable(background);
        }
        addScreensButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.stopped = false;
    }

    @Override
    public void onStop() {
        this.stopped = true;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Deactivating before the view goes lets onDeactivate still reach the view.
        deactivate();
        super.onDestroyView();
    }

    public final BaseGameActivity getGameActivity() {
        return (BaseGameActivity)getActivity();
    }

    public final SharedPreferences getPreferences() {
        // A panel's preferences are the application's private shared preferences under this fixed
        // name.
        return this.application.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE);
    }

    public void setShown(final boolean shown) {
        this.shown = shown;
        if (shown) {
            activate();
        }
        else {
            deactivate();
        }
    }

    public final boolean isShown() {
        return this.shown;
    }

    public void activate() {
        // A panel that is shown but not yet attached stays inactive; a later activate call, once
        // it has an activity, turns it on.
        if (this.shown && !this.active && getActivity() != null) {
            this.active = true;
            onActivate();
        }
    }

    public void deactivate() {
        // The guard makes repeated calls harmless: onDeactivate runs only once after each
        // activation.
        if (this.active) {
            this.active = false;
            onDeactivate();
        }
    }

    protected void onActivate() {
    }

    protected void onDeactivate() {
    }

    public final boolean isActive() {
        return this.active;
    }

    // the fragment can no longer show anything: answers that come back late are dropped
    public final boolean isInactive() {
        // Any one of the four conditions is enough to count as inactive.
        return getActivity() == null || getActivity().isFinishing() || isRemoving() || getView() == null;
    }

    public final boolean isStopped() {
        return this.stopped;
    }

    public final void showProgress(final int messageResId) {
        final BaseGameActivity activity = getGameActivity();
        // The activity is null once the fragment is detached; the request is then skipped.
        if (activity != null) {
            activity.getDialogController().showWaitMessage(messageResId);
        }
    }

    public final void hideProgress() {
        final BaseGameActivity activity = getGameActivity();
        if (activity != null) {
            activity.getDialogController().hideWaitIndicator();
        }
    }

    // the panel's own handling of the back key; true when it used the key
    public boolean isBackAllowed() {
        return false;
    }

    protected Drawable createBackground(final Resources.Theme theme) {
        return null;
    }

    // the header's button to the other screens (the thumbnails) or back (the single stack)
    protected void addScreensButton() {
    }

    public void onVisibilityChanged(final boolean visible) {
    }

    public void onVisibilitySettled(final boolean visible) {
    }

    public void onOverlayChanged(final boolean visible) {
    }

    public void enableHint() {
    }

    public void disableHint() {
    }

    public void showHelp() {
        new HintsDialog(getActivity(), getView()).show();
    }

    public void showGetChips() {
        getGameActivity().getDialogController().createBuyChipsDialog();
    }

    public void showStore() {
        getGameActivity().getDialogController().createBuyGoldDialog();
    }

    public void showSettings() {
        getGameActivity().getDialogController().showSettings();
    }
}
