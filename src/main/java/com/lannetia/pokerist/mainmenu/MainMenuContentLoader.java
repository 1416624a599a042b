package com.lannetia.pokerist.mainmenu;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannetia.pokerist.GameApplication;

import unnamed.ConnectionHolder;
import unnamed.ContentCallback;
import unnamed.ContentItem;
import unnamed.ContentRequest;
import unnamed.ContentResult;
import unnamed.StatsTracker;
import de.greenrobot.event.EventBus;

/**
 * Loads {@code MainMenu.*} content when needed.
 */
public final class MainMenuContentLoader {
  private final GameApplication app;

  /**
   * Listener that receives the load result.
   */
  ContentCallback listener;

  /**
   * Result code saved while no listener is set.
   */
  ContentResult resultCode;

  /**
   * Result items saved while no listener is set.
   */
  ContentItem[] resultItems;

  /**
   * Active content request.
   */
  ContentRequest loadRequest;

  /**
   * Constructs main menu loader.
   *
   * @param app game application
   */
  public MainMenuContentLoader(GameApplication app) {
    this.app = app;

    // Registers on the default bus so that onEvent(ConnectionHolder) receives login changes.
    EventBus.getDefault().register(this);
  }

  /**
   * Sets the listener for content load results. If a result other than an error
   * was saved earlier, it is delivered to the listener at once; otherwise the
   * listener is stored and loading starts.
   *
   * @param listener callback invoked with the load result
   */
  public void setCallback(ContentCallback listener) {
    // A saved error is never delivered; the new listener triggers another load instead.
    if (resultCode == null || resultCode == ContentResult.ERROR) {
      this.listener = listener;
      loadContent();
    }
    else {
      // feed previously saved result to listener
      listener.onResult(
          resultCode,
          resultItems);

      // A saved result is delivered at most once; the next call starts a new load.
      resultCode = null;
      resultItems = null;
    }
  }

  /**
   * Loads main menu content for the previously saved user.
   * Returns if no user was saved.
   */
  public void resumeWithSavedUser() {
    final int userId = getLastUserId();
    // The stored id defaults to -1, so nothing loads before a user was saved.
    if (userId > 0) {
      app.getStatsTracker().setUserId(Integer.toString(userId));

      // With no listener, the result is saved until setCallback is called.
      listener = null;

      loadContent();
    }
  }

  /**
   * Loads main menu content
   */
  private void loadContent() {
    // Only one request runs at a time; calls during an active load do nothing.
    if (null == loadRequest) {
      final StatsTracker tracker = app.getStatsTracker();
      tracker.setPlayerInfo(app.getPlayer());
      loadRequest = tracker.load(
          new MainMenuLoadCallback(this),
          "MainMenu.A",
          "MainMenu.B",
          "MainMenu.C",
          "MainMenu.AB",
          "MainMenu.ABC",
          "MainMenu.Dialog");
    }
  }

  /**
   * Handles a case when another player was logged in
   */
  public void onEvent(ConnectionHolder holder) {
    int currentUserId = holder.getConnection().getPlayer().getId();
    int lastUserId = getLastUserId();

    // For a different player, stale results and the running request are discarded before the new
    // id is saved and loading restarts.
    if (lastUserId != currentUserId) {
      resultCode = null;
      resultItems = null;

      if (loadRequest != null) {
        loadRequest.cancel();
        loadRequest = null;
      }

      final SharedPreferences preferences =
          app.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE);
      // The new id is written before loadContent, so later getLastUserId calls see it.
      preferences.edit()
          .putInt("LastUserId", currentUserId)
          .commit();

      loadContent();
    }
  }

  private int getLastUserId() {
    return app.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE)
        .getInt("LastUserId", -1);
  }
}
