/*
 * Root fragment of the main menu screen. Once its view exists, it creates a MainMenuController for
 * page navigation and a MessengerButtonController, then registers itself on the default EventBus;
 * onDestroyView releases all three. Store, settings, friends and back requests are forwarded to
 * the MainMenuController. MainMenuStateEvent messages reach the MainMenuStateListener callbacks
 * only while the fragment is active, and several of those callbacks post their work to the view's
 * queue.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.StackGameActivity;
import com.lannetia.pokerist.widget.commonview.Anchor;
import com.lannetia.pokerist.widget.commonview.thumbnail.SchemeType;
import com.lannetia.pokerist.widget.commonview.thumbnail.ThumbnailsSchemeView;
import com.lannetia.pokeristPitaya.R;

import unnamed.GuestAuthProvider;
import unnamed.HintsDialog;
import unnamed.MainMenuStateEvent;
import unnamed.MainMenuStateListener;
import unnamed.PlayerRefreshEvent;
import unnamed.MessengerButtonController;
import de.greenrobot.event.EventBus;

public class MainMenuRootFragment extends BaseGameFragment implements MainMenuStateListener {

    private MainMenuController menuController;
    private MessengerButtonController messengerController;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_menu, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applied here and again in onConfigurationChanged, so the adjustment is redone on each
        // configuration change while the view lives.
        MainMenuLayoutUtils.applySecondaryLayout(view);

        menuController = new MainMenuController(this, view);
        messengerController = new MessengerButtonController(view.findViewById(R.id.MessengerButtonContainer), (BaseGameActivity) getActivity());
        messengerController.init();

        // Registration happens after menuController is set, so dispatched state events find it in
        // place. Unregistering in onDestroyView keeps a recreated view from registering twice,
        // which the EventBus rejects.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MainMenuLayoutUtils.applySecondaryLayout(this.getView());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The null checks cover teardown before the controllers were built. Clearing
        // menuController makes isContentBlocked report true afterwards.
        if (menuController != null) {
            menuController.unregister();
            menuController = null;
        }
        if (messengerController != null) {
            // The messenger controller is only taken off the default EventBus; no other teardown
            // is called on it.
            EventBus.getDefault().unregister(messengerController);
            messengerController = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final Drawable createBackground(Resources.Theme theme) {
        // The attribute is read from the given theme. recycle must come after getDrawable, because
        // a TypedArray must not be used once it is recycled.
        final TypedArray styledAttributes = theme.obtainStyledAttributes(new int[] {R.attr.mainMenuBackground});
        Drawable drawable = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        return drawable;
    }

    @Override
    public final boolean isBackAllowed() {
        // Back first tries to pop a page in the menu controller. Only when nothing is popped does
        // the base class decide.
        if (menuController.popPage())
            return true;

        return super.isBackAllowed();
    }

    public final void openFriendsList() {
        menuController.showFriendsRequests();
    }

    public final void refreshFriendsView() {
        menuController.showGifts();
    }

    @Override
    public final void showGetChips() {
        menuController.showStoreDefault();
    }

    @Override
    public final void showStore() {
        menuController.showStoreSecondary();
    }

    @Override
    public final void showSettings() {
        menuController.showSettings();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.main_menu, menu);
        // For guest accounts the sign-out menu item is retitled Sign In.
        if (application.getUserAccount() instanceof GuestAuthProvider)
        {
            menu.findItem(R.id.signout).setTitle(R.string.Sign_In);
        }
        application.getItemCatalog();
    }

    @Override
    public final void showHelp() {
        new HintsDialog(getActivity(), getView()).show();
    }

    @Override
    protected final void addScreensButton() {
        ViewGroup buttonGroup = (ViewGroup)getView().findViewById(R.id.TopRightButtonGroup);
        FragmentActivity activity = getActivity();

        LayoutInflater inflater = LayoutInflater.from(buttonGroup.getContext());
        View button;
        // Inside a StackGameActivity the corner button is a text button reading Sign In or Sign
        // out, depending on the account type. Elsewhere it is a thumbnails button showing the
        // MAIN_MENU scheme with the left-top anchor selected.
        if (activity instanceof StackGameActivity) {
            TextView signInOut = (TextView)inflater.inflate(R.layout.main_menu_sign_in_out_button, buttonGroup, false);
            button = signInOut;
            if (application.getUserAccount() instanceof GuestAuthProvider)
                signInOut.setText(getString(R.string.Sign_In));
            else
                signInOut.setText(getString(R.string.Sign_out));

            signInOut.setOnClickListener(new RootButtonClickListener(this));
        }
        else {
            button = inflater.inflate(R.layout.main_menu_screens_button, buttonGroup, false);
            ThumbnailsSchemeView scheme = (ThumbnailsSchemeView)button.findViewById(R.id.ThumbnailsScheme);
            scheme.setScheme(SchemeType.MAIN_MENU);
            scheme.selectAnchor(Anchor.LEFT_TOP);

            button.setOnClickListener(new ThumbnailsButtonClickListener(this, activity));
        }

        buttonGroup.addView(button);
    }

    public final MainMenuController getMenuController() {
        return menuController;
    }

    // the main menu's friends online are loaded again
    final void refresh() {
        application.getFriendsStore().update();
    }

    // the player's views bind again to the current player
    final void update() {
        EventBus.getDefault().post(new PlayerRefreshEvent());
    }

    // content is shown only over the default page
    final boolean isContentBlocked() {
        // Also true while no controller exists, that is, before the view is created or after it is
        // destroyed.
        return menuController == null || !menuController.isDefaultPageShown();
    }

    /**
     * The reset, loading, loaded and failed states are ignored on this screen.
     */
    @Override
    public final void onReset() {
    }

    @Override
    public final void onLoading() {
    }

    @Override
    public final void onLoaded() {
    }

    @Override
    public final void onGameStart() {
        // The work is posted to the view's queue, so it runs after the current dispatch. getView()
        // is dereferenced, so this callback and the two below need a live view.
        getView().post(new GameStartEventPoster(this));
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onRefresh() {
        getView().post(new RootRefreshRunnable(this));
    }

    @Override
    public final void onUpdate() {
        getView().post(new RootUpdateRunnable(this));
    }

    @Override
    public final void disableHint() {
        super.disableHint();

        EventBus.getDefault().post(new BalloonDismissEvent());
    }

    public void onEvent(final MainMenuStateEvent event) {
        // Events that arrive while the fragment is inactive are dropped, not queued.
        if (isActive()) {
            event.dispatchTo(this);
        }
    }
}
