/*
 * Base fragment for a poker table screen. onViewCreated builds and wires the seat layout, the
 * cards view, the action panel, the bet bar, the turn alert, the pot display and the sound player.
 * It then passes the view to subclasses through setupViews, and the other helpers assume all of
 * that has run. updateBetButtons turns the allowed bet range into a turn prompt, and either
 * performs an action ticked in advance as a button click or shows the prompt. Panel changes are
 * reported to the hosting activity while the fragment is attached.
 */
package com.lannetia.pokerist.game;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.ThumbnailsGameActivity;
import com.lannetia.pokerist.widget.commonview.thumbnail.SchemeType;
import com.lannetia.pokerist.widget.commonview.thumbnail.ThumbnailsSchemeView;
import com.lannetia.pokeristPitaya.R;

import unnamed.CardChipViews;
import unnamed.CoinFormat;
import unnamed.DialogEvent;
import unnamed.ErrorLogger;
import unnamed.MessageBus;
import unnamed.FitCenterMirrorTransform;
import unnamed.HandRank;
import unnamed.BetAction;
import unnamed.SettingsPanelHolder;
import unnamed.TableSettings;

public abstract class DeskFragment extends BaseGameFragment implements SeatActionListener, RaiseAmountListener {

  /**
   * Its seat count decides in onCreate whether the desk stays open, and it sets how many seats
   * TableSeatsLayout builds.
   */
  protected final TableSettings deskModel;
  protected DeskSoundPlayer soundPlayer;
  protected RelativeLayout deskArea;
  protected ActionPanel panel;
  protected RaiseBarPanel betPanel;
  protected TableSeatsLayout cardManager;
  protected CommonCardsView chipManager;
  protected View playView;
  protected TextSwitcher combinationView;
  private ViewAnimator turnAlertAnimator;
  protected View deskAmountChip;
  private TextView deskAmountText;
  private String checkLabel;
  private String callLabel;
  private String betLabel;
  private String raiseLabel;
  private String orLabel;

  public DeskFragment(TableSettings deskModel) {
    this.deskModel = deskModel;
  }

  public final TableSettings getDeskModel() {
    return deskModel;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int places = deskModel.getPlaces();
    // Only 5-seat and 9-seat tables are laid out. Any other count asks the screen to close this
    // desk, and onCreate still returns normally afterward.
    if (places != 5 && places != 9) {
      getGameActivity().getScreen().closeDesk(this);
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    playView = view;
    RelativeLayout deskArea = (RelativeLayout) view.findViewById(R.id.DeskArea);
    this.deskArea = deskArea;
    // Layout variant: 0 for a plain table, 1 for a VIP table, 2 for the VIP theme and 3 for a VIP
    // table under the VIP theme. A non-VIP table with the VIP theme gives 2.
    int versionId;
    if (application.isVipTheme()) {
      versionId = deskModel.isVip() ? 3 : 2;
    } else {
      versionId = deskModel.isVip() ? 1 : 0;
    }
    for (Manager mgr : Manager.values()) {
      mgr.setLayout(deskArea, versionId);
    }
    panel = createPanel(view.findViewById(R.id.panel_switcher));
    turnAlertAnimator = (ViewAnimator) view.findViewById(R.id.alert_turn);
    // The host must be a BaseGameActivity, because its menu adapter supplies the sound pools.
    soundPlayer = new DeskSoundPlayer(((BaseGameActivity) getActivity()).getMenuAdapter());
    combinationView = (TextSwitcher) view.findViewById(R.id.combination);
    combinationView.setFactory(new MarqueeTextViewFactory(this));
    deskAmountText = (TextView) view.findViewById(R.id.desk_amount);
    // The pot text and the pot chip start hidden, and updateDeskAmountText and updateDeskChip show
    // them only for a non-zero amount.
    deskAmountText.setVisibility(View.INVISIBLE);
    deskAmountChip = view.findViewById(R.id.desk_amount_chip);
    deskAmountChip.setBackgroundDrawable(
        CardChipViews.createChipDrawable(getResources()));
    deskAmountChip.setVisibility(View.INVISIBLE);
    betPanel = new RaiseBarPanel(view, this);
    cardManager = new TableSeatsLayout(deskModel.getPlaces(), application, this, view);
    chipManager = new CommonCardsView(getActivity(), view, soundPlayer);

    // caching
    checkLabel = getString(R.string.Check);
    // updateBetButtons builds the turn prompt from these fields each time it runs.
    callLabel = getString(R.string.Call);
    betLabel = getString(R.string.Bet);
    raiseLabel = getString(R.string.Raise);
    orLabel = getString(R.string.or);

    // updateBetButtons performs a fold ticked in advance as a click on A, a check as a click on B
    // and a call as a click on C, so these listeners must keep that mapping.
    SettingsPanelHolder panel = this.panel;
    panel.getBtnA().setOnClickListener(new ClickForwarder(this));
    panel.getBtnC().setOnClickListener(new AdvanceClickListener(this));
    panel.getBtnB().setOnClickListener(new PanelClickListener(this));

    // Subclass setup runs last, after every field above is set.
    setupViews(view);
  }

  /**
   * Called from onViewCreated before the button listeners are attached; subclasses may return
   * their own panel.
   */
  protected ActionPanel createPanel(View panelViews) {
    return new ActionPanel(panelViews);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // These checks cover a view destroyed before onViewCreated set the fields.
    if (panel != null) {
      panel.dispose();
    }
    if (betPanel != null) {
      betPanel.unregister();
    }
  }

  @Override
  public final Drawable createBackground(Resources.Theme theme) {
    // Reads the theme's gameBackground attribute. No drawable gives no background, and a bitmap
    // drawable is wrapped in a FitCenterMirrorTransform.
    TypedArray a = theme.obtainStyledAttributes(new int[]{R.attr.gameBackground});
    BitmapDrawable d = (BitmapDrawable) a.getDrawable(0);
    a.recycle();
    return d == null ? null : new FitCenterMirrorTransform(d.getBitmap());
  }

  protected abstract void setupViews(View view);

  protected final void hideTurnAlert() {
    // Child 0 of the alert animator is its hidden state, and child 1 holds the text set by
    // showTurnPrompt.
    turnAlertAnimator.setDisplayedChild(0);
  }

  public final boolean isTurnAlertShown() {
    return panel.getFlipper().getDisplayedChild() == 1;
  }

  /**
   * A null message hides the alert instead of showing text. Either way the allowed actions are
   * shown, the turn sound plays, HIDE_DIALOG is dispatched with the wildcard target, and the
   * activity, if still attached, is told the panel opened.
   */
  protected void showTurnPrompt(String message, boolean canCheck, boolean canCall, boolean canRaise) {
    if (message == null) {
      hideTurnAlert();
    } else {
      TextView textView = (TextView) turnAlertAnimator.getChildAt(1);
      textView.setText(message);
      turnAlertAnimator.setDisplayedChild(1);
    }
    panel.showActions(canCheck, canCall, canRaise);
    soundPlayer.play(DeskSound.PLAYER_TURN);
    application.dispatchEvent(DialogEvent.HIDE_DIALOG, MessageBus.WILDCARD);
    BaseGameActivity gameActivity = (BaseGameActivity) getActivity();
    if (gameActivity != null) {
      gameActivity.onPanelOpened(this);
    }
  }

  protected final void clearActions() {
    hideTurnAlert();
    panel.hideActions();
    // Whenever the panel leaves the action state, the bet bar is scheduled to hide and the
    // activity is told the panel closed.
    betPanel.scheduleHide();
    BaseGameActivity gameActivity = (BaseGameActivity) getActivity();
    if (gameActivity != null) {
      gameActivity.onPanelClosed(this);
    }
  }

  protected final void showActions(int resId) {
    hideTurnAlert();
    panel.showMessage(resId);
    betPanel.scheduleHide();
    BaseGameActivity gameActivity = (BaseGameActivity) getActivity();
    if (gameActivity != null) {
      gameActivity.onPanelClosed(this);
    }
  }

  protected final void showWaiting() {
    panel.showWaiting();
    betPanel.scheduleHide();
    BaseGameActivity gameActivity = (BaseGameActivity) getActivity();
    if (gameActivity != null) {
      gameActivity.onPanelClosed(this);
    }
  }

  protected final void updateDeskChip(long amount) {
    ErrorLogger.info("Desk Amount:", amount);
    // An amount of zero hides the chip instead of showing a zero value.
    if (amount == 0) {
      deskAmountChip.setVisibility(View.INVISIBLE);
    } else {
      CardChipViews.setChipValue(deskAmountChip, amount);
      deskAmountChip.setVisibility(View.VISIBLE);
    }
  }

  protected final void updateDeskAmountText(long amount) {
    if (amount == 0) {
      deskAmountText.setVisibility(View.INVISIBLE);
    } else {
      deskAmountText.setText(CoinFormat.formatMoney(amount));
      deskAmountText.setVisibility(View.VISIBLE);
    }
  }

  protected void onDeskStart() {

  }

  protected void onDeskEnd() {

  }

  protected void onDeskResume() {

  }

  @Override
  public void onAmountSelected(int betType, long amount) {
  }

  @Override
  protected final void onDeactivate() {
    super.onDeactivate();
    // play checks this flag, so sounds requested while the desk is deactivated are dropped, not
    // queued.
    soundPlayer.disable();
  }

  @Override
  protected void onActivate() {
    super.onActivate();
    soundPlayer.enable();
  }

  public final boolean isInGame() {
    return deskModel.isReady();
  }

  /**
   * A null argument means that option is absent. The bet bar gets a range and an action type, and
   * the prompt is built from the cached labels, unless an action ticked in advance is performed
   * instead of prompting.
   */
  protected final void updateBetButtons(
      boolean canCheck, Long currentBet, Long minRaise, Long maxRaise, Long call) {
    long minBet;
    long maxBet;
    // 0: no bet, 1: bet, 2: raise, 3: raise by a fixed amount
    int actionType;
    // With no minimum raise the player may only bet. A current bet gives type 1 with that bet as
    // the minimum, otherwise the type is 0. The maximum is maxRaise, or 0 when that is also null.
    if (minRaise == null) {
      maxBet = maxRaise == null ? 0 : maxRaise;
      if (currentBet == null) {
        minBet = 0;
        actionType = 0;
      } else {
        minBet = currentBet;
        actionType = 1;
      }
    } else {
      // A minimum raise with no maximum fixes the raise at that amount (type 3); with both bounds
      // present it is a free raise (type 2).
      minBet = minRaise;
      if (maxRaise == null) {
        maxBet = minRaise;
        actionType = 3;
      } else {
        maxBet = maxRaise;
        actionType = 2;
      }
    }
    betPanel.setRange(minBet, maxBet, actionType);
    // Raising is offered for every type except 0. For example, minRaise 100, maxRaise 500 and call
    // 50 give a range of 100 to 500 with type 2. The prompt is then the call label, 50 formatted,
    // the or label, the raise label and a question mark.
    boolean shouldCall = call != null;
    boolean shouldRaise = actionType != 0;

    StringBuilder message = new StringBuilder();
    // A pending call takes precedence over check. If neither applies, the prompt begins with the
    // space before the or label, and with no options at all it is only a question mark.
    if (call != null) {
      message.append(callLabel).append(' ').append(CoinFormat.formatMoney(call));
    } else if (canCheck) {
      message.append(checkLabel);
    }
    if (actionType != 0) {
      message.append(' ').append(orLabel).append(' ');
      if (actionType == 1) {
        message.append(betLabel);
      } else if (actionType == 2) {
        message.append(raiseLabel);
      } else if (actionType == 3) {
        message.append(raiseLabel).append(' ').append(CoinFormat.formatMoney(minBet));
      }
    }
    message.append('?');
    String turnPrompt = message.toString();

    // If the player ticked an action in advance and it still applies, its button is clicked and no
    // prompt is shown. Check-or-fold always acts, folding when check isn't allowed. A ticked check
    // or call that no longer applies falls through to the normal prompt.
    if (panel.consumeChecked()) {
      switch (panel.getCheckedId()) {
        case R.id.check_or_fold:
          if (canCheck) {
            panel.getBtnB().performClick();
          } else {
            panel.getBtnA().performClick();
          }
          return;
        case R.id.check:
          if (canCheck) {
            panel.getBtnB().performClick();
            return;
          }
          break;
        case R.id.call:
          if (shouldCall) {
            panel.getBtnC().performClick();
            return;
          }
          break;
        case R.id.fold:
          panel.getBtnA().performClick();
          return;
      }
      showTurnPrompt(turnPrompt, canCheck, shouldCall, shouldRaise);
    } else {
      showTurnPrompt(turnPrompt, canCheck, shouldCall, shouldRaise);
    }
  }

  /**
   * Both formatters return null once the fragment is detached from its activity.
   */
  public final CharSequence formatCombination(BetAction event) {
    FragmentActivity activity = getActivity();
    return activity == null ? null : ((BaseGameActivity) activity).getTournamentHelper().getActionLabel(event);
  }

  public final CharSequence formatHand(HandRank hand) {
    FragmentActivity activity = getActivity();
    return activity == null ? null : ((BaseGameActivity) activity).getTournamentHelper().getHandName(hand);
  }

  @Override
  protected final void addScreensButton() {
    FragmentActivity activity = getActivity();
    // Only a ThumbnailsGameActivity gets the screens button, which is inflated into the navigation
    // container and anchored to the activity's current panel.
    if (activity instanceof ThumbnailsGameActivity) {
      final ThumbnailsGameActivity gameActivity = (ThumbnailsGameActivity) activity;
      ViewGroup parent = (ViewGroup) getView().findViewById(R.id.NavigationButtonsContainer);
      ThumbnailsSchemeView thumbnailButton = (ThumbnailsSchemeView) LayoutInflater
          .from(parent.getContext())
          .inflate(R.layout.desk_screens_button, parent, false);
      thumbnailButton.setScheme(SchemeType.GAME);
      thumbnailButton.selectAnchor(gameActivity.getPanelManager().currentPanel());
      thumbnailButton.setOnClickListener(new ChatButtonClickListener(this, gameActivity));
      parent.addView(thumbnailButton);
    }
  }

}
