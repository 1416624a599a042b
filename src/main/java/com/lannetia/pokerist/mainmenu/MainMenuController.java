package com.lannetia.pokerist.mainmenu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;

import unnamed.AchievesTabsFragment;
import unnamed.ContentFragment;
import unnamed.StoreTabs;
import unnamed.PopupDismissedEvent;
import unnamed.SettingsTabsFragment;
import de.greenrobot.event.EventBus;

/**
 * Primary and secondary menu fragments controller. Primary fragment refers to
 * the part shown on the top of the screen. Secondary fragments change as the
 * player goes deeper into the menu or certain game event requires it to.
 */
public final class MainMenuController implements View.OnClickListener {

  /**
   * Home page of the menu
   */
  private final MainMenuPage defaultPage;

  /**
   * Page stack used to rewind main menu state to parent
   * pages sequentially.
   */
  private final ArrayList pageStack;

  /**
   * Hosting fragment manager
   */
  private final FragmentManager fragmentManager;

  /**
   * Hosting fragment
   */
  private final MainMenuRootFragment rootFragment;

  /**
   * Hosting application
   */
  private final GameApplication app;

  /**
   * Root group containing buttons.
   */
  private final View rootView;

  /**
   * The timer which interrupts button clicks for some time after click.
   */
  private final ClickGuard clickGuard;

  /**
   * Constructs main menu controller
   *
   * @param host main menu root container
   */
  public MainMenuController(
      MainMenuRootFragment host,
      View root) {
    // The default page is kept outside pageStack; an empty stack means it is shown.
    defaultPage = new DefaultMenuPage(this, null, new MainMenuDefaultFragment());
    pageStack = new ArrayList();
    fragmentManager = host.getFragmentManager();

    // Fails early, since every page change needs the host's fragment manager.
    if (fragmentManager == null) {
      throw new NullPointerException();
    }

    rootFragment = host;
    app = (GameApplication) root.getContext().getApplicationContext();
    rootView = root;

    // The default content is added once and afterwards only hidden or shown again.
    fragmentManager.beginTransaction()
        .add(R.id.TopCenterLogoSwitcher, defaultPage.getPrimary())
        .add(R.id.MainMenuContainer, defaultPage.getSecondary())
        .commit();

    root.findViewById(R.id.StoreButton).setOnClickListener(this);
    root.findViewById(R.id.FriendsButton).setOnClickListener(this);
    root.findViewById(R.id.SettingsButton).setOnClickListener(this);
    root.findViewById(R.id.HelpButton).setOnClickListener(this);

    updateTabButtons();

    clickGuard = new ClickGuard();

    // Stays subscribed until unregister() is called.
    EventBus.getDefault().register(this);
  }

  public void unregister() {
    EventBus.getDefault().unregister(this);
  }

  private void updateTabButtons() {
    for (MenuTab tab : MenuTab.values()) {
      tab.setEnabled(rootView, true);
    }
  }

  final boolean isDefaultPageShown() {
    return pageStack.isEmpty();
  }

  /**
   * Rewinds page stack by one page.
   *
   * @return whether a page was removed
   */
  final boolean popPage() {
    final ArrayList stack = pageStack;
    final int count = stack.size();

    if (count == 0) {
      // home page, cannot be rewound
      return false;
    }

    // Example: with three pages, index 2 is removed and index 1 becomes visible; with one page,
    // the default page returns.
    final MainMenuPage topFragment = (MainMenuPage) stack.remove(
        count - 1);

    final MainMenuPage bottomFragment;
    if (count == 1) {
      bottomFragment = defaultPage;
    }
    else {
      bottomFragment = (MainMenuPage) stack.get(
          count - 2);
    }

    final FragmentTransaction transaction = fragmentManager.beginTransaction();
    final Fragment logo = bottomFragment.getPrimary();
    // A page created without a title has a null primary, so the current title stays.
    if (null != logo) {
      transaction.replace(
          R.id.TopCenterLogoSwitcher,
          logo);
    }
    // The top content is removed, while the page below was only hidden and is shown again.
    transaction
        .remove(topFragment.getSecondary())
        .show(bottomFragment.getSecondary())
        .setTransition(4099)
        .commit();

    return true;
  }

  /**
   * Pushes a titled page on top of the current one.
   */
  private void pushTitledFragment(String title, Fragment custom) {
    final MainMenuTitleFragment logo = new MainMenuTitleFragment();
    // Pushed titles send page id 0 in MenuTabSelectedEvent when they resume.
    logo.setPageArgs(title, 0);

    final FragmentTransaction transaction = fragmentManager
        .beginTransaction()
        .replace(R.id.TopCenterLogoSwitcher, logo)
        .add(R.id.MainMenuContainer, custom);

    final ArrayList stack = pageStack;
    final int count = stack.size();
    final MainMenuPage bottomPage;

    if (count == 0) {
      bottomPage = defaultPage;
    }
    else {
      bottomPage = (MainMenuPage) stack.get(count - 1);
    }

    // The previous content is only hidden, so popPage can show it again.
    transaction
        .hide(bottomPage.getSecondary())
        .setTransition(4099)
        .commit();

    stack.add(
        new MainMenuPage(logo, custom));
  }

  /**
   * Discards all pages on the stack and shows a new page.
   */
  private void replacePage(int logoId, String title, Fragment custom) {
    replacePageWithTag(logoId, title, custom, null);
  }

  /**
   * Discards all pages on the stack and shows a new page whose content
   * fragment is added with the given tag.
   */
  private void replacePageWithTag(int logoId, String title, Fragment custom, String tag) {
    final FragmentTransaction transaction = fragmentManager.beginTransaction();
    // The tag lets showSettings find this fragment again through findFragmentByTag.
    transaction.add(R.id.MainMenuContainer, custom, tag);

    final MainMenuTitleFragment logo;
    // Without a title, the current logo stays and the stored page gets a null primary.
    if (title != null) {
      logo = new MainMenuTitleFragment();
      logo.setPageArgs(title, logoId);

      transaction.replace(R.id.TopCenterLogoSwitcher, logo);
    }
    else {
      logo = null;
    }

    final ArrayList stack = pageStack;
    // The default content is hidden, not removed, while stacked pages are removed outright.
    if (stack.isEmpty()) {
      transaction.hide(defaultPage.getSecondary());
    }
    else {
      for (MainMenuPage entry : (ArrayList<MainMenuPage>) stack) {
        transaction.remove(entry.getSecondary());
      }
    }

    transaction
        .setTransition(4099)
        .commit();

    // Afterwards the stack holds exactly one page.
    stack.clear();
    stack.add(
        new MainMenuPage(logo, custom));
  }

  /**
   * Switches content to the store
   */
  public StoreTabs showStore() {
    final StoreTabs store = new StoreTabs();
    replacePage(
        MenuTab.STORE.getId(),
        rootFragment.getString(R.string.Store),
        store);
    return store;
  }

  public void showStoreDefault() {
    showStore().selectTab(0);
  }

  public void showStoreSecondary() {
    showStore().selectTab(1);
  }

  public AchievesTabsFragment showFriendsTab() {
    final AchievesTabsFragment friends = new AchievesTabsFragment();
    replacePage(
        MenuTab.FRIENDS.getId(),
        rootFragment.getString(R.string.Friends),
        friends);
    return friends;
  }

  public void showFriendsRequests() {
    showFriendsTab()
        .selectTab(1);
  }

  /**
   * Switches content to the help
   */
  public void showHelp() {
    final Fragment help = new PlayersOnlineLogoFragmentFactory();
    replacePage(
        MenuTab.HELP.getId(),
        rootFragment.getString(R.string.Help),
        help);
  }

  /**
   * Returns the settings fragment; if no fragment is tagged as settings,
   * creates one and switches content to it.
   */
  public SettingsTabsFragment showSettings() {
    SettingsTabsFragment tabsFragment = (SettingsTabsFragment) fragmentManager.findFragmentByTag("Settings");

    // An existing tagged fragment is returned as is, with no page change.
    if (tabsFragment == null) {
      tabsFragment = new SettingsTabsFragment();
      replacePageWithTag(
          MenuTab.SETTINGS.getId(),
          rootFragment.getString(R.string.Settings),
          tabsFragment,
          "Settings");
    }

    return tabsFragment;
  }

  /**
   * Shows the gifts.
   */
  public void showGifts() {
    final Fragment content = new PrimaryTab(app.getPlayer());
    pushTitledFragment(
        rootFragment.getString(R.string.Gifts),
        content);
  }

  private MainMenuTabsAdapter showProfile() {
    final MainMenuTabsAdapter custom = new MainMenuTabsAdapter(rootFragment);

    replacePage(
        0,
        rootFragment.getString(R.string.Profile),
        custom);

    return custom;
  }

  /**
   * Replaces all pages with the given content fragment, without a title.
   */
  public void showContent(ContentFragment fragment) {
    replacePage(
        0,
        null,
        fragment);
  }

  @Override
  public void onClick(View v) {
    // Clicks within 500 ms of the previous handled click or title click are ignored.
    if (clickGuard.isBusy()) {
      return;
    }

    final MenuTab tab = MenuTab.fromViewId(v.getId());
    // Views that map to no tab are ignored and do not arm the guard.
    if (tab == null) {
      return;
    }

    boolean found = false;

    // If the tab's page is anywhere on the stack, clicking it again returns to the default page.
    search:
    {
      for (MainMenuPage page : (ArrayList<MainMenuPage>) pageStack) {
        if (tab.matches(page.getSecondary())) {
          found = true;
          break search;
        }
      }
    }

    if (found) {
      final ArrayList pages = pageStack;
      final int count = pages.size();
      if (count == 0) {
        return;
      }

      final FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.TopCenterLogoSwitcher, defaultPage.getPrimary())
          .show(defaultPage.getSecondary());

      for (MainMenuPage page : (ArrayList<MainMenuPage>) pages) {
        transaction.remove(
            page.getSecondary());
      }

      transaction.setTransition(
          4099)
          .commit();

      pages.clear();
    }
    else {
      tab.open(this);
    }

    // The guard is armed in both branches, including the return to the default page.
    clickGuard.markBusy();
  }

  /**
   * Plain onEvent handlers run on the posting thread; the onEventMainThread ones are delivered on
   * the main thread.
   */
  public void onEvent(TitleClickedEvent event) {
    if (clickGuard.isBusy()) {
      return;
    }

    // Armed before popping, so a title click also blocks tab clicks for 500 ms.
    clickGuard.markBusy();

    popPage();
  }

  /**
   * Sent from the title's onPause; every tab stays enabled until a title resumes.
   */
  public void onEvent(TitleHiddenEvent event) {
    updateTabButtons();
  }


  public void onEvent(MenuTabSelectedEvent event) {
    final int selected = event.tabId;
    for (MenuTab tab : MenuTab.values()) {
      final boolean active = (tab.getId() == selected);
      tab.setEnabled(rootView, active);
    }
  }

  public void onEventMainThread(PopupDismissedEvent event) {
    // Settings tab index 2 is selected even when the settings fragment already existed.
    showSettings().selectTab(2);
  }

  public void onEventMainThread(PropertyInfoEvent event) {
    final Fragment content = new SecondaryTab(event.getUser());
    pushTitledFragment(
        rootFragment.getString(R.string.Property),
        content);
  }

  /**
   * Shows current user information
   */
  public void onEventMainThread(ProfileOpenEvent event) {
    showProfile();
  }

  public void onEventMainThread(GameStartEvent event) {
    final BaseGameActivity baseActivity = rootFragment.getGameActivity();
    // Does nothing when the root fragment has no game activity.
    if (null != baseActivity) {
      baseActivity.getScreen().showMainMenu();
      // Store tab index 2 is selected after the main menu screen is shown.
      showStore().selectTab(2);
    }
  }

  public void onEventMainThread(StoreOpenEvent event) {
    showStore();
  }

  /**
   * Opens the message center on the thread with the friend
   */
  public void onEventMainThread(UserInfoEvent event) {
    final BaseGameActivity baseActivity = rootFragment.getGameActivity();
    if (null != baseActivity) {
      baseActivity.getScreen().showMessagesFor(event.getUser());
    }
  }


  public void onEventMainThread(ProfileTabEvent event) {
    showProfile().selectTab(3);
  }

}
