package com.lannetia.pokerist;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.lannetia.pokerist.image.AchievementsCache;
import com.lannetia.pokerist.image.AvatarCache;
import com.lannetia.pokerist.image.AvatarSaver;
import com.lannetia.pokerist.image.BitmapCache;
import com.lannetia.pokerist.image.BitmapLoader;
import com.lannetia.pokerist.image.GiftsCache;
import com.lannetia.pokerist.mainmenu.MainMenuContentLoader;
import com.tapjoy.TapjoyConnect;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.AbstractAuthProvider;
import unnamed.AppEventBus;
import unnamed.BalanceChangedEvent;
import unnamed.CoinFormat;
import unnamed.CommandBuilder;
import unnamed.CommonParamsInjector;
import unnamed.ConnectingEvent;
import unnamed.ConnectionFailedEvent;
import unnamed.DeviceIds;
import unnamed.DeviceTracker;
import unnamed.DimensUtil;
import unnamed.DisconnectedEvent;
import unnamed.DisplayConfig;
import unnamed.ErrorLogger;
import unnamed.EventBus2;
import unnamed.EventLogWriter;
import unnamed.EventRouter;
import unnamed.FriendsStore;
import unnamed.GuestAuthProvider;
import unnamed.HandlerMessageDispatcher;
import unnamed.HttpRequestQueue;
import unnamed.ImageDownloadRequest;
import unnamed.InstallTracker;
import unnamed.LocalCache;
import unnamed.LogcatHandler;
import unnamed.LoggedOutEvent;
import unnamed.LoginFailedEvent;
import unnamed.LoginSucceededEvent;
import unnamed.MainXmlHandler;
import unnamed.MemoryCache;
import unnamed.MessageDispatcher;
import unnamed.MessageType;
import unnamed.NoHandlerEvent;
import unnamed.NotificationHelper;
import unnamed.PlayerData;
import unnamed.PlayerInfo;
import unnamed.PlayerUpdatedEvent;
import unnamed.PopupHost;
import unnamed.ProtocolClient;
import unnamed.PurchaseRequestFactory;
import unnamed.RateDialog;
import unnamed.RatingChangedEvent;
import unnamed.ReconnectingEvent;
import unnamed.RequestQueueFactory;
import unnamed.ResponseListener2;
import unnamed.ServerMessageEvent;
import unnamed.ServerRedirectEvent;
import unnamed.ServerResponse;
import unnamed.SettingsKeys;
import unnamed.StatsTracker;
import unnamed.TableFilter;
import unnamed.TableLimits;
import unnamed.TournamentConfig;
import unnamed.TournamentSummary;
import unnamed.ValueListener;

public class GameApplication extends Application implements ServerLookupListener, org.OpenUDID.a
{
    private PurchaseRequestFactory buyGoldRequestFactory;
    private PurchaseRequestFactory buyChipsRequestFactory;
    private LocalCache localCache;
    private int animationLockCount;
    private OnlineCountPoller deviceStatus;
    private boolean firstLaunch;
    private HttpRequestQueue requestQueue;
    private MemoryCache memoryCache;
    private BitmapLoader bitmapPool;
    private boolean tapjoyActionSent;
    private StatsTracker statsTracker;
    private MainMenuContentLoader mainMenuController;
    private BitmapCache imageProvider;
    ProtocolClient protocolClient;
    MessageDispatcher eventDispatcher;
    Handler mainHandler;
    MainXmlHandler gameSession;
    private int activeCount;
    private PopupHost appStateManager;
    private FriendsStore imageLoader;
    private boolean inBackground;
    private AchievementsCache imageCache;
    private GiftsCache imageDecoder;
    private com.google.analytics.tracking.android.bh analyticsTracker;
    boolean started;
    private boolean loginInProgress;
    boolean refreshPending;
    private NotificationHelper notificationHelper;
    LocationTracker mainMenuHelper;
    private int pendingOperations;
    private EventLogWriter networkMonitor;
    PlayerInfo player = new PlayerInfo();
    AbstractAuthProvider userAccount = new GuestAuthProvider();
    final ServerSettings serverSettings = new ServerSettings();
    ItemCatalog stackState = new ItemCatalog();
    long backoffDelay = 15000L;
    private final TableFilter tableFilter = new TableFilter();
    final EventRouter eventRouter = new EventRouter();
    private ServerInfo pendingSession = new ServerInfo();
    final Runnable reconnectTask = new ReconnectTask(this);
    private final ValueListener loginListener = new LoginResponseListener(this);
    private final Runnable backgroundTask = new ConnectionCheckTask(this);
    private final ResponseListener2 requestListener = new ReconnectTrigger(this);
    final Runnable sessionResetTask = new SessionResetTask(this);
    private final ResponseListener2 locationListener = new LocationResultListener(this);

    static void access$2200(GameApplication gameapplication, int i)
    {
        gameapplication.onConnectFailed(i);
    }

    static void access$2300(GameApplication gameapplication, ServerResponse serverresponse)
    {
        if(serverresponse.success && serverresponse.payload != null)
        {
            gameapplication.gameSession = (MainXmlHandler)serverresponse.payload;
            gameapplication.player = gameapplication.gameSession.getPlayer();
            gameapplication.stackState = new ItemCatalog(gameapplication.gameSession);
            gameapplication.stackState.setPlayer(gameapplication.player);
            gameapplication.serverSettings.update(gameapplication.gameSession);
            gameapplication.refreshPending = true;
            gameapplication.userAccount.setToken(gameapplication.gameSession.getState().getToken());
            if(gameapplication.gameSession.hasSocialAccount())
            {
                PlayerInfo playerinfo = gameapplication.player;
                String s = gameapplication.userAccount.getSocialToken();
                if(gameapplication.refreshPending && !TextUtils.isEmpty(s))
                    gameapplication.protocolClient.sendSocialToken(s, new SocialTokenCallback(gameapplication, playerinfo, s));
                String s1 = gameapplication.gameSession.getAvatarUrl();
                if(!TextUtils.isEmpty(s1))
                {
                    AvatarSaver avatarsaver = new AvatarSaver(gameapplication);
                    gameapplication.getRequestQueue().add(new ImageDownloadRequest(s1, new AvatarResponseListener(gameapplication, avatarsaver), 120, 120, null, new AvatarErrorListener(gameapplication)));
                }
            }
            gameapplication.getStatsTracker().setUserId(Integer.toString(gameapplication.player.getUserId()));
            DeviceTracker.track(gameapplication, gameapplication.player.getUserId());
            gameapplication.dispatchEvent(new Object[] {
                AppEvent.LOGIN_COMPLETED
            });
            AppEventBus.instance().post(new LoginSucceededEvent(gameapplication.gameSession));
        } else
        {
            gameapplication.userAccount.setToken(null);
            AppEventBus.instance().post(new LoginFailedEvent(serverresponse.error));
        }
    }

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

    public void onCreate()
    {
        super.onCreate();
        Logger logger = Logger.getLogger("");
        logger.removeHandler(logger.getHandlers()[0]);
        logger.addHandler(new LogcatHandler());
        logger.setLevel(Level.ALL);
        DisplayConfig.applyLocale(getResources(), DisplayConfig.useDeviceLocale(this));
        org.OpenUDID.OpenUDID_manager.sync(this, this);
        DeviceIds.init(this);
        DimensUtil.init(this);
        CoinFormat.init(this);
        mainHandler = new Handler();
        if(eventDispatcher != null)
            eventDispatcher.shutdown();
        eventDispatcher = new HandlerMessageDispatcher();
        eventDispatcher.addListener(requestListener, new Object[] {
            MessageType.REQUEST, EventBus2.WILDCARD, EventBus2.WILDCARD
        });
        AppEventBus.instance().register(this);
        protocolClient = new ProtocolClient(false);
        protocolClient.setDispatcher(eventDispatcher);
        appStateManager = new PopupHost(this);
        networkMonitor = new EventLogWriter(this);
        pendingSession = ServerInfo.loadServerInfo(this);
        mainMenuHelper = new LocationTracker(this);
        eventRouter.attach(this);
        deviceStatus = new OnlineCountPoller(this);
        Thread.UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
        com.google.analytics.tracking.android.p exceptionReporter = new com.google.analytics.tracking.android.p(getTracker(), com.google.analytics.tracking.android.s.a(), uncaughtexceptionhandler);
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this, exceptionReporter));
        RateDialog.recordInstallTime(this);
        TapjoyConnect.requestTapjoyConnect(this, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY", null, new TapjoyConnectListener(this));
        InstallTracker.report(this, getSharedPreferences("PokeristSharedPreferenses", 0).getAll().isEmpty() ^ true, 0);
    }

    public void onTerminate()
    {
        super.onTerminate();
        AppEventBus.instance().unregister(this);
        if(networkMonitor != null)
        {
            EventLogWriter eventlogwriter = networkMonitor;
            AppEventBus.instance().unregister(eventlogwriter);
            networkMonitor = null;
        }
        if(appStateManager != null)
        {
            PopupHost popuphost = appStateManager;
            AppEventBus.instance().unregister(popuphost);
            appStateManager = null;
        }
        if(imageLoader != null)
        {
            imageLoader.release();
            imageLoader = null;
        }
        if(eventDispatcher != null)
        {
            eventDispatcher.shutdown();
            eventDispatcher = null;
        }
        eventRouter.detach();
        if(buyGoldRequestFactory != null)
        {
            buyGoldRequestFactory.release();
            buyGoldRequestFactory = null;
        }
        if(buyChipsRequestFactory != null)
        {
            buyChipsRequestFactory.release();
            buyChipsRequestFactory = null;
        }
        if(localCache != null)
        {
            localCache.close();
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
            AppEventBus.instance().unregister(onlinecountpoller);
            deviceStatus = null;
        }
        if(mainMenuController != null)
        {
            MainMenuContentLoader mainmenucontentloader = mainMenuController;
            AppEventBus.instance().unregister(mainmenucontentloader);
            mainMenuController = null;
        }
        releaseCaches();
    }

    final void releaseCaches()
    {
        if(memoryCache != null)
        {
            memoryCache.clear();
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

    public final void disconnect()
    {
        ErrorLogger.clear();
        refreshPending = false;
        protocolClient.disconnect();
        if(pendingOperations <= 0)
            resetSession();
    }

    private void onConnectFailed(int i)
    {
        loginInProgress = false;
        if(i == 0)
            return;
        setSession(new ServerInfo(pendingSession.getName(), null, 0));
        AppEventBus.instance().post(new ConnectionFailedEvent());
    }

    private void setSession(ServerInfo serverinfo)
    {
        pendingSession = serverinfo;
        ServerInfo.saveServerInfo(this, serverinfo);
    }

    public final PlayerData getPlayer()
    {
        return player;
    }

    public final PlayerData editPlayer()
    {
        return player.edit(eventDispatcher);
    }

    public final ProtocolClient getProtocolClient()
    {
        return protocolClient;
    }

    public final void connect()
    {
        if(!loginInProgress)
        {
            loginInProgress = true;
            refreshPending = false;
            AppEventBus.instance().post(new ConnectingEvent());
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
        setSession(serverinfo);
        sendSession(serverinfo);
    }

    @Override
    public final void onServerLookupFailed(boolean flag)
    {
        if(flag)
            setSession(new ServerInfo());
        onConnectFailed(2);
    }

    private void sendSession(ServerInfo serverinfo)
    {
        new ConnectTask(this, serverinfo).execute(new Void[0]);
    }

    public final void login()
    {
        ErrorLogger.clear();
        refreshPending = false;
        getTracker().a("Login", userAccount.getName(), null, Long.valueOf(0L));
        CommandBuilder commandbuilder = userAccount.createRequest();
        commandbuilder.setCode("Android");
        commandbuilder.setMessage(getAppVersionName());
        commandbuilder.setQuery("Android");
        commandbuilder.setZipCode(DeviceIds.getDeviceId());
        commandbuilder.setUsername(DeviceIds.getHardwareId());
        commandbuilder.setAffiliate(getPackageName());
        String locale;
        if(DisplayConfig.useDeviceLocale(this))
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

    public final String getServerName()
    {
        return pendingSession.getName() != null ? pendingSession.getName() : protocolClient.isConnected() ? protocolClient.getServerName() : null;
    }

    public final AbstractAuthProvider getUserAccount()
    {
        return userAccount;
    }

    public final void registerEvent(ResponseListener2 listener, Object... keys)
    {
        eventDispatcher.addListener(listener, keys);
    }

    public final void unregisterEvent(ResponseListener2 listener, Object... keys)
    {
        eventDispatcher.removeListener(listener, keys);
    }

    public final void dispatchEvent(Object... args)
    {
        eventDispatcher.dispatch(args);
    }

    public final EventBus2 getMessageSource()
    {
        return eventDispatcher;
    }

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

    public final void onActivityResumed()
    {
        if(activeCount == 0)
            mainHandler.removeCallbacks(backgroundTask);
        if(!started)
        {
            started = true;
            CommonParamsInjector.trackSessionStart(this);
            getTracker().a(true);
            getStatsTracker().start();
        }
        if(!protocolClient.isConnected())
            connect();
        activeCount = 1 + activeCount;
    }

    public final void onActivityPaused()
    {
        activeCount = -1 + activeCount;
        if(activeCount < 0)
            activeCount = 0;
        if(activeCount == 0 && !inBackground)
            mainHandler.postDelayed(backgroundTask, 3000L);
    }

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

    public final FriendsStore getFriendsStore()
    {
        if(imageLoader == null)
            imageLoader = new FriendsStore(this);
        return imageLoader;
    }

    public final Intent createGameIntent(AfterLoginAction afterloginaction)
    {
        boolean vip = isVipTheme();
        SharedPreferences sharedpreferences = getSharedPreferences("PokeristSharedPreferenses", 0);
        boolean proAvailable = isProModeAvailable();
        boolean pro = sharedpreferences.getBoolean(SettingsKeys.proModeKey(this), proAvailable);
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

    public final boolean isVipTheme()
    {
        boolean flag = getSharedPreferences("PokeristSharedPreferenses", 0).getBoolean(SettingsKeys.vipThemeKey(this), true);
        return player.isVip() && flag;
    }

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

    public final void startLocationUpdate(Activity activity)
    {
        PlayerData playerdata = editPlayer();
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

    public final EventRouter getEventRouter()
    {
        return eventRouter;
    }

    public final void setOperationPending(boolean flag)
    {
        if(flag)
            pendingOperations = 1 + pendingOperations;
        else
            pendingOperations = -1 + pendingOperations;
    }

    public final PurchaseRequestFactory getBuyChipsRequestFactory()
    {
        if(buyChipsRequestFactory == null)
            buyChipsRequestFactory = new BuyChipsRequestFactory(this, this);
        return buyChipsRequestFactory;
    }

    public final PurchaseRequestFactory getBuyGoldRequestFactory()
    {
        if(buyGoldRequestFactory == null)
            buyGoldRequestFactory = new BuyGoldRequestFactory(this, this);
        return buyGoldRequestFactory;
    }

    public final LocalCache getLocalCache()
    {
        if(localCache == null)
            localCache = new LocalCache(this);
        return localCache;
    }

    public final void acquireAnimationLock()
    {
        if(animationLockCount == 0)
            backoffDelay = 3000L;
        animationLockCount = 1 + animationLockCount;
    }

    public final void releaseAnimationLock()
    {
        animationLockCount = -1 + animationLockCount;
        if(animationLockCount == 0)
            backoffDelay = 15000L;
        else
        if(animationLockCount < 0)
            animationLockCount = 0;
    }

    public void onEvent(ServerMessageEvent servermessageevent)
    {
    }

    public final int getDeviceStatus()
    {
        return deviceStatus.getCount();
    }

    public void onEventMainThread(RatingChangedEvent ratingchangedevent)
    {
        PlayerData playerdata = editPlayer();
        playerdata.setRating(ratingchangedevent.getRating());
        if(player.getPosition() < player.getBestPosition())
            playerdata.setBestRank(player.getRank());
    }

    public void onEventMainThread(BalanceChangedEvent balancechangedevent)
    {
        editPlayer().setBalance(balancechangedevent.getBalance());
    }

    public void onEventMainThread(PlayerUpdatedEvent playerupdatedevent)
    {
        PlayerInfo playerinfo = playerupdatedevent.getPlayer();
        stackState.setPlayer(playerinfo);
        player.update(playerinfo, eventDispatcher);
    }

    public void onEventMainThread(DisconnectedEvent disconnectedevent)
    {
        refreshPending = false;
        mainHandler.removeCallbacks(reconnectTask);
    }

    public void onEventMainThread(LoggedOutEvent loggedoutevent)
    {
        refreshPending = false;
    }

    public void onEvent(NoHandlerEvent nohandlerevent)
    {
    }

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

    public final void consumeAnimationCount()
    {
        boolean flag = false;
        SharedPreferences sharedpreferences = getSharedPreferences("PokeristSharedPreferenses", 0);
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

    public void onEventMainThread(ServerRedirectEvent serverredirectevent)
    {
        setSession(new ServerInfo(serverredirectevent.getServerName(), pendingSession.getHost(), pendingSession.getPort()));
        mainHandler.postDelayed(reconnectTask, backoffDelay);
        AppEventBus.instance().post(new ReconnectingEvent());
    }

    public final HttpRequestQueue getRequestQueue()
    {
        if(requestQueue == null)
            requestQueue = RequestQueueFactory.newRequestQueue(this, null);
        return requestQueue;
    }

    public final MemoryCache getMemoryCache()
    {
        if(memoryCache == null)
        {
            int i = (int)Math.min(4096L, Runtime.getRuntime().maxMemory() / 4096L);
            memoryCache = new BitmapSizeCalculator(this, i);
        }
        return memoryCache;
    }

    public final long getServerTime()
    {
        return gameSession == null ? 0L : gameSession.getState().getServerTime();
    }

    public final BitmapLoader getBitmapPool()
    {
        if(bitmapPool == null)
            bitmapPool = new BitmapLoader(this);
        return bitmapPool;
    }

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

    @Override
    public final void b(String s)
    {
        DeviceTracker.track(this, 0);
    }

    public final StatsTracker getStatsTracker()
    {
        if(statsTracker == null)
            statsTracker = new AppStatsTracker(this, this, "YOUR_STATS_APP_ID", "YOUR_STATS_SECRET_KEY", 2);
        return statsTracker;
    }

    public final MainMenuContentLoader getMainMenu()
    {
        if(mainMenuController == null)
            mainMenuController = new MainMenuContentLoader(this);
        return mainMenuController;
    }
}
