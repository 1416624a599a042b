/*
 * Builds the main menu home screen. On creation it finds the root menu fragment and the
 * application. Once the view exists, it binds the player's avatar and name and sets up the sliding
 * player info panel, the button pager and the friends-online controller. It then wires the play,
 * lobby and profile buttons and asks the application's content loader for menu content through a
 * MainMenuContentCallback. Landscape offsets are applied when the view is created and again on
 * each configuration change. onDestroyView undoes the binding, info panel and friends registration
 * made in onViewCreated, so the two must stay paired.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.widget.AnimatingUpdateViewSwitcher;
import com.lannetia.pokeristPitaya.R;

import unnamed.AvatarNameHolder;
import unnamed.MainMenuButtonPagerController;
import unnamed.PlayerInfoBinder;
import unnamed.PlayerProperties;
import de.greenrobot.event.EventBus;

/**
 * Default main menu state.
 */
public final class MainMenuDefaultFragment extends Fragment {
  /**
   * These listeners keep a reference to this fragment and read mainMenuRoot and app, so they work
   * only after onCreate has run.
   */
  private final View.OnClickListener profileClickListener = new ProfileClickListener(this);
  private final View.OnClickListener playNowClickListener = new PlayNowClickListener(this);
  private final View.OnClickListener toLobbyClickListener = new ToLobbyClickListener(this);

  /**
   * Package-visible because the click listeners and the content callback read it directly.
   */
  CompactProfileInfo playerInfo;
  private PlayerInfoBinder profileBinder;

  private FriendsOnlineController friendsController;
  MainMenuRootFragment mainMenuRoot;

  GameApplication app;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Finds the root menu fragment by its container ID in the same fragment manager, so the root
    // must already be added there, or later uses of mainMenuRoot fail.
    mainMenuRoot = (MainMenuRootFragment) getFragmentManager().findFragmentById(
        R.id.MainMenuFragment);
    app = (GameApplication) getActivity().getApplicationContext();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(
        R.layout.main_menu_default,
        container,
        false);
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Layout parts shift only outside portrait and only when the screen is larger than the base
    // 540 by 320 dp layout.
    MainMenuLayoutUtils.applyLandscapeOffsets(view);

    final PlayerProperties player = app.getPlayer();

    final AvatarNameHolder avatar = new AvatarNameHolder(
        view.findViewById(R.id.Profile));
    profileBinder = new PlayerInfoBinder(avatar);
    profileBinder.setPlayer(player);

    final ImageView job = (ImageView) view.findViewById(R.id.PokerGirl);

    final AnimatingUpdateViewSwitcher view_flipper = (AnimatingUpdateViewSwitcher) view.findViewById(
        R.id.PlayerInfoPanel);
    view_flipper.setBackgroundResource(
        R.drawable.main_menu_top_bg);
    view_flipper.loadInAnimation(
        R.anim.slide_horizontally_in);
    view_flipper.loadOutAnimation(
        R.anim.slide_horizontally_out);

    playerInfo = new CompactProfileInfo(
        (BaseGameActivity) mainMenuRoot.getActivity(),
        view_flipper,
        R.layout.player_profile_compact_info,
        (ViewGroup) view_flipper.getChildAt(0),
        job);

    new MainMenuButtonPagerController(
        mainMenuRoot,
        view);

    friendsController = new FriendsOnlineController(
        mainMenuRoot,
        view,
        playerInfo);

    view.findViewById(R.id.PlayNowButton).setOnClickListener(playNowClickListener);
    view.findViewById(R.id.ToLobbyButton).setOnClickListener(toLobbyClickListener);
    view.findViewById(R.id.Profile).setOnClickListener(profileClickListener);

    // Setting the callback either hands over a result saved earlier or starts a load, so banners
    // may be placed during this very call.
    app.getMainMenu().setCallback(new MainMenuContentCallback(this, view));
  }

  @Override
  public void onConfigurationChanged(Configuration newConfiguration) {
    super.onConfigurationChanged(newConfiguration);

    // Recomputes the offsets on the existing view for the new orientation.
    MainMenuLayoutUtils.applyLandscapeOffsets(getView());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Releases what onViewCreated set up; the next view gets a fresh binder, info panel and
    // friends controller.
    profileBinder.setPlayer(null);
    playerInfo.onDetach();
    friendsController.unregister();
  }

  @Override
  public void onResume() {
    super.onResume();

    app.getTracker().trackPage("MainMenuDefault");
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    // Only hiding posts the dismiss event, so balloons shown on this page close when another page
    // covers it.
    if (hidden) {
      EventBus.getDefault().post(
          new BalloonDismissEvent());
    }
  }
}
