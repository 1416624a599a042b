/*
 * Base activity for the game screens. onCreate builds the content view, screen and state
 * controller through abstract factory methods, registers itself and the screen on the default
 * EventBus, then runs or schedules any action that came with the Intent. The onEvent and
 * onEventMainThread handlers turn bus events into dialogs, popups, reconnects, logins and
 * restarts. Registrations are paired by lifecycle: the session listener and the bus subscriptions
 * of the activity and screen last from onCreate to onDestroy, while the dialog controller, VIP and
 * error listeners last from onResume to onPause. An action that cannot run yet is kept until a
 * ConnectionHolder event arrives.
 */
package com.lannetia.pokerist;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lannetia.pokerist.game.DeskSound;
import com.lannetia.pokerist.game.LocalizedLabels;
import com.lannetia.pokeristPitaya.R;
import com.tapjoy.TapjoyConnect;

import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import unnamed.Analytics;
import unnamed.AchievementInfo;
import unnamed.AchievementPopup;
import unnamed.AchievementXmlHandler;
import unnamed.ActionXmlHandler;
import unnamed.ActivityResult;
import unnamed.ActivityTracker;
import unnamed.BaseDialog;
import unnamed.CoinFormat;
import unnamed.ConnectionErrorDialog;
import unnamed.ConnectionHolder;
import unnamed.ConnectingEvent;
import unnamed.ConnectionFailedEvent;
import unnamed.DensityHelper;
import unnamed.MessageBus;
import unnamed.FriendStatusPopup;
import unnamed.GiftPopup;
import unnamed.GiftTransaction;
import unnamed.InfoEvent;
import unnamed.Invitation;
import unnamed.JoinTableEvent;
import unnamed.LevelUpEvent;
import unnamed.LevelUpPopup;
import unnamed.LifecycleListener;
import unnamed.MessageDialog;
import unnamed.MessageType;
import unnamed.NameHolder;
import unnamed.NullCallback;
import unnamed.NullLogger;
import unnamed.NullSink;
import unnamed.PlayerProperties;
import unnamed.OnlineStatusXmlHandler;
import unnamed.PanelPresenter;
import unnamed.PreferenceChangedEvent;
import unnamed.PopupManager;
import unnamed.MessageBusListener;
import unnamed.SettingsKeys;
import unnamed.SitAndGoRequest;
import unnamed.SoundPools;
import unnamed.TableSettings;
import unnamed.BillingHelper;
import unnamed.UpdateDownloader;
import unnamed.UpdateManager;
import unnamed.VoiceSearchHelper;
import unnamed.WrappedException;
import unnamed.XmlHandler;

public abstract class BaseGameActivity extends FragmentActivity {

    /**
     * Bound to the looper of the thread that creates the activity, so tasks posted from onCreate
     * run on the UI thread after onCreate returns.
     */
    private final Handler handler = new Handler();
    /**
     * Registered in onResume for response errors carrying the authorization message, and removed
     * in onPause with an identical key array.
     */
    private final MessageBusListener errorListener = new FinishedCheckCallback(this);
    /**
     * Listens for setIsVip on this player, with any value, only while the activity is resumed.
     */
    private final MessageBusListener vipListener = new VipStatusListener(this);
    /**
     * Registered for ActivityTracker.openedEvent in onCreate and removed in onDestroy.
     */
    private final MessageBusListener sessionListener = new SessionEventListener(this);

    GameApplication application;

    protected View contentView;

    /**
     * Non-null while a connection error dialog is showing, which keeps ConnectionFailedEvent from
     * opening a second one.
     */
    ConnectionErrorDialog progressDialog;

    PanelPresenter screen;

    /**
     * The application's player, read once in onCreate; it keys the VIP listener and receives the
     * item actions from the server.
     */
    private PlayerProperties tableList;
    /**
     * Set only when a preference change restarts the game.
     */
    private boolean localizationChanged;
    /**
     * Null until the first onResume, so the popup handlers below rely on the activity having been
     * resumed.
     */
    private PopupManager overlay;
    private LifecycleListener stateController;

    private SoundPools menuAdapter;

    /**
     * Action from a later Intent that waits for a ConnectionHolder event; runAction clears it.
     */
    private PendingAction pendingAction;

    private GameDialogs dialogController;
    /**
     * Created on first use by getTournamentHelper.
     */
    private LocalizedLabels tournamentHelper;
    /**
     * Lives from onCreate until onDestroy releases it and sets it to null.
     */
    private BillingHelper toolbarHelper;
    /**
     * Created on first use by getStorageHelper, with the class chosen by platform level.
     */
    private UpdateManager storageHelper;

    // forgets the connection error dialog once it is gone
    static ConnectionErrorDialog clearProgressDialog(BaseGameActivity activity, ConnectionErrorDialog dialog) {
        // Clearing the field lets the next ConnectionFailedEvent show a new dialog; the return
        // value is always null.
        activity.progressDialog = null;
        return null;
    }

    // stores the VIP theme setting and announces the change
    static void saveVipThemeSetting(BaseGameActivity activity, boolean enabled) {
        // This key is one of the three that onEvent(PreferenceChangedEvent) treats as needing a
        // restart, so the event posted below restarts the game.
        String key = SettingsKeys.vipThemeKey(activity.application);
        SharedPreferences.Editor editor = activity.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, enabled);
        // commit writes synchronously, so the new value is stored before any subscriber sees the
        // event.
        editor.commit();
        EventBus.getDefault().post(new PreferenceChangedEvent(key, enabled));
    }

    /**
     * LIFECYCLE
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (GameApplication)getApplication();
        tableList = application.getPlayer();
        // The content view is built first because runAction and the delayed table tasks below post
        // to it.
        contentView = createContentView();
        screen = createScreen();
        // The screen joins the bus before any action or task can reach it; onDestroy unregisters
        // it.
        EventBus.getDefault().register(screen);
        stateController = createStateController();
        dialogController = new GameDialogs(this);

        application.registerEvent(sessionListener, new Object[]{ ActivityTracker.openedEvent, BaseGameActivity.class });
        EventBus.getDefault().register(this);
        menuAdapter = new SoundPools(this, DeskSound.values());

        // An action stored under AfterLogin runs at once; without one, the table settings held by
        // the event router are replayed.
        PendingAction action = extractPendingAction(getIntent());
        if (action == null) {
            Map tableSettings = application.getEventRouter().getEntries();
            if (!tableSettings.isEmpty()) {
                dialogController.showWaitTimed(R.string.Searching_table);
                // Each TableSettings value gets its own task, spaced 2 s apart: two such values
                // run after 2000 ms and 4000 ms, and other values are skipped without moving the
                // delay.
                int delay = 2000;

                for (Object obj : tableSettings.values()) {
                    if (((obj instanceof TableSettings))) {
                        contentView.postDelayed(new ResultDeliveryTask(this, obj), delay);
                        delay += 2000;
                    }
                }
            }
        }
        else {
            runAction(action);
        }
        toolbarHelper = new BillingHelper();
        toolbarHelper.init(this);

        // Stream 3 is the music stream, so the volume keys change the game's sound.
        setVolumeControlStream(3);

        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            VoiceSearchHelper.setup(this);
        }

        // Subclasses decide: with login required, the dialog task is posted to run after onCreate;
        // otherwise the activity is queued with the popup host.
        if (isLoginRequired()) {
            handler.post(new ThumbnailsDialogTask(this));
        }
        else {
            application.getPopupHost().enqueue(this);
        }
        getStorageHelper().onShow(this);
        // A missing time reads as 0, so the first launch always checks.
        long lastCheckTime = getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE).getLong("LastUpdateCheckTime", 0L);
        // checks for updates at most every six hours
        boolean isUpdateCheckNeeded = System.currentTimeMillis() - lastCheckTime > 21600000L;
        if (isUpdateCheckNeeded) {
            getStorageHelper().checkForUpdate(application, new MenuActionListener(this));
        }

        Analytics.track(getApplicationContext(), "Launch", "", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.unregisterEvent(sessionListener, ActivityTracker.openedEvent, BaseGameActivity.class);
        EventBus.getDefault().unregister(this);
        menuAdapter.releaseAll();
        dialogController.hideWaitIndicator();
        if (this.screen != null) {
            EventBus.getDefault().unregister(this.screen);
        }
        // After release the field is nulled, so getToolbarHelper returns null once the activity is
        // destroyed.
        if (toolbarHelper != null) {
            toolbarHelper.release();
            toolbarHelper = null;
        }
        getStorageHelper().dismiss(this);
    }

    /**
     * Writes nothing and skips the super call, so neither the activity nor its fragments put state
     * into the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    protected void onRestart() {
        // Density and locale are applied to the resources before the super call.
        DensityHelper.applyDensityAndLocale(getResources(), DensityHelper.isLocalizationEnabled(this));
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        application.onActivityResumed();
        // Created once and reused on later resumes.
        if (overlay == null) {
            overlay = new PopupManager(this, contentView);
        }
        // The same key arrays are repeated in onPause so that the listeners are removed.
        application.registerEvent(vipListener, new Object[]{ "setIsVip", tableList, MessageBus.WILDCARD });
        application.registerEvent(errorListener, new Object[]{ MessageType.RESPONSE_ERROR, "Authorization first" });
        stateController.onShowPanels();
        GameDialogs dlg = dialogController;
        // The dialog controller receives bus events only while the activity is resumed.
        EventBus.getDefault().register(dlg);
        // Tapjoy is told of resume and pause in step with the activity.
        TapjoyConnect.getTapjoyConnectInstance().appResume();
        // the lottery's prize won with the log-in, told once
        if (application.gameSession != null && application.gameSession.getState().takeWon()) {
            final long prize = application.gameSession.getState().getLotPrize();
            new MessageDialog(this, prize, getText(R.string.Free_Chips), getString(R.string.___chips_earned, CoinFormat.formatMoney(prize))).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        application.onActivityPaused();
        // overlay is set here because onResume always runs before onPause.
        overlay.dismissAll();
        stateController.onHidePanels();
        GameDialogs dialogs = dialogController;
        EventBus.getDefault().unregister(dialogs);
        application.unregisterEvent(vipListener, new Object[]{ "setIsVip", tableList, MessageBus.WILDCARD });
        application.unregisterEvent(errorListener, new Object[]{ MessageType.RESPONSE_ERROR, "Authorization first" });
        TapjoyConnect.getTapjoyConnectInstance().appPause();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().setFormat(1);
        // Below API 9, orientation 0 fixes landscape; from API 9, 6 lets the sensor pick either
        // landscape side.
        if (Build.VERSION.SDK_INT < 9) {
            setRequestedOrientation(0);
        }
        else {
            setRequestedOrientation(6);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Navigation in the state controller pauses whenever the window loses focus and resumes
        // when it regains it.
        if (hasFocus) {
            stateController.onResumeNavigation();
        }
        else {
            stateController.onPauseNavigation();
        }
    }

    public PanelPresenter getScreen() {
        return screen;
    }

    public final GameDialogs getDialogController() {
        return dialogController;
    }

    public final PopupManager getOverlay() {
        return overlay;
    }

    public final SharedPreferences getPreferences() {
        // The same private preferences file that onCreate and saveVipThemeSetting use.
        return getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE);
    }

    public final SoundPools getMenuAdapter() {
        return menuAdapter;
    }

    /**
     * Posting to the content view runs the action on the UI thread after the current work;
     * clearing pendingAction keeps a later ConnectionHolder event from running it again.
     */
    private void runAction(PendingAction action) {
        contentView.post(new DeferredActionTask(this, action));
        pendingAction = null;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        DensityHelper.applyDensityAndLocale(getResources(), DensityHelper.isLocalizationEnabled(this));
        super.onConfigurationChanged(config);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded on the bus so any subscriber can pick out its own request code.
        EventBus.getDefault().post(new ActivityResult(this, requestCode, resultCode, data));
    }

    public final BillingHelper getToolbarHelper() {
        return toolbarHelper;
    }

    /**
     * onEvent runs on the posting thread; the stored action runs only when this event arrives.
     */
    public void onEvent(ConnectionHolder event) {
        if (pendingAction != null) {
            runAction(pendingAction);
        }
    }

    /**
     * The posted NullCallback reaches onEventMainThread(NullCallback), which signs out on the main
     * thread.
     */
    public void onEvent(NameHolder event) {
        EventBus.getDefault().post(new NullCallback());
    }

    /**
     * No reconnect is attempted once the activity is finishing.
     */
    public void onEventMainThread(WrappedException event) {
        if (!isFinishing()) {
            application.connect();
        }
    }

    /**
     * The connection is dropped before the cross-login dialog shows.
     */
    public void onEventMainThread(XmlHandler event) {
        application.disconnect();
        dialogController.showCrossLoginDialog();
    }

    public void onEventMainThread(Invitation event) {
        dialogController.showInvitation(event);
    }

    /**
     * The desk id takes the same deferred path as Intent actions and ends in showAmount.
     */
    public void onEventMainThread(JoinTableEvent event) {
        runAction(new LongValueAction(event.getDeskId()));
    }

    public void onEventMainThread(InfoEvent event) {
        BaseDialog dialog = new BaseDialog(this);
        dialog.setTitle(event.getTitle());
        dialog.setMessage(event.getMessage());
        dialog.setPositiveButton(R.string.OK, BaseDialog.DISMISS_LISTENER);
        dialog.show();
    }

    public void onEventMainThread(ActionXmlHandler event) {
        // The same list goes to the item catalog and to the player; it must not be empty, because
        // get(0) throws on an empty list.
        List actions = event.getActions();
        application.getItemCatalog().setActions(actions);
        tableList.setItems(actions);
        GiftPopup popup = new GiftPopup(this, (GiftTransaction)actions.get(0));
        overlay.showPopup(popup);
    }

    public void onEventMainThread(OnlineStatusXmlHandler event) {
        if (event.isOnline()) {
            int userId = event.getPlayerId();
            // Friend status popups show unless SettingFriendsStatus is false; events for players
            // who are not online are ignored.
            if (getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE).getBoolean("SettingFriendsStatus", true)) {
                FriendStatusPopup popup = new FriendStatusPopup(this, application);
                popup.requestFriendStatus(userId);
            }
        }
    }

    public void onEventMainThread(AchievementXmlHandler event) {
        AchievementInfo info = event.getAchievement();
        AchievementPopup popup = new AchievementPopup(this, info);
        overlay.showPopup(popup);
        if (info.getType() == 105) {
            TapjoyConnect.getTapjoyConnectInstance().actionComplete("YOUR_TAPJOY_ACTION_ID");
        }
    }

    public void onEventMainThread(LevelUpEvent event) {
        int level = event.getLevel();
        LevelUpPopup popup = new LevelUpPopup(this, level);
        overlay.showPopup(popup);
    }

    /**
     * Runs on the posting thread and logs in again unless the activity is finishing.
     */
    public void onEvent(NullSink event) {
        if (!isFinishing()) {
            application.login();
        }
    }

    public void onEventMainThread(ConnectionFailedEvent event) {
        // A failure while the error dialog is up is ignored; the cancel and dismiss listeners are
        // attached before the dialog shows.
        if (!isFinishing() && progressDialog == null) {
            ConnectionErrorDialog dialog = new PokerTableRefreshLoader(this, this);
            dialog.setOnCancelListener(new DialogCancelListener(this));
            dialog.setOnDismissListener(new DialogDismissListener(this));
            dialog.show();
            progressDialog = dialog;
        }
    }

    public void onEventMainThread(ConnectingEvent event) {
        // Only the error dialog, if any, is closed; the event itself changes nothing else.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void onEvent(PreferenceChangedEvent event) {
        String key = event.getKey();
        GameApplication app = application;
        // Any of three keys, localization, professional mode or VIP theme, restarts the game: a
        // new game intent starts in a new task, this activity finishes, and isLocalizationChanged
        // then reports true.
        if (("SettingsEnableLocalization".equals(key)) || (SettingsKeys.professionalModeKey(app).equals(key)) || (SettingsKeys.vipThemeKey(app).equals(key))) {
            localizationChanged = true;
            Intent intent = application.createGameIntent(null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    public void onEventMainThread(NullCallback event) {
        // The protocol session is quit first, then Login opens with AfterSignOut set and this
        // activity finishes.
        application.getProtocolClient().quit(null);
        Intent intent = new Intent(this, Login.class);
        intent.putExtra("AfterSignOut", true);
        startActivity(intent);
        finish();
    }

    /**
     * NullLogger is posted by CancelDialogListener, so cancelling that dialog closes the activity.
     */
    public void onEventMainThread(NullLogger event) {
        finish();
    }

    /**
     * Hooks for subclasses; both are empty here.
     */
    public void onPanelOpened(BaseGameFragment fragment) {
    }

    public void onPanelClosed(BaseGameFragment fragment) {
    }

    public final boolean isLocalizationChanged() {
        return localizationChanged;
    }

    /**
     * Called first in onCreate; later posts in onCreate and runAction use the returned view.
     */
    protected abstract View createContentView();

    /**
     * Called after createContentView; the result is registered on the bus at once.
     */
    protected abstract PanelPresenter createScreen();

    /**
     * The result gets panel show and hide calls from onResume and onPause, and navigation pause
     * and resume calls from focus changes.
     */
    protected abstract LifecycleListener createStateController();

    /**
     * Chooses in onCreate between posting the login dialog task and queuing with the popup host.
     */
    protected abstract boolean isLoginRequired();

    public void onEventMainThread(SitAndGoRequest event) {
        dialogController.showPlayNowDialog();
    }

    public final LocalizedLabels getTournamentHelper() {
        if (tournamentHelper == null) {
            tournamentHelper = new LocalizedLabels(this);
        }
        return tournamentHelper;
    }

    public final UpdateManager getStorageHelper() {
        if (storageHelper == null) {
            // Below API 9 the plain UpdateManager is used; from API 9, UpdateDownloader.
            storageHelper = Build.VERSION.SDK_INT < 9 ? new UpdateManager() : new UpdateDownloader();
        }
        return storageHelper;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PendingAction actionEvent = extractPendingAction(intent);
        // The action runs now only when the application has a refresh pending; otherwise it waits
        // for the next ConnectionHolder event. An Intent without an action stores null and so
        // replaces any action still waiting.
        if ((actionEvent != null) && (application.isRefreshPending())) {
            runAction(actionEvent);
        }
        else {
            pendingAction = actionEvent;
        }
    }

    private static PendingAction extractPendingAction(Intent intent) {
        // Null when the Intent has no extras; otherwise the AfterLogin extra, which may itself be
        // null.
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        return (PendingAction)extras.getSerializable("AfterLogin");
    }
}
