/*
 * Process-wide hub of the game client: it owns the protocol client, the internal message
 * dispatcher, the logged-in player with its item catalog, and the saved target server, and it
 * lazily builds the caches and helpers that activities share. A connection runs from connect,
 * through a server lookup that answers in onServerFound or onServerLookupFailed when the saved
 * server is not reachable, to ConnectTask; login then sends a LoginRequest, and access$2300
 * applies a login Response by rebuilding the session state and announcing LOGIN_COMPLETED.
 * Activities report onActivityResumed and onActivityPaused; once none is resumed, backgroundTask
 * is posted after 3 seconds, and access$2500 undoes the start-up work. Server redirects schedule
 * reconnectTask after backoffDelay, which is shorter while an animation lock is held.
 */
package com.lannetia.pokerist;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.lannetia.pokerist.image.AchievementsCache;
import com.lannetia.pokerist.image.AvatarCache;
import com.lannetia.pokerist.image.AvatarUploader;
import com.lannetia.pokerist.image.BitmapCache;
import com.lannetia.pokerist.image.BitmapLoader;
import com.lannetia.pokerist.image.GiftsCache;
import com.lannetia.pokerist.mainmenu.MainMenuContentLoader;
import com.tapjoy.TapjoyConnect;

import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import de.greenrobot.event.EventBus;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import de.greenrobot.event.NoSubscriberEvent;
import de.greenrobot.event.SubscriberExceptionEvent;

import unnamed.AbstractAuthProvider;
import unnamed.BaseEventBus;
import unnamed.BalanceXmlHandler;
import unnamed.ChipListLoader;
import unnamed.CoinFormat;
import unnamed.CommonParamsInjector;
import unnamed.ConnectingEvent;
import unnamed.ConnectionFailedEvent;
import unnamed.ConnectionHolder;
import unnamed.ConversationStore;
import unnamed.DeviceIds;
import unnamed.DeviceTracker;
import unnamed.DimensUtil;
import unnamed.DensityHelper;
import unnamed.EmojiSpanner;
import unnamed.MessageBus;
import unnamed.EventLogWriter;
import unnamed.EventDispatcher;
import unnamed.FriendsStore;
import unnamed.GuestAuthProvider;
import unnamed.InstallTracker;
import unnamed.LogcatHandler;
import unnamed.LoginRequest;
import unnamed.MainXmlHandler;
import unnamed.MessageType;
import unnamed.NotificationHelper;
import unnamed.Model;
import unnamed.NameHolder;
import unnamed.NullCallback;
import unnamed.PersistentCache;
import unnamed.PlayerInfo;
import unnamed.PlayerProperties;
import unnamed.PlayerUpdatedEvent;
import unnamed.PopupHost;
import unnamed.ProtocolClient;
import unnamed.RateDialog;
import unnamed.RatingChangedEvent;
import unnamed.ReconnectingEvent;
import unnamed.MessageBusListener;
import unnamed.ServerRedirectEvent;
import unnamed.Response;
import unnamed.SettingsKeys;
import unnamed.StatsTracker;
import unnamed.TableFilter;
import unnamed.TableLimits;
import unnamed.TournamentConfig;
import unnamed.TournamentSummary;
import unnamed.ValueListener;

public class GameApplication extends Application implements ServerLookupListener, org.OpenUDID.a
{
    private ChipListLoader buyGoldRequestFactory;
    private ChipListLoader buyChipsRequestFactory;
    private ConversationStore localCache;
    /**
     * Nesting count for acquireAnimationLock and releaseAnimationLock; releaseAnimationLock never
     * leaves it below zero.
     */
    private int animationLockCount;
    private OnlineCountPoller deviceStatus;
    private boolean firstLaunch;
    private RequestQueue requestQueue;
    private LruCache memoryCache;
    private BitmapLoader bitmapPool;
    private boolean tapjoyActionSent;
    private StatsTracker statsTracker;
    private MainMenuContentLoader mainMenuController;
    private BitmapCache imageProvider;
    ProtocolClient protocolClient;
    BaseEventBus eventDispatcher;
    Handler mainHandler;
    MainXmlHandler gameSession;
    /**
     * Number of activities between onActivityResumed and onActivityPaused; when it drops to 0,
     * backgroundTask is armed.
     */
    private int activeCount;
    private PopupHost appStateManager;
    private FriendsStore imageLoader;
    /**
     * Set by suspendBackgroundTimeout to stop backgroundTask from being armed while activeCount is
     * 0.
     */
    private boolean inBackground;
    private AchievementsCache imageCache;
    private GiftsCache imageDecoder;
    private com.google.analytics.tracking.android.bh analyticsTracker;
    private EmojiSpanner emojiSpanner;
    /**
     * True from the first onActivityResumed until access$2500; it guards the start-up block so
     * that block runs once per start.
     */
    boolean started;
    /**
     * Guards connect against a second attempt; it is set in connect and cleared only in
     * onConnectFailed.
     */
    private boolean loginInProgress;
    /**
     * Set true when a login Response is applied; cleared by connect, login, disconnect and the
     * disconnected and logged-out event handlers.
     */
    boolean refreshPending;
    private NotificationHelper notificationHelper;
    LocationTracker mainMenuHelper;
    /**
     * Raised and lowered by setOperationPending; while it is above 0, disconnect keeps the saved
     * server instead of resetting it.
     */
    private int pendingOperations;
    private EventLogWriter networkMonitor;
    PlayerInfo player = new PlayerInfo();
    AbstractAuthProvider userAccount = new GuestAuthProvider();
    final ServerSettings serverSettings = new ServerSettings();
    ItemCatalog stackState = new ItemCatalog();
    /**
     * Delay in ms before reconnectTask runs after a server redirect: 15000 normally, 3000 while an
     * animation lock is held.
     */
    long backoffDelay = 15000L;
    private final TableFilter tableFilter = new TableFilter();
    final PersistentCache eventRouter = new PersistentCache();
    /**
     * Target server; setSession keeps this field and the copy stored through
     * ServerInfo.saveServerInfo in step.
     */
    private ServerInfo pendingSession = new ServerInfo();
    final Runnable reconnectTask = new ReconnectTask(this);
    private final ValueListener loginListener = new LoginResponseListener(this);
    private final Runnable backgroundTask = new ConnectionCheckTask(this);
    private final MessageBusListener requestListener = new ReconnectTrigger(this);
    final Runnable sessionResetTask = new SessionResetTask(this);
    private final MessageBusListener locationListener = new LocationResultListener(this);

    /**
     * Static entry point through which other classes report the end of a connect attempt; a code
     * of 0 only re-enables connect.
     */
    static void access$2200(GameApplication gameapplication, int i)
    {
        gameapplication.onConnectFailed(i);
    }

    /**
     * Applies a login Response. On success with a body, that body becomes the session and every
     * derived field is rebuilt from it; otherwise the auth token is dropped and the server message
     * is posted.
     */
    static void access$2300(GameApplication gameapplication, Response serverresponse)
    {
        if(serverresponse.isOk && serverresponse.body != null)
        {
            // Order matters here: gameSession must be set before the player, the ItemCatalog and
            // the settings read from it, and player must be set before setPlayer and the getId
            // calls below.
            gameapplication.gameSession = (MainXmlHandler)serverresponse.body;
            gameapplication.player = gameapplication.gameSession.getPlayer();
            gameapplication.stackState = new ItemCatalog(gameapplication.gameSession);
            gameapplication.stackState.setPlayer(gameapplication.player);
            gameapplication.serverSettings.update(gameapplication.gameSession);
            gameapplication.refreshPending = true;
            gameapplication.userAccount.setAuthToken(gameapplication.gameSession.getState().getAuthToken());
            // refreshPending was set just above, so inside this branch the social token is sent
            // whenever the account secret is non-empty.
            if(gameapplication.gameSession.isFound())
            {
                PlayerInfo playerinfo = gameapplication.player;
                String s = gameapplication.userAccount.getSecret();
                if(gameapplication.refreshPending && !TextUtils.isEmpty(s))
                    gameapplication.protocolClient.sendSocialToken(s, new SocialTokenCallback(gameapplication, playerinfo, s));
                // A non-empty text from the session is used as an image URL; Volley fetches it at
                // no more than 120 by 120 pixels, and the AvatarUploader is handed to the response
                // listener.
                String s1 = gameapplication.gameSession.getText();
                if(!TextUtils.isEmpty(s1))
                {
                    AvatarUploader avatarsaver = new AvatarUploader(gameapplication);
                    gameapplication.getRequestQueue().add(new ImageRequest(s1, new AvatarResponseListener(gameapplication, avatarsaver), 120, 120, null, new AvatarErrorListener(gameapplication)));
                }
            }
            // The stats user id and DeviceTracker both get the new player's numeric id; b calls
            // DeviceTracker with 0 in its place.
            gameapplication.getStatsTracker().setUserId(Integer.toString(gameapplication.player.getId()));
            DeviceTracker.track(gameapplication, gameapplication.player.getId());
            // The internal dispatcher receives LOGIN_COMPLETED first; EventBus subscribers then
            // receive the session inside a ConnectionHolder.
            gameapplication.dispatchEvent(new Object[] {
                AppEvent.LOGIN_COMPLETED
            });
            EventBus.getDefault().post(new ConnectionHolder(gameapplication.gameSession));
        } else
        {
            // A failed or empty response clears the token, so the account holds no token from a
            // rejected login.
            gameapplication.userAccount.setAuthToken(null);
            EventBus.getDefault().post(new NameHolder(serverresponse.serverMessage));
        }
    }

    /**
     * Reverses what onActivityResumed starts. Clearing started makes the next resume run the start
     * block again; the connection and image caches are dropped; the tracker gets false where the
     * resume passed true; and the location and stats trackers are reset and stopped.
     */
    static void access$2500(GameApplication gameapplication)
    {
        gameapplication.started = false;
        gameapplication.disconnect();
        gameapplication.releaseCaches();
        gameapplication.getTracker().a(false);
        com.google.analytics.tracking.android.s.a().c();
        gameapplication.mainMenuHelper.reset();
        gameapplication.getStatsTracker().stop();
    }

    /**
     * Builds the long-lived services in dependency order: the dispatcher must exist before
     * protocolClient is pointed at it, and getTracker must run before the crash handler wraps the
     * tracker.
     */
    public void onCreate()
    {
        super.onCreate();
        // Replaces the root logger's first handler with LogcatHandler at Level.ALL; index 0
        // requires the root logger to have at least one handler.
        Logger logger = Logger.getLogger("");
        logger.removeHandler(logger.getHandlers()[0]);
        logger.addHandler(new LogcatHandler());
        logger.setLevel(Level.ALL);
        DensityHelper.applyDensityAndLocale(getResources(), DensityHelper.isLocalizationEnabled(this));
        org.OpenUDID.OpenUDID_manager.sync(this, this);
        DeviceIds.init(this);
        DimensUtil.initDensity(this);
        CoinFormat.init(this);
        mainHandler = new Handler();
        // A dispatcher left over from an earlier onCreate is shut down before it is replaced.
        if(eventDispatcher != null)
            eventDispatcher.shutdown();
        eventDispatcher = new EventDispatcher();
        // requestListener receives every REQUEST message, whatever its other two keys are.
        eventDispatcher.subscribe(requestListener, new Object[] {
            MessageType.REQUEST, MessageBus.WILDCARD, MessageBus.WILDCARD
        });
        // Registers the onEvent and onEventMainThread methods below with the default EventBus.
        EventBus.getDefault().register(this);
        protocolClient = new ProtocolClient(false);
        protocolClient.setListener(eventDispatcher);
        appStateManager = new PopupHost(this);
        networkMonitor = new EventLogWriter(this);
        // Restores the last saved target server, so connect can skip the lookup if that server is
        // reachable.
        pendingSession = ServerInfo.loadServerInfo(this);
        mainMenuHelper = new LocationTracker(this);
        eventRouter.start(this);
        deviceStatus = new OnlineCountPoller(this);
        // The existing default handler is passed into the analytics reporter, and CrashReporter
        // wraps that reporter as the new default handler.
        Thread.UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
        com.google.analytics.tracking.android.p exceptionReporter = new com.google.analytics.tracking.android.p(getTracker(), com.google.analytics.tracking.android.s.a(), uncaughtexceptionhandler);
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this, exceptionReporter));
        RateDialog.recordInstallTime(this);
        TapjoyConnect.requestTapjoyConnect(this, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY", null, new TapjoyConnectListener(this));
        // The flag is true when the shared preferences file already holds any entry, meaning
        // settings were saved in an earlier run.
        InstallTracker.report(this, !getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE).getAll().isEmpty(), 0);
    }

    /**
     * Tears down what onCreate and the lazy getters built. EventBus subscribers are unregistered,
     * owned helpers are destroyed and each field is nulled, and the image caches go last through
     * releaseCaches.
     */
    public void onTerminate()
    {
        super.onTerminate();
        EventBus.getDefault().unregister(this);
        if(networkMonitor != null)
        {
            EventLogWriter eventlogwriter = networkMonitor;
            EventBus.getDefault().unregister(eventlogwriter);
            networkMonitor = null;
        }
        if(appStateManager != null)
        {
            PopupHost popuphost = appStateManager;
            EventBus.getDefault().unregister(popuphost);
            appStateManager = null;
        }
        if(imageLoader != null)
        {
            imageLoader.destroy();
            imageLoader = null;
        }
        if(eventDispatcher != null)
        {
            eventDispatcher.shutdown();
            eventDispatcher = null;
        }
        // eventRouter is final, so it is only stopped, never nulled.
        eventRouter.stop();
        if(buyGoldRequestFactory != null)
        {
            buyGoldRequestFactory.destroy();
            buyGoldRequestFactory = null;
        }
        if(buyChipsRequestFactory != null)
        {
            buyChipsRequestFactory.destroy();
            buyChipsRequestFactory = null;
        }
        if(localCache != null)
        {
            localCache.destroy();
            localCache = null;
        }
        if(mainMenuHelper != null)
        {
            mainMenuHelper.stop();
            mainMenuHelper = null;
        }
        if(deviceStatus != null)
        {
            OnlineCountPoller onlinecountpoller = deviceStatus;
            EventBus.getDefault().unregister(onlinecountpoller);
            deviceStatus = null;
        }
        if(mainMenuController != null)
        {
            MainMenuContentLoader mainmenucontentloader = mainMenuController;
            EventBus.getDefault().unregister(mainmenucontentloader);
            mainMenuController = null;
        }
        releaseCaches();
    }

    /**
     * Empties each image cache and nulls its field, so getMemoryCache, getImageProvider,
     * getAchievementsCache and getGiftsCache build fresh ones on their next call; access$2500 also
     * runs this.
     */
    final void releaseCaches()
    {
        if(memoryCache != null)
        {
            memoryCache.evictAll();
            memoryCache = null;
        }
        if(imageProvider != null)
        {
            imageProvider.clear();
            imageProvider = null;
        }
        if(imageCache != null)
        {
            imageCache.clear();
            imageCache = null;
        }
        if(imageDecoder != null)
        {
            imageDecoder.clear();
            imageDecoder = null;
        }
    }

    /**
     * Drops the connection. The saved server is wiped only when no operation is pending, so with
     * pendingOperations at 1 the next connect goes back to the same server.
     */
    public final void disconnect()
    {
        refreshPending = false;
        protocolClient.disconnect();
        if(pendingOperations <= 0)
            resetSession();
    }

    /**
     * Ends a connect attempt. Code 0 only re-enables connect; any other code keeps the server name
     * but drops the address and port, then posts ConnectionFailedEvent. onServerLookupFailed
     * passes 2.
     */
    private void onConnectFailed(int i)
    {
        loginInProgress = false;
        if(i == 0)
            return;
        setSession(new ServerInfo(pendingSession.getName(), null, 0));
        EventBus.getDefault().post(new ConnectionFailedEvent());
    }

    private void setSession(ServerInfo serverinfo)
    {
        pendingSession = serverinfo;
        ServerInfo.saveServerInfo(this, serverinfo);
    }

    public final PlayerProperties getPlayer()
    {
        return player;
    }

    /**
     * Unlike getPlayer, returns the player wrapped by asProxy with the dispatcher; the event
     * handlers below make their edits through this wrapper.
     */
    public final PlayerProperties editPlayer()
    {
        return player.asProxy(eventDispatcher);
    }

    public final ProtocolClient getProtocolClient()
    {
        return protocolClient;
    }

    /**
     * Starts one connection attempt, and further calls do nothing while loginInProgress is true. A
     * reachable saved server is contacted directly; otherwise a lookup by name reports back
     * through onServerFound or onServerLookupFailed.
     */
    public final void connect()
    {
        if(!loginInProgress)
        {
            loginInProgress = true;
            refreshPending = false;
            EventBus.getDefault().post(new ConnectingEvent());
            if(pendingSession.isReachable())
            {
                sendSession(pendingSession);
            } else
            {
                ServerInfo.findServer(pendingSession.getName(), this);
            }
        }
    }

    @Override
    public final void onServerFound(ServerInfo serverinfo)
    {
        // The found server is saved before connecting, so a later connect can reuse it.
        setSession(serverinfo);
        sendSession(serverinfo);
    }

    @Override
    public final void onServerLookupFailed(boolean flag)
    {
        // When flag is set, the saved server is cleared first, and onConnectFailed then copies the
        // name from that cleared entry.
        if(flag)
            setSession(new ServerInfo());
        onConnectFailed(2);
    }

    /**
     * Runs ConnectTask for the given server with no arguments.
     */
    private void sendSession(ServerInfo serverinfo)
    {
        new ConnectTask(this, serverinfo).execute(new Void[0]);
    }

    /**
     * Fills the account's LoginRequest with device and app identity and sends it, and
     * loginListener receives the reply. The locale is the device default only when localization is
     * enabled; otherwise it is fixed at en_US.
     */
    public final void login()
    {
        refreshPending = false;
        getTracker().a("Login", userAccount.getProviderName(), null, Long.valueOf(0L));
        LoginRequest commandbuilder = userAccount.createRequest();
        commandbuilder.setCode("Android");
        commandbuilder.setMessage(getAppVersionName());
        commandbuilder.setQuery("Android");
        commandbuilder.setZipCode(DeviceIds.getPokeristId());
        commandbuilder.setUsername(DeviceIds.getSerialId());
        commandbuilder.setAffiliate(getPackageName());
        String locale;
        if(DensityHelper.isLocalizationEnabled(this))
            locale = Locale.getDefault().toString();
        else
            locale = "en_US";
        commandbuilder.setLocale(locale);
        protocolClient.sendLogin(commandbuilder, loginListener);
    }

    public final void setUserAccount(AbstractAuthProvider abstractauthprovider)
    {
        userAccount = abstractauthprovider;
    }

    /**
     * Targets a server by name only, so connect has to look it up; if a connect is already in
     * progress, the name is saved but no new attempt starts.
     */
    public final void connectToServer(String s)
    {
        setSession(new ServerInfo(s, null, 0));
        connect();
    }

    public final ServerSettings getServerSettings()
    {
        return serverSettings;
    }

    public final void resetSession()
    {
        setSession(new ServerInfo());
    }

    /**
     * Prefers the saved name; with none saved, it falls back to the live server id while
     * connected, and otherwise returns null.
     */
    public final String getServerName()
    {
        return pendingSession.getName() != null ? pendingSession.getName() : protocolClient.isConnected() ? protocolClient.getServerId() : null;
    }

    public final AbstractAuthProvider getUserAccount()
    {
        return userAccount;
    }

    public final void registerEvent(MessageBusListener listener, Object... keys)
    {
        eventDispatcher.subscribe(listener, keys);
    }

    public final void unregisterEvent(MessageBusListener listener, Object... keys)
    {
        eventDispatcher.unsubscribe(listener, keys);
    }

    public final void dispatchEvent(Object... args)
    {
        eventDispatcher.dispatch(args);
    }

    public final MessageBus getMessageSource()
    {
        return eventDispatcher;
    }

    /**
     * True once access$2300 has applied a successful login Response.
     */
    public final boolean isLoggedIn()
    {
        return gameSession != null;
    }

    public final EmojiSpanner getNetworkHelper()
    {
        if(emojiSpanner == null)
            emojiSpanner = new EmojiSpanner(this);
        return emojiSpanner;
    }

    /**
     * With no session, this getter and the two after it return empty arrays, never null.
     */
    public final TableLimits[] getSeats()
    {
        return gameSession == null ? new TableLimits[0] : gameSession.getSeats();
    }

    public final TournamentSummary[] getWinners()
    {
        return gameSession == null ? new TournamentSummary[0] : gameSession.getWinners();
    }

    public final TournamentConfig[] getResults()
    {
        return gameSession == null ? new TournamentConfig[0] : gameSession.getResults();
    }

    /**
     * Returns an empty string when the package info cannot be read.
     */
    private String getAppVersionName()
    {
        PackageManager packagemanager = getPackageManager();
        String s = "";
        try
        {
            s = packagemanager.getPackageInfo(getPackageName(), 0).versionName;
        }
        catch(Exception exception)
        {
        }
        return s;
    }

    /**
     * Counts resumed activities. At a count of 0, the backgroundTask queued by the last pause is
     * cancelled, so moving between activities within 3 s does not fire it: A pauses (count 1 to 0,
     * task posted), then B resumes (task removed, count becomes 1).
     */
    public final void onActivityResumed()
    {
        if(activeCount == 0)
            mainHandler.removeCallbacks(backgroundTask);
        // Runs on the first resume, and again on the first resume after access$2500 clears
        // started.
        if(!started)
        {
            started = true;
            CommonParamsInjector.sendInstallTrack(this);
            getTracker().a(true);
            getStatsTracker().start();
        }
        // Every resume retries the connection while it is down; connect ignores the call if an
        // attempt is already under way.
        if(!protocolClient.isConnected())
            connect();
        activeCount = 1 + activeCount;
    }

    public final void onActivityPaused()
    {
        // The count is clamped at 0, so an unmatched pause cannot make it negative; at 0,
        // backgroundTask runs after 3 s unless it is suspended.
        activeCount = -1 + activeCount;
        if(activeCount < 0)
            activeCount = 0;
        if(activeCount == 0 && !inBackground)
            mainHandler.postDelayed(backgroundTask, 3000L);
    }

    /**
     * Holds off backgroundTask until resumeBackgroundTimeout, which re-arms it only when no
     * activity is resumed.
     */
    public final void suspendBackgroundTimeout()
    {
        inBackground = true;
        mainHandler.removeCallbacks(backgroundTask);
    }

    public final void resumeBackgroundTimeout()
    {
        inBackground = false;
        if(activeCount == 0)
            mainHandler.postDelayed(backgroundTask, 3000L);
    }

    /**
     * This getter and the next two build their cache lazily; releaseCaches nulls them, so a new
     * one is made after a release.
     */
    public final BitmapCache getImageProvider()
    {
        if(imageProvider == null)
            imageProvider = new AvatarCache(this);
        return imageProvider;
    }

    public final AchievementsCache getAchievementsCache()
    {
        if(imageCache == null)
            imageCache = new AchievementsCache(this);
        return imageCache;
    }

    public final GiftsCache getGiftsCache()
    {
        if(imageDecoder == null)
            imageDecoder = new GiftsCache(this);
        return imageDecoder;
    }

    public final ItemCatalog getItemCatalog()
    {
        return stackState;
    }

    public final PopupHost getPopupHost()
    {
        return appStateManager;
    }

    /**
     * FriendsStore is destroyed in onTerminate but is left alone by releaseCaches.
     */
    public final FriendsStore getFriendsStore()
    {
        if(imageLoader == null)
            imageLoader = new FriendsStore(this);
        return imageLoader;
    }

    /**
     * Picks one of four game activities from two flags: pro, read from the saved setting and
     * defaulting to isProModeAvailable, and vip, from isVipTheme. For example, pro true with vip
     * false gives ThumbnailsGameActivity, and both false gives StackGameActivity; a non-null
     * action is carried as the AfterLogin extra.
     */
    public final Intent createGameIntent(PendingAction afterloginaction)
    {
        boolean vip = isVipTheme();
        SharedPreferences sharedpreferences = getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE);
        boolean proAvailable = isProModeAvailable();
        boolean pro = sharedpreferences.getBoolean(SettingsKeys.professionalModeKey(this), proAvailable);
        com.google.analytics.tracking.android.bh tracker = getTracker();
        tracker.a(1, pro ? "Pro" : "Normal");
        tracker.a(2, vip ? "VIP" : "Normal");
        Intent intent = new Intent(this,
                pro ? vip ? VIPThumbnailsGameActivity.class : ThumbnailsGameActivity.class
                : vip ? VIPStackGameActivity.class : StackGameActivity.class);
        if(afterloginaction != null)
            intent.putExtra("AfterLogin", afterloginaction);
        return intent;
    }

    /**
     * Needs both a VIP player and the VIP theme setting, which defaults to on.
     */
    public final boolean isVipTheme()
    {
        boolean flag = getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE).getBoolean(SettingsKeys.vipThemeKey(this), true);
        return player.isVip() && flag;
    }

    /**
     * Guests never qualify; other accounts need level 20 or higher, so level 19 returns false.
     */
    public final boolean isProModeAvailable()
    {
        return !(userAccount instanceof GuestAuthProvider) && player.getLevel() >= 20;
    }

    public final TableFilter getTableFilter()
    {
        return tableFilter;
    }

    public final boolean isRefreshPending()
    {
        return refreshPending;
    }

    public final NotificationHelper getNotificationHelper()
    {
        if(notificationHelper == null)
            notificationHelper = new NotificationHelper(this);
        return notificationHelper;
    }

    /**
     * Clears city and country before starting, then listens for LOCATION_EVENT through
     * locationListener.
     */
    public final void startLocationUpdate(Activity activity)
    {
        PlayerProperties playerdata = editPlayer();
        playerdata.setCity(null);
        playerdata.setCountry(null);
        registerEvent(locationListener, new Object[] {
            LocationTracker.LOCATION_EVENT
        });
        mainMenuHelper.start(activity);
    }

    public final boolean isLocationUpdating()
    {
        return mainMenuHelper.isRunning();
    }

    public final PersistentCache getEventRouter()
    {
        return eventRouter;
    }

    /**
     * An unclamped counter: every true must be matched by a false before disconnect resets the
     * session again.
     */
    public final void setOperationPending(boolean flag)
    {
        if(flag)
            pendingOperations = 1 + pendingOperations;
        else
            pendingOperations = -1 + pendingOperations;
    }

    /**
     * This factory and the next each receive this application twice, and both are destroyed in
     * onTerminate.
     */
    public final ChipListLoader getBuyChipsRequestFactory()
    {
        if(buyChipsRequestFactory == null)
            buyChipsRequestFactory = new BuyChipsRequestFactory(this, this);
        return buyChipsRequestFactory;
    }

    public final ChipListLoader getBuyGoldRequestFactory()
    {
        if(buyGoldRequestFactory == null)
            buyGoldRequestFactory = new BuyGoldRequestFactory(this, this);
        return buyGoldRequestFactory;
    }

    public final ConversationStore getLocalCache()
    {
        if(localCache == null)
            localCache = new ConversationStore(this);
        return localCache;
    }

    /**
     * Only the first acquire shortens backoffDelay to 3000 ms; nested acquires just add to the
     * count.
     */
    public final void acquireAnimationLock()
    {
        if(animationLockCount == 0)
            backoffDelay = 3000L;
        animationLockCount = 1 + animationLockCount;
    }

    /**
     * The delay returns to 15000 ms only when the count lands exactly on 0; an unmatched release
     * is clamped to 0 and leaves the delay unchanged.
     */
    public final void releaseAnimationLock()
    {
        animationLockCount = -1 + animationLockCount;
        if(animationLockCount == 0)
            backoffDelay = 15000L;
        else
        if(animationLockCount < 0)
            animationLockCount = 0;
    }

    /**
     * Receives EventBus subscriber exception events and does nothing with them.
     */
    public void onEvent(SubscriberExceptionEvent servermessageevent)
    {
    }

    /**
     * Reads the poller's count; deviceStatus is null after onTerminate.
     */
    public final int getDeviceStatus()
    {
        return deviceStatus.getCount();
    }

    /**
     * The TNL value always follows the event, but the level only rises: at level 12, an event for
     * level 11 leaves it at 12.
     */
    public void onEventMainThread(RatingChangedEvent ratingchangedevent)
    {
        PlayerProperties playerdata = editPlayer();
        playerdata.setTnl(ratingchangedevent.getTnl());
        if(player.getLevel() < ratingchangedevent.getLevel())
            playerdata.setLevel(ratingchangedevent.getLevel());
    }

    /**
     * Both amount fields receive the same balance, each through its own editPlayer wrapper.
     */
    public void onEventMainThread(BalanceXmlHandler balancechangedevent)
    {
        editPlayer().setAmount(balancechangedevent.getBalance());
        editPlayer().setRealAmount(balancechangedevent.getBalance());
    }

    /**
     * The catalog switches to the event's player object, while the application keeps its own
     * player field and passes it to copyTo with the event's player and the dispatcher.
     */
    public void onEventMainThread(PlayerUpdatedEvent playerupdatedevent)
    {
        PlayerInfo playerinfo = playerupdatedevent.getPlayer();
        stackState.setPlayer(playerinfo);
        player.copyTo(playerinfo, eventDispatcher);
    }

    /**
     * On disconnection, any reconnect queued by a server redirect is cancelled.
     */
    public void onEventMainThread(Model disconnectedevent)
    {
        refreshPending = false;
        mainHandler.removeCallbacks(reconnectTask);
    }

    public void onEventMainThread(NullCallback loggedoutevent)
    {
        refreshPending = false;
    }

    public void onEvent(NoSubscriberEvent nohandlerevent)
    {
    }

    /**
     * Created on the first call and reused afterwards; onCreate calls this before it installs the
     * crash handler.
     */
    public final com.google.analytics.tracking.android.bh getTracker()
    {
        if(analyticsTracker == null)
        {
            com.google.analytics.tracking.android.al analytics = com.google.analytics.tracking.android.al.a(this);
            com.google.analytics.tracking.android.s.a().a(30);
            analyticsTracker = analytics.a("YOUR_GA_TRACKING_ID");
        }
        return analyticsTracker;
    }

    public final boolean isFirstLaunch()
    {
        return firstLaunch;
    }

    /**
     * Decrements the persisted TimesToAnimate counter, which defaults to 3, and reports through
     * isFirstLaunch whether it was still positive. On a fresh install the first three calls give
     * true (3 to 2, 2 to 1, 1 to 0) and every later call gives false.
     */
    public final void consumeAnimationCount()
    {
        boolean flag = false;
        SharedPreferences sharedpreferences = getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE);
        int i = sharedpreferences.getInt("TimesToAnimate", 3);
        if(i > 0)
        {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            i--;
            editor.putInt("TimesToAnimate", i).commit();
            flag = true;
        }
        firstLaunch = flag;
    }

    /**
     * Keeps the address and port but switches to the redirected server name, then reconnects after
     * backoffDelay: 15 s, or 3 s while an animation lock is held.
     */
    public void onEventMainThread(ServerRedirectEvent serverredirectevent)
    {
        setSession(new ServerInfo(serverredirectevent.getServerName(), pendingSession.getAddress(), pendingSession.getPort()));
        mainHandler.postDelayed(reconnectTask, backoffDelay);
        EventBus.getDefault().post(new ReconnectingEvent());
    }

    public final RequestQueue getRequestQueue()
    {
        // Passing a null HttpStack lets Volley choose its default stack.
        if(requestQueue == null)
            requestQueue = Volley.newRequestQueue(this, null);
        return requestQueue;
    }

    public final LruCache getMemoryCache()
    {
        if(memoryCache == null)
        {
            // Capacity is maxMemory/4096, capped at 4096, in whatever units BitmapSizeCalculator
            // measures: a 64 MB heap gives 16384, which is capped to 4096, and an 8 MB heap gives
            // 2048.
            int i = (int)Math.min(4096L, Runtime.getRuntime().maxMemory() / 4096L);
            memoryCache = new BitmapSizeCalculator(this, i);
        }
        return memoryCache;
    }

    public final BitmapLoader getBitmapPool()
    {
        if(bitmapPool == null)
            bitmapPool = new BitmapLoader(this);
        return bitmapPool;
    }

    /**
     * Reports at most once per application instance: the first call sends one of two actions
     * depending on the flag, and later calls do nothing.
     */
    public final void reportTapjoyAction(boolean flag)
    {
        if(!tapjoyActionSent)
        {
            tapjoyActionSent = true;
            if(flag)
            {
                TapjoyConnect.getTapjoyConnectInstance().actionComplete("YOUR_TAPJOY_ACTION_ID_1");
            } else
            {
                TapjoyConnect.getTapjoyConnectInstance().actionComplete("YOUR_TAPJOY_ACTION_ID_2");
                return;
            }
        }
    }

    /**
     * Implements b of the interface a, which onCreate hands to OpenUDID_manager.sync; the string
     * is ignored, and DeviceTracker gets 0 where access$2300 passes the player id.
     */
    @Override
    public final void b(String s)
    {
        DeviceTracker.track(this, 0);
    }

    /**
     * Created once, with this application passed twice; started by onActivityResumed and stopped
     * by access$2500.
     */
    public final StatsTracker getStatsTracker()
    {
        if(statsTracker == null)
            statsTracker = new AppStatsTracker(this, this, "YOUR_STATS_APP_ID", "YOUR_STATS_SECRET_KEY", 2);
        return statsTracker;
    }

    /**
     * Unregistered from EventBus and dropped in onTerminate.
     */
    public final MainMenuContentLoader getMainMenu()
    {
        if(mainMenuController == null)
            mainMenuController = new MainMenuContentLoader(this);
        return mainMenuController;
    }
}
