/*
 * Shows and edits the signed-in player's profile: avatar, nick, status, level progress, chips,
 * coins, location and latest gift picture. onCreate captures the application and its player, and
 * onCreateView builds the view holder. onViewCreated wires clicks and editor actions, subscribes
 * one listener object per player property on the application's message bus plus this fragment on
 * EventBus, then fills every view. The listeners write straight into views, so every registration
 * made in onViewCreated is undone in onDestroyView before views is cleared. Edits go to the
 * protocol client, whose callbacks update the player only on success.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.LocationTracker;
import com.lannetia.pokerist.image.AvatarPicker;
import com.lannetia.pokerist.image.AvatarUploadEvent;
import com.lannetia.pokeristPitaya.R;

import java.util.List;

import unnamed.BaseDialog;
import unnamed.CoinFormat;
import unnamed.ConnectionHolder;
import unnamed.MessageBus;
import unnamed.GiftEvent;
import unnamed.GiftTransaction;
import unnamed.LoginMethod;
import unnamed.PlayerInfo;
import unnamed.PlayerProperties;
import unnamed.ProfileViewHolder;
import unnamed.MessageBusListener;
import de.greenrobot.event.EventBus;

public final class PlayerProfileFragment extends Fragment
                                         implements android.view.View.OnClickListener,
                                         TextView.OnEditorActionListener
{
  /**
   * Each listener holds this fragment and is kept in a final field so the same instance can be
   * passed to both registerEvent and unregisterEvent.
   */
  private final MessageBusListener nickListener = new NickUpdateListener(this);

  private final MessageBusListener statusListener = new StatusListener(this);

  private final MessageBusListener amountListener = new AmountListener(this);

  private final MessageBusListener avatarStartedListener = new ShowUpdatingListener(this);

  private final MessageBusListener avatarFinishedListener = new HideUpdatingListener(this);

  private final MessageBusListener levelListener = new LevelListener(this);

  private final MessageBusListener tnlListener = new TnlProgressListener(this);

  private final MessageBusListener goldListener = new GoldAmountListener(this);

  private final MessageBusListener locationListener = new ProfileLocationListener(this);

  private final MessageBusListener locationErrorListener = new LocationErrorListener(this);

  /**
   * Package-private so the listener and callback classes in this package can reach the player, the
   * view holder and the application.
   */
  PlayerProperties profile;
  ProfileViewHolder views;
  GameApplication   application;
  /**
   * Created on the first avatar click that passes the refresh check, then reused; released in
   * onDestroy.
   */
  private AvatarPicker avatarPicker;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The application context is cast to GameApplication, so the hosting application must be of
    // that class.
    final GameApplication app = (GameApplication)getActivity().getApplicationContext();
    this.profile = app.getPlayer();
    application = app;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                           final Bundle savedInstanceState) {
    // The holder is recreated for every view lifecycle and set back to null in onDestroyView.
    views = new ProfileViewHolder(inflater, container, false);
    return views.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    final ProfileViewHolder views = this.views;
    views.getBadge().setOnClickListener(this);
    views.getStatusInput().setOnEditorActionListener(this);
    views.getBioInput().setOnEditorActionListener(this);
    views.getGift().setOnClickListener(this);
    views.getAvatar().setOnClickListener(this);
    // On devices whose brand is samsung, the no-extract-UI flag is cleared with AND-NOT, keeping
    // every other IME option and letting both inputs use the full-screen extract editor.
    if("samsung".equalsIgnoreCase(Build.BRAND)) {
      views.getStatusInput().setImeOptions(views.getStatusInput().getImeOptions() &~ EditorInfo.IME_FLAG_NO_EXTRACT_UI);
      views.getBioInput().setImeOptions(views.getBioInput().getImeOptions() &~ EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }
    // The progress overlay starts hidden and is clickable, so while the upload listeners show it,
    // it takes the taps meant for the views beneath it.
    views.getProgress().setVisibility(View.GONE);
    views.getProgress().setClickable(true);
    final GameApplication app = this.application;
    final PlayerProperties player = this.profile;
    app.registerEvent(this.avatarStartedListener, AvatarUploadEvent.AVATAR_UPLOADING_STARTED);
    app.registerEvent(this.avatarFinishedListener, AvatarUploadEvent.AVATAR_UPLOADING_FINISHED);
    // Property listeners are keyed on the message name, this player object and a wildcard, and the
    // same four arguments must be used to unregister them.
    app.registerEvent(this.amountListener, "setAmount", player, MessageBus.WILDCARD);
    app.registerEvent(this.nickListener, "setNick", player, MessageBus.WILDCARD);
    app.registerEvent(this.statusListener, "setStatus", player, MessageBus.WILDCARD);
    app.registerEvent(this.levelListener, "setLevel", player, MessageBus.WILDCARD);
    app.registerEvent(this.tnlListener, "setTnl", player, MessageBus.WILDCARD);
    app.registerEvent(this.goldListener, "setGoldAmount", player, MessageBus.WILDCARD);
    // One location listener receives both city and country changes.
    app.registerEvent(this.locationListener, "setCity", player, MessageBus.WILDCARD);
    app.registerEvent(this.locationListener, "setCountry", player, MessageBus.WILDCARD);
    app.registerEvent(this.locationErrorListener, LocationTracker.errorMarker);
    EventBus.getDefault().register(this);
    // Runs after the view holder exists, filling every field from the current player state.
    refreshProfile();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    final GameApplication app = this.application;
    final PlayerProperties player = this.profile;
    // Mirrors the registrations in onViewCreated with the same arguments, so no listener can run
    // against views after it is set to null below.
    app.unregisterEvent(this.avatarStartedListener, AvatarUploadEvent.AVATAR_UPLOADING_STARTED);
    app.unregisterEvent(this.avatarFinishedListener, AvatarUploadEvent.AVATAR_UPLOADING_FINISHED);
    app.unregisterEvent(this.amountListener, "setAmount", player, MessageBus.WILDCARD);
    app.unregisterEvent(this.nickListener, "setNick", player, MessageBus.WILDCARD);
    app.unregisterEvent(this.statusListener, "setStatus", player, MessageBus.WILDCARD);
    app.unregisterEvent(this.levelListener, "setLevel", player, MessageBus.WILDCARD);
    app.unregisterEvent(this.tnlListener, "setTnl", player, MessageBus.WILDCARD);
    app.unregisterEvent(this.goldListener, "setGoldAmount", player, MessageBus.WILDCARD);
    app.unregisterEvent(this.locationListener, "setCity", player, MessageBus.WILDCARD);
    app.unregisterEvent(this.locationListener, "setCountry", player, MessageBus.WILDCARD);
    app.unregisterEvent(this.locationErrorListener, LocationTracker.errorMarker);
    EventBus.getDefault().unregister(this);
    this.views = null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The picker exists only if the avatar was clicked; it is unregistered from EventBus here, so
    // it survives view recreation and is dropped with the fragment.
    if(this.avatarPicker != null) {
      EventBus.getDefault().unregister(this.avatarPicker);
      this.avatarPicker = null;
    }
  }

  /**
   * Acts when the event is null, as for an IME action key, or on key down, so a press is handled
   * once; key-up returns false.
   */
  public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
    boolean handled = false;
    if(event == null
        || event.getAction() == KeyEvent.ACTION_DOWN) {
      // Every handled action hides the soft keyboard, even for views whose id matches neither case
      // below.
      handled = true;

      ((InputMethodManager)application.getSystemService(Context.INPUT_METHOD_SERVICE))
              .hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

      final String newValue = v.getText().toString();
      // Only the nick and status fields send a request; each callback gets the typed text and
      // updates the player only if the server accepts it.
      switch (v.getId()) {
        case R.id.NickName:
          final GameApplication app = this.application;
          app.getProtocolClient().setNickname(newValue, new NicknameUpdateCallback(app, newValue));
          break;
        case R.id.Status:
          final GameApplication app1 = this.application;
          app1.getProtocolClient().setStatus(newValue,
              new StatusUpdateCallback(app1, newValue));
          break;
        default:
      }
    }

    return handled;
  }

  public void onClick(final View v) {
    final int id = v.getId();
    switch (id) {
      case R.id.Avatar:
        // The picker opens only when the application reports a pending refresh; otherwise the tap
        // does nothing.
        if(application.isRefreshPending()) {
          if(avatarPicker == null) {
            avatarPicker = new AvatarPicker((BaseGameActivity)getActivity(), this.application);
          }
          avatarPicker.openSelector();
        }
        break;

      case R.id.ActiveGift:
        // Looks up the main menu root fragment by id and asks it to refresh the friends view.
        final MainMenuRootFragment root =
          (MainMenuRootFragment)getFragmentManager().findFragmentById(R.id.MainMenuFragment);
        root.refreshFriendsView();
        break;

      case R.id.LocationButton:
        // The dialog has only a positive button, whose listener starts the location update;
        // dismissing by tapping outside changes nothing.
        final BaseDialog alert = new BaseDialog(getActivity());
        alert.setCanceledOnTouchOutside(true);
        alert.setTitle(R.string.Share_your_location);
        alert.setMessage(application.getString(R.string.geolocation_dialog_message).trim());
        alert.setPositiveButton(R.string.OK, new LocationDialogClickListener(this));
        alert.show();
        break;
      default:
        break;
    }
  }

  /**
   * Called on load and on each amount message; Stat3 gets the full dollar format and the caption
   * gets the short format chosen by CoinFormat.
   */
  void updateChips(final long chips) {
    views.getStat3().setText(CoinFormat.formatDollars(chips));
    views.getCaption().setText(CoinFormat.formatMoneyOrShort(chips, 100000000l));
  }

  void setNameViews(final String name) {
    views.getBioInput().setText(name);
    views.getHeading().setText(name);
  }

  /**
   * Shows the gift picture with this id; -1 is passed when there is no gift.
   */
  private void setRank(final int rank) {
    views.getGift().setImageId(rank);
  }
  
  /**
   * Formats coins with CoinFormat and inserts them into the coin string resource shown in Stat4.
   */
  public void setCoins(final long coins) {
    views.getStat4().setText(getResources().getString(R.string._d_coins,
                                               CoinFormat.formatNumber(coins)));
  }

  /**
   * Re-reads the whole player and writes every profile view; it needs views to be non-null, so it
   * may run only between onViewCreated and onDestroyView.
   */
  private void refreshProfile() {
    final PlayerProperties player = this.profile;
    final ProfileViewHolder views = this.views;

    views.getAvatar().setImage(player.getId(), player.getAvatarHash());

    views.getStat2().setText(PlayerInfo.formatId(player));
    views.getStatusInput().setText(player.getStatus());
    views.getStat5().setText(Integer.toString(player.getLevel()));
    final ProgressBar statBar = views.getStatBar();
    // Tnl is treated as a fraction scaled to the bar and truncated toward zero: tnl 0.375 on a bar
    // with max 200 gives progress 75.
    statBar.setProgress((int)(statBar.getMax() * player.getTnl()));
    views.getLabel().setSelected(true);
    views.getStat2().setSelected(true);
    setNameViews(player.getNick());
    // The account line shows the login method's nickname with its icon on the left.
    final LoginMethod loginMethod = application.getUserAccount();
    final TextView stat1 = views.getStat1();
    stat1.setText(loginMethod.getNickName());
    stat1.setCompoundDrawablesWithIntrinsicBounds(loginMethod.getIconRes(), 0, 0, 0);
    stat1.setSelected(true);
    updateChips(player.getTotalAmount());
    setCoins(player.getRealAmount());
    setLocation(player.getCountry(), player.getCity());
    // The picture of the last entry in the player's gift list is shown, or -1 when the list is
    // empty.
    final List<GiftTransaction> gifts = player.getProperties();
    if(gifts.isEmpty()) {
        setRank(-1);
    } else {
      setRank(gifts.get(gifts.size() - 1).getPicId());
    }
  }

  /**
   * location holds the country. A running update takes priority; if both parts are present the
   * label shows, for example, [FR] Lyon; anything else clears the label.
   */
  void setLocation(final String location, final String city) {
    final ProfileViewHolder views = this.views;
    if(application.isLocationUpdating()) {
      views.getLabel().setText(R.string.Updating_location___);
    } else if(!TextUtils.isEmpty(location)
        && !TextUtils.isEmpty(city)) {
      views.getLabel().setText(String.format("[%s] %s", location, city));
    } else {
      views.getLabel().setText(null);
    }
  }

  /**
   * Delivered by EventBus on the main thread; a null gift clears the picture, otherwise the gift
   * is added to the player before its picture is shown.
   */
  public void onEventMainThread(final GiftEvent event) {
    final GiftTransaction gift = event.getGift();
    if(gift == null) {
      setRank(-1);
    } else {
      application.editPlayer().addProperty(gift);
      setRank(gift.getPicId());
    }
  }

  /**
   * Any posted ConnectionHolder refreshes every field; EventBus calls onEvent on the posting
   * thread.
   */
  public void onEvent(ConnectionHolder holder) {
    refreshProfile();
  }
}
