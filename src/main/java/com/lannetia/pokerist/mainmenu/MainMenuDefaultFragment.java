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
import unnamed.DefaultMenuVisibilityEvent;
import unnamed.MainMenuButtonPagerController;
import unnamed.PlayerInfoBinder;
import unnamed.PlayerProperties;
import unnamed.aoj;

/**
 * Default main menu state.
 */
public final class MainMenuDefaultFragment extends Fragment {
  private final View.OnClickListener profileClickListener = new ProfileClickListener(this);
  private final View.OnClickListener playNowClickListener = new PlayNowClickListener(this);
  private final View.OnClickListener toLobbyClickListener = new ToLobbyClickListener(this);

  CompactProfileInfo playerInfo;
  private PlayerInfoBinder profileBinder;

  private FriendsOnlineController friendsController;
  MainMenuRootFragment mainMenuRoot;

  GameApplication app;

  @Override
  public void d(Bundle savedInstanceState) {
    super.d(savedInstanceState);

    mainMenuRoot = (MainMenuRootFragment) f().a(
        R.id.MainMenuFragment);
    app = (GameApplication) d().getApplicationContext();
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(
        R.layout.main_menu_default,
        container,
        false);
  }

  @Override
  public void a(final View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);

    MainMenuLayoutUtils.applyLandscapeOffsets(view);

    final PlayerProperties player = app.getPlayer();

    final AvatarNameHolder avatar = new AvatarNameHolder(
        view.findViewById(R.id.Profile));
    profileBinder = new PlayerInfoBinder(avatar);
    profileBinder.bind(player);

    final ImageView job = (ImageView) view.findViewById(R.id.PokerGirl);

    final AnimatingUpdateViewSwitcher view_flipper = (AnimatingUpdateViewSwitcher) view.findViewById(
        R.id.PlayerInfoPanel);
    view_flipper.setBackgroundResource(
        R.drawable.main_menu_top_bg);
    view_flipper.setInAnimationId(
        R.anim.slide_horizontally_in);
    view_flipper.setOutAnimationId(
        R.anim.slide_horizontally_out);

    playerInfo = new CompactProfileInfo(
        (BaseGameActivity) mainMenuRoot.d(),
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

    app.getMainMenu().setCallback(new MainMenuContentCallback(this, view));
  }

  @Override
  public void onConfigurationChanged(Configuration newConfiguration) {
    super.onConfigurationChanged(newConfiguration);

    MainMenuLayoutUtils.applyLandscapeOffsets(k());
  }

  @Override
  public void p() {
    super.p();

    profileBinder.bind(null);
    playerInfo.release();
    friendsController.release();
  }

  @Override
  public void m() {
    super.m();

    app.getAnalyticsTracker().trackScreen("MainMenuDefault");
  }

  @Override
  public void a(boolean isVisible) {
    super.a(isVisible);

    if (!isVisible) {
      aoj.a().c(
          new DefaultMenuVisibilityEvent());
    }
  }
}
