/*
 * Runs one poker table screen. Table events arrive through the TableListener callbacks and the
 * EventBus onEventMainThread handlers. Each event updates the shared table model (deskModel) and
 * the fragment's own player object (player), then mirrors the change onto seat views, the card and
 * chip managers, the chat log and the action panel. Player choices from the panel, menus and
 * dialogs go to the server through gameApi, and replies come back to listener objects built around
 * this fragment. setupViews creates player, gameApi and the dialogs that most other methods
 * dereference. Hand-end animations are serialized through messageQueue, and delayed UI work goes
 * through mainHandler.
 */
package com.lannetia.pokerist.game;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.AppEvent;
import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.widget.WeakConnectionIndicator;
import com.lannetia.pokeristPitaya.R;
import com.tapjoy.TapjoyConnect;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BaseDialog;
import unnamed.BalanceXmlHandler;
import unnamed.BetAction;
import unnamed.Card;
import unnamed.CoinFormat;
import unnamed.Combination;
import unnamed.BaseCursor;
import unnamed.Cursors;
import unnamed.DeskInfo;
import unnamed.DeskInfoDialog;
import unnamed.RemoveEvent;
import unnamed.DeskNotifyXmlHandler;
import unnamed.DeskUpdateEvent;
import unnamed.DeskType;
import unnamed.DialogEvent;
import unnamed.ErrorLogger;
import unnamed.MessageBus;
import de.greenrobot.event.EventBus;
import unnamed.EventsView;
import unnamed.GameActionMessage;
import unnamed.GiftStoreDialog;
import unnamed.HandRank;
import unnamed.HintsDialog;
import unnamed.ImageDialog;
import unnamed.LogEntry;
import unnamed.MessageType;
import unnamed.PlayerInfo;
import unnamed.PlayerUpdatedEvent;
import unnamed.PlayerProperties;
import unnamed.PlayerSeatInfo;
import unnamed.Predicate;
import unnamed.Predicates;
import unnamed.PropertyStoreDialog;
import unnamed.ProtocolClient;
import unnamed.RateDialog;
import unnamed.MessageBusListener;
import unnamed.ReviewDialog;
import unnamed.ScreenshotDialog;
import unnamed.Screenshots;
import unnamed.Seat;
import unnamed.GiftTransaction;
import unnamed.StatsTracker;
import unnamed.TableListener;
import unnamed.TableSettings;
import unnamed.UpdateEvent;
import unnamed.TournamentEnterDialog;
import unnamed.TransactionElement;
import unnamed.TransactionType;
import unnamed.UiTaskQueue;
import unnamed.ValueListener;
import unnamed.VoiceActionPanel;
import unnamed.XmlHandler;

/**
 * Desk fragment for a game table
 */
public class GameDeskFragment extends DeskFragment implements TextSelectionCallback, TableListener {

    /**
     * A single notification id is used for posting and cancelling, so each new in-game
     * notification replaces the previous one and clearGameNotification removes whichever is
     * showing.
     */
    private static final int GAME_NOTIFICATION = R.id.ingame_notification;

    /**
     * Fragment tag passed to showFragment when the gift store opens from sendGift.
     */
    private static final String BUY_GIFT = "BuyGift";

    /**
     * Fragment tag passed to showFragment when the property store opens from sendProperty.
     */
    private static final String BUY_PROPERTY = "BuyProperty";

    /** Game API */
    ProtocolClient gameApi;

    /**
     * The four toolbar buttons are found and wired in setupViews. onVisibilityChanged hides them
     * and onOverlayChanged shows them again; toLobbyButton is not touched by either.
     */
    private View chatBlockButton;

    private View chatButton;

    private View hintsButton;

    private View screenshotButton;

    private View toLobbyButton;

    /**
     * Built in setupViews for this table id. It is shown from the invite menu item and when an
     * already seated player taps a seat.
     */
    private InviteToGameDialog inviteDialog;

    /**
     * Started in each onResume and stopped in each onPause, so it runs only while the fragment is
     * resumed.
     */
    private WeakConnectionIndicator connectionIndicator;

    /**
     * Started in setupViews. onDestroyView unregisters it from EventBus and nulls it, so code
     * after destruction must check it for null.
     */
    EventsView eventsPanel;

    /**
     * Besides listing players, its block flags decide which chat lines appear: dealer join and
     * leave lines, lines from blocked player ids, and observer lines.
     */
    BlockChatDialog playerPanel;

    /**
     * Shows chat text as a balloon over the speaker's seat, or in the centre for observers.
     */
    ChatBalloonManager chatOverlay;

    /**
     * Receives system lines in grey (0xFFaaaaaa), the local player's chat in green, and other chat
     * in the default colour.
     */
    ChatDialog chatLog;

    /**
     * Created on first use by getProfileDialog and then reused for both the local player and other
     * seats.
     */
    PlayerInfoDialog profileDialog;

    /**
     * Created once by showExchangeDialog and reused. onBet dismisses it when the local player's
     * seat is removed.
     */
    private AmountSelectorDialog exchangeDialog;

    private HintsDialog loadingDialog;

    /**
     * Seat picked by joinAssignedSeat or onSeatSitDown before a join request or join dialog; it
     * starts at -1 when no seat has been picked.
     */
    int pendingSeatIndex = -1;

    /**
     * Created and acquired in every onResume and released in onPause. Because it is not reference
     * counted, one release frees it even if acquire ran more than once.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Set by exchange before the chip transfer request is sent. While true, exchange,
     * showRebuyDialog and showExchangeDialog do nothing, so a second transfer cannot start from
     * them.
     */
    boolean exchangeInProgress;

    /**
     * The fragment's own player object, built from the application's player in setupViews.
     * syncPlayerCards and handleEvent store this object into deskModel for the local seat.
     */
    Seat player;

    /**
     * Makes the initial table sync in onResume run only on the first resume of this instance.
     */
    private boolean firstEntry = true;

    HandRankingDialog dealerPanel;

    /**
     * Seat whose hole cards revealCards highlighted last. Its highlight is cleared before another
     * seat is highlighted, so at most one seat is highlighted at a time.
     */
    PlayerSeatView highlightedSeat;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    final Handler mainHandler = new Handler();

    /**
     * Set by markNeedsRefresh. applyDeskState consumes it after a successful sync: it clears the
     * flag and posts one RetryRunnable.
     */
    boolean needsRefresh;

    /**
     * Call amount remembered when updateSeatFlags offers PLAYER_STAKE; a null call amount is
     * stored as 0. onDeskEnd sends it with the call request and then resets it to 0.
     */
    private long pendingLeaveAmount;

    /**
     * Total amount captured at each applyDeskState. onDestroyView passes it with the final total
     * to RateDialog.shouldShowRateDialog.
     */
    long lastBalance;

    /**
     * Starts true and is reset to true in onDestroyView. onResume clears it after calling
     * connectToDesk, and onGameEnd clears it once it makes an exchange offer, so each path runs at
     * most once until reset.
     */
    boolean canAutoExchange = true;

    /**
     * Hand-end work (reveal, chip moves, dealing, showing own cards) is queued here so each
     * animation starts after the one queued before it.
     */
    final UiTaskQueue messageQueue = new UiTaskQueue();

    /**
     * Seat whose turn was last announced. It is set to -1 when this client posts a blind or ante
     * itself, and showHoleCards passes it to updateActionState.
     */
    int actingSeat = -1;

    /**
     * Set back to true in removePlayer whenever the local player's seat is removed.
     */
    boolean redealAllowed = true;

    /**
     * Chips the local player has put in during the current hand. onPot zeroes it, collectPots and
     * removePlayer add stacks to it, and updatePlayers and removePlayer report it negated as a
     * loss.
     */
    private long totalLost;

    /**
     * Keeps the one-hand preference check in updatePlayers to a single run per fragment instance.
     */
    private boolean winRecorded;

    /**
     * Predicate syncPlayerCards uses to find the local player's entry among the occupied seats.
     */
    private final Predicate playerPredicate = new PlayerPredicate(this);

    /**
     * Handles the reply to a seat join request
     */
    final ValueListener joinCallback = new JoinResponseHandler(this);

    /**
     * Notifies the fragment when user successfully logs in.
     */
    private final MessageBusListener loginListener = new RefreshTableCallback(this);

    /**
     * Called when the connection is closed.
     */
    private final MessageBusListener connectionListener = new SetFlagCallback(this);

    /**
     * One reply listener shared by every betting request: blinds, ante, fold, call, check, bet and
     * raise.
     */
    private final ValueListener stakeCallback = new StakeErrorHandler(this);

    /**
     * Posted 5000 ms after the local player's turn timer starts, and removed when that timer
     * stops.
     */
    private final Runnable turnTimeoutTask = new TableRefreshTask(this);

    /**
     * Chooses between buy-in and exchange by the player's gold balance. With a table minimum of
     * 1000 and 800 gold, the buy-in dialog opens for 1000. With 1200 gold, the exchange dialog
     * opens instead.
     */
    final void exchangeOrBuyIn() {
        if (player.getGoldAmount() < deskModel.getMinAmount()) {
            showBuyIn(deskModel.getMinAmount());
        } else {
            showExchangeDialog();
        }
    }

    /**
     * Only the exact server text "BRING MONEY TO DESK FAILED" is swapped for the localized
     * cannot-sit message; any other error string is returned unchanged.
     */
    final String toErrorMessage(String error) {
        return "BRING MONEY TO DESK FAILED".equals(error)
                ? getString(R.string.Cannot_sit_to_table) : error;
    }

    /**
     * The pot lives in the model's timestamp field, so the paid amount is subtracted from it and
     * clamped at zero. A pot of 500 paying 700 shows 0, not -200. The chip animation and sound are
     * skipped when the seat has no view.
     */
    final void movePotToSeat(int seatIndex, long amount) {
        long rest = Math.max(0L, deskModel.getTimestamp() - amount);
        deskModel.setTimestampMillis(rest);
        updateDeskChip(rest);
        updateDeskAmountText(rest);
        PlayerSeatView seat = cardManager.getSeat(seatIndex);
        if (seat != null) {
            seat.animateChipsFrom(deskAmountChip, amount, null);
            soundPlayer.play(DeskSound.MOVE_CHIPS);
        }
    }

    /**
     * Moves the seat's bet chips into the pot. The seat's balance is updated with the winner's
     * data only after that animation finishes, through the completion task. A seat with no view
     * does nothing.
     */
    final void showWin(int seatIndex, long amount, PlayerSeatInfo winner) {
        PlayerSeatView seat = cardManager.getSeat(seatIndex);
        if (seat != null) {
            seat.animateBetToPot(amount, new SeatBalanceUpdateTask(this, seat, winner));
        }
    }

    /**
     * Balance and buy-in are read before the request so the reply handler gets the pre-transfer
     * values to compare or restore. The in-progress flag blocks a second transfer from the
     * exchange paths.
     */
    final void exchange(long amount) {
        if (!exchangeInProgress) {
            exchangeInProgress = true;
            long buyIn = player.getBuyIn();
            long balance = player.getGoldAmount();
            showProgress(R.string.Please_wait);
            gameApi.setMoney(deskModel.getTableId(), amount,
                    new ChipTransferResponseHandler(this, balance, buyIn, amount));
        }
    }

    /**
     * Shows the bitmap full size in a plain image dialog.
     */
    final void showPhoto(Bitmap bitmap) {
        ImageDialog dialog = new ImageDialog(getActivity());
        dialog.setImage(bitmap);
        dialog.show();
    }

    final void takeScreenshot(View button) {
        // The button stays disabled until ScreenshotPreviewTask gets it, which prevents repeated
        // captures in the meantime.
        button.setEnabled(false);
        ViewAnimator animator = panel.getFlipper();
        // Show the first panel page while the screen is captured
        if (animator.getDisplayedChild() != 0) {
            animator.getChildAt(animator.getDisplayedChild()).setVisibility(View.INVISIBLE);
            animator.getChildAt(0).setVisibility(View.VISIBLE);
        }
        // The capture is taken while page 0 of the flipper is visible, so the saved image always
        // shows that page.
        Bitmap bitmap = Screenshots.capture(playView, getActivity());
        // Restores the visibility of the page the user was viewing, reversing the swap made before
        // the capture.
        if (animator.getDisplayedChild() != 0) {
            animator.getChildAt(animator.getDisplayedChild()).setVisibility(View.VISIBLE);
            animator.getChildAt(0).setVisibility(View.INVISIBLE);
        }
        if (bitmap != null) {
            ScreenshotDialog dialog = new ScreenshotDialog(getActivity());
            dialog.setImage(bitmap);
            dialog.show();
            // Posted one second later with the dialog, button and bitmap, so the preview can
            // finish its work and hand back the button.
            mainHandler.postDelayed(new ScreenshotPreviewTask(this, dialog, button, bitmap), 1000L);
        } else {
            BaseDialog.show(getActivity(), R.string.Error, R.string.Screenshot_cannot_be_captured);
        }
    }

    /**
     * Labels the seat and the combination view with the hand name. Board highlighting and hole
     * cards apply only to a two-card hand. A missing combination changes nothing.
     */
    final void showDealtCards(PlayerSeatView seat, Card[] cards, Combination combination, boolean opened) {
        if (combination != null) {
            CharSequence text = formatHand(combination.getCombination());
            combinationView.setText(text);
            seat.setStatusText(text);
            if (cards.length == 2) {
                Card[] combinationCards = combination.getCards();
                // The preference defaults to false, so board cards are highlighted unless
                // SettingCardHints has been turned on.
                if (!getPreferences().getBoolean("SettingCardHints", false)) {
                    chipManager.highlightCards(combinationCards, deskModel.getCards(), HandRank.UNUSED_0);
                }
                // Hole cards that have not yet been opened are put on the seat here with both face
                // flags false.
                if (!opened) {
                    seat.setHoleCards(cards[0], false, cards[1], false);
                }
            }
        }
    }

    /**
     * Applies a full table snapshot from the server, then rebuilds seats, pot, board, turn timer
     * and dealer highlight from it. If the desk shape no longer matches, or any step throws, the
     * desk is closed. Progress is hidden in every outcome.
     */
    final void applyDeskState(TableSettings state, int turnSeat, int time) {
        if (!isInactive()) {
            TableSettings desk = deskModel;
            Seat me = player;
            // The model's place count must equal the number of true seat flags in the snapshot.
            // For example, 9 places against 6 true flags means a different table layout, so the
            // desk is closed instead of merged.
            if (desk.getPlaces() != Cursors.countTrue(state.getSeatFlags(), true)) {
                getGameActivity().getScreen().closeDesk(this);
            } else {
                // Balance is captured before the merge, for the rate check in onDestroyView.
                lastBalance = me.getTotalAmount();
                try {
                    actingSeat = turnSeat;
                    // The snapshot is copied into the existing model object, so every holder of
                    // deskModel sees the new state.
                    desk.copyFieldsFrom(state);
                    application.getItemCatalog().track(desk.getSeats());
                    syncPlayerCards();
                    cardManager.updateSeatPlayers(desk.getSeats(), me);
                    boolean hasPlayers = false;
                    for (Seat seat : desk.getSeats()) {
                        if (seat != null) {
                            hasPlayers = true;
                            break;
                        }
                    }
                    // The pot is redrawn only when at least one seat is occupied.
                    if (hasPlayers) {
                        long pot = desk.getTimestamp();
                        updateDeskAmountText(pot);
                        updateDeskChip(pot);
                    }
                    chipManager.setCards(desk.getCards(), false);
                    PlayerSeatView turnView = cardManager.getSeat(turnSeat);
                    if (turnView != null) {
                        turnView.setTurnTimer(time);
                    }
                    int activeSeat = desk.getPosition();
                    // A negative dealer position is shown as seat 0.
                    cardManager.highlightSeat(activeSeat < 0 ? 0 : activeSeat);
                    playerPanel.setPlayers(desk.getSeats());
                    int[] states = desk.getSeatOrder();
                    Arrays.toString(states);
                    // Seats with a nonzero entry in the seat order are cleared first, so
                    // DealCardsRunnable deals onto empty seats.
                    for (int i = 0; i < states.length; i++) {
                        if (states[i] != 0) {
                            PlayerSeatView seatView = cardManager.getSeat(i);
                            if (seatView != null) {
                                seatView.clearSeat();
                            }
                        }
                    }
                    mainHandler.post(new DealCardsRunnable(this, states));
                    updateActionState(me, turnSeat);
                    if (me.isSeated()) {
                        gameApi.returnToLobby(desk.getTableId(), null);
                    }
                    // Subscribers keyed by "Desk" plus the table id receive a TableSettings built
                    // from the merged model.
                    EventBus.getDefault().post(new UpdateEvent("Desk" + desk.getTableId(), new TableSettings(desk)));
                    if (needsRefresh) {
                        needsRefresh = false;
                        mainHandler.post(new RetryRunnable(this));
                    }
                    // The return skips the closeDesk call below, which runs only when an exception
                    // was caught.
                    return;
                } catch (Exception e) {
                    ErrorLogger.error(e);
                } finally {
                    if (deskModel.isTournament()) {
                        hideProgress();
                    } else {
                        hideProgress();
                    }
                }
                getGameActivity().getScreen().closeDesk(this);
            }
        }
    }

    /**
     * Builds a grey chat line with the winner's nick and formatted amount. With a known
     * combination, the hand name is followed by the card strings joined with no separator.
     * Otherwise the Unknown cards text is used.
     */
    final void postWinnerMessage(PlayerSeatInfo winner) {
        Combination combination = winner.getDesk();
        String message;
        if (combination != null) {
            CharSequence text = formatHand(combination.getCombination());
            StringBuilder builder = new StringBuilder();
            Card[] cards = combination.getCards();
            for (Card card : cards) {
                builder.append(card.toString());
            }
            message = getResources().getString(R.string.chat_winner_message, winner.getNick(),
                    CoinFormat.formatMoney(winner.getAmount()), text + ": " + builder.toString());
        } else {
            message = getResources().getString(R.string.chat_winner_message, winner.getNick(),
                    CoinFormat.formatMoney(winner.getAmount()), getResources().getText(R.string.Unknown_cards));
        }
        chatLog.addMessage(message, 0xFFaaaaaa);
    }

    /**
     * The seat index is the position of the local player's id in the assigned array. If the id is
     * absent, nothing is sent. Tournaments join with the full play-now amount. Cash tables cap it
     * at the player's gold: play-now 2000 with 1500 gold joins with 1500.
     */
    final void joinAssignedSeat(int[] seats) {
        int seatIndex = Cursors.indexOf(seats, player.getId());
        if (seatIndex != -1) {
            showProgress(R.string.Joining_the_game);
            pendingSeatIndex = seatIndex;
            TableSettings desk = deskModel;
            long amount = desk.isTournament()
                    ? desk.getPlayNowAmount() : Math.min(desk.getPlayNowAmount(), player.getGoldAmount());
            gameApi.joinDesk(desk.getTableId(), seatIndex, amount, joinCallback);
        }
    }

    /**
     * The seat index is not used; only the joining progress message is shown.
     */
    final void showJoining(int seatIndex) {
        showProgress(R.string.Joining_the_game);
    }

    /**
     * Shows a revealed hand at showdown. Winners get highlightRank and updateCardsHighlight,
     * others get highlightCards on both board and seat. Only two-card hands are highlighted and
     * remembered in highlightedSeat; any other card count sets it to null.
     */
    final void revealCards(PlayerSeatView seat, Card[] cards, Combination combination, boolean winner) {
        if (combination != null) {
            HandRank rank = combination.getCombination();
            CharSequence text = formatHand(rank);
            combinationView.setText(text);
            seat.setStatusText(text);
            if (cards.length == 2) {
                Card[] combinationCards = combination.getCards();
                if (winner) {
                    chipManager.highlightRank(combinationCards, deskModel.getCards(), rank);
                } else {
                    chipManager.highlightCards(combinationCards, deskModel.getCards(), rank);
                }
                if (highlightedSeat != null) {
                    highlightedSeat.clearCards();
                }
                if (winner) {
                    seat.updateCardsHighlight(cards, combinationCards, rank);
                } else {
                    seat.highlightCards(cards, combinationCards, rank);
                }
                highlightedSeat = seat;
            } else {
                highlightedSeat = null;
            }
        }
    }

    /**
     * The seat index is not used; only the joining progress message is shown.
     */
    final void showRejoining(int seatIndex) {
        showProgress(R.string.Joining_the_game);
    }

    /**
     * Brings this desk to the front of the activity's screen. When the SettingVibration preference
     * is on, it also vibrates for 400 ms.
     */
    final void leaveWithAlert() {
        BaseGameActivity activity = (BaseGameActivity) getActivity();
        if (activity != null) {
            activity.getScreen().bringToFront(this);
            SharedPreferences preferences = activity.getPreferences();
            if (preferences != null && preferences.getBoolean("SettingVibration", false)) {
                ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(400L);
            }
        }
    }

    /**
     * Only on cash tables with a positive buy-in. The chips on the table are added back to gold
     * (3000 gold plus 500 buy-in gives 3500). The time bank is cleared, and the new amounts are
     * pushed into the application's player properties.
     */
    final void returnBuyIn() {
        Seat me = player;
        if (!deskModel.isTournament() && me.getBuyIn() > 0L) {
            me.setAmount(Long.valueOf(me.getGoldAmount() + me.getBuyIn()));
            me.setRealAmount(me.getIngamefun());
            me.setTimeBank((Long) null);
            application.editPlayer().setAmount(me.getIngamefun());
            application.editPlayer().setRealAmount(me.getIngame());
        }
    }

    final void sitAtFreeSeat() {
        // Seat 5 is the default seat, except on a five-place table where seat 6 is used.
        int seatIndex = 5;
        Seat[] seats = deskModel.getSeats();
        if (deskModel.getPlaces() == 5) {
            seatIndex = 6;
        }
        // Prefer the default seat, else the first free seat the desk allows
        if (seats[seatIndex] != null) {
            // -1 means no seat has been found. It stays -1 when the flag mask is null or every
            // allowed seat is taken, and then no join is sent.
            seatIndex = -1;
            boolean[] mask = deskModel.getSeatFlags();
            if (mask != null) {
                for (int i = 0; i < seats.length; i++) {
                    if (mask[i] && seats[i] == null) {
                        seatIndex = i;
                        break;
                    }
                }
            }
        }
        if (seatIndex >= 0) {
            showProgress(R.string.Joining_the_game);
            // The join amount is the play-now amount capped at the player's gold, as for cash
            // tables in joinAssignedSeat.
            long amount = Math.min(deskModel.getPlayNowAmount(), player.getGoldAmount());
            gameApi.joinDesk(deskModel.getTableId(), seatIndex, amount, joinCallback);
        }
    }

    /**
     * Opens an exchange dialog whose upper limit counts chips already on the table. With 2000 gold
     * and a 500 buy-in, the player can choose up to 2500 and starts at 500. Nothing opens while a
     * transfer is in progress.
     */
    final void showRebuyDialog() {
        if (!exchangeInProgress) {
            AmountSelectorDialog dialog = new ExchangeDialog(this, getActivity(), R.string.EXCHANGE);
            dialog.setTitle(R.string.EXCHANGE_MONEY);
            dialog.setLimits(deskModel.getMinAmount(), deskModel.getMaxAmount(),
                    player.getGoldAmount() + player.getBuyIn());
            dialog.setAmount(player.getBuyIn());
            dialog.show();
        }
    }

    public GameDeskFragment(TableSettings deskModel) {
        super(deskModel);
    }

    /**
     * Marks this instance as ready for data refresh
     */
    public final void markNeedsRefresh() {
        needsRefresh = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, the menu callbacks below would not be invoked for this fragment.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.desk, container, false);
    }

    @Override
    protected final void setupViews(View view) {
        GameApplication app = application;
        // Marks an operation as pending in the application; onDestroyView clears the mark when the
        // table is really left.
        app.setOperationPending(true);

        PlayerInfo source = (PlayerInfo) app.getPlayer();
        // A separate PlayerInfo is built, so table-side changes edit the fragment's object rather
        // than the application's player.
        player = new PlayerInfo(source);

        gameApi = app.getProtocolClient();

        showProgress(R.string.Please_wait);

        if (deskModel.isTournament()) {
            DeskType type = deskModel.getDeskType();
            String text = null;
            switch (type) {
                case SNG:
                    // The SNG pot is the tournament buy-in multiplied by the place count and cast
                    // to int. A buy-in of 100 at 6 places shows a pot of 600.
                    text = getString(R.string.SIT_n_GO) + " "
                            + getString(R.string.Pot) + ": "
                            + (int) (deskModel.getTnBuyin() * deskModel.getPlaces());
                    break;
                case SHOOTOUT_1:
                    text = getString(R.string.Round__d_of_Shootout_tournament, 1);
                    break;
                case SHOOTOUT_2:
                    text = getString(R.string.Round__d_of_Shootout_tournament, 2);
                    break;
                case SHOOTOUT_3:
                    text = getString(R.string.Round__d_of_Shootout_tournament, 3);
                    break;
            }

            // Desk types without a case leave text null, and the tournament label stays in its
            // layout state.
            if (text != null) {
                TextView labelView = (TextView) view.findViewById(R.id.TournamentLabel);
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(text);
            }
        }

        connectionIndicator = (WeakConnectionIndicator) view.findViewById(R.id.WeakConnection);

        chatLog = new ChatDialog(getActivity(), this);

        playerPanel = new BlockChatDialog((BaseGameActivity) getActivity());

        chatOverlay = new ChatBalloonManager(view);
        inviteDialog = new InviteToGameDialog(getActivity(), app, deskModel.getTableId());
        eventsPanel = new EventsView(view.findViewById(R.id.Events), (BaseGameActivity) getActivity());
        eventsPanel.start();
        dealerPanel = new HandRankingDialog(getActivity());
        loadingDialog = new HintsDialog(getActivity(), (View) deskArea.getParent());

        // These three registrations are undone in onDestroyView. Without the unregister calls the
        // application bus and EventBus would keep this fragment alive.
        app.registerEvent(loginListener, AppEvent.LOGIN_COMPLETED);
        app.registerEvent(connectionListener, MessageType.CONNECTION_CLOSED);
        EventBus.getDefault().register(this);

        // Initialize tool bar buttons
        chatBlockButton = view.findViewById(R.id.ChatBlockButton);
        chatBlockButton.setOnClickListener(new ShowMenuClickListener(this));
        chatButton = view.findViewById(R.id.ChatButton);
        chatButton.setOnClickListener(new ShowDialogClickListener(this));
        hintsButton = view.findViewById(R.id.HintsButton);
        hintsButton.setOnClickListener(new ShowDialogListener(this));
        screenshotButton = view.findViewById(R.id.ScreenshotButton);
        screenshotButton.setOnClickListener(new OwnerClickListener(this));
        toLobbyButton = view.findViewById(R.id.ToLobbyButton);
        toLobbyButton.setOnClickListener(new OwnerActionListener(this));

        betPanel.updateVoiceMargin(getActivity());

        // The tracker gets the player's total as its starting balance before loading its dialog
        // configuration.
        StatsTracker tracker = application.getStatsTracker();
        tracker.setBalance(application.getPlayer().getTotalAmount());
        tracker.load(new GameDialogCallback(this), "Game.Dialog");
    }

    @Override
    protected final ActionPanel createPanel(View view) {
        // Uses the voice-enabled action panel only when the device reports that speech recognition
        // is available.
        return SpeechRecognizer.isRecognitionAvailable(getActivity())
                ? new VoiceActionPanel(view, this) : new ActionPanel(view);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // When the activity reports a localization change, the seat, the server subscription and
        // the auto-exchange flag are left as they are; only listeners and views are torn down.
        boolean localizationChanged = ((BaseGameActivity) getActivity()).isLocalizationChanged();
        if (!localizationChanged) {
            if (player.isSeated()) {
                clearGameNotification();
                removeSeatPlayer(player.getIndex());
            }

            GameApplication app = application;
            app.setOperationPending(false);
            // Tells the server this client leaves the table, and posts a RemoveEvent to
            // subscribers keyed by "Desk" plus the table id.
            gameApi.leaveDesk(deskModel.getTableId(), new ResultListener(this));
            EventBus.getDefault().post(new RemoveEvent("Desk" + deskModel.getTableId()));

            canAutoExchange = true;
        }

        GameApplication app = application;
        app.unregisterEvent(loginListener, AppEvent.LOGIN_COMPLETED);
        app.unregisterEvent(connectionListener, MessageType.CONNECTION_CLOSED);
        EventBus.getDefault().unregister(this);

        // The events view registered itself with EventBus, so it is unregistered here before the
        // reference is dropped.
        if (eventsPanel != null) {
            EventsView panel = eventsPanel;
            EventBus.getDefault().unregister(panel);
            eventsPanel = null;
        }

        if (cardManager != null) {
            cardManager.refreshSeats(player.isSeated());
        }

        if (playerPanel != null) {
            playerPanel.bindCloseButton();
            playerPanel = null;
        }

        hideProgress();

        // At most one prompt appears: the rate dialog when the balance change since the last
        // snapshot qualifies, otherwise the review dialog when its own check passes.
        long totalAmount = player.getTotalAmount();
        boolean rateGame = RateDialog.shouldShowRateDialog(app, lastBalance, totalAmount);
        RateDialog.updateMaxAmount(app, totalAmount);
        if (rateGame) {
            new RateDialog(getActivity()).show();
        } else {
            boolean showReviewDialog = ReviewDialog.shouldShow(app, totalAmount);
            if (showReviewDialog) {
                new ReviewDialog(getActivity()).show();
            }
        }
    }

    /**
     * Leaving a running tournament with more than three players asks for confirmation, with the
     * tournament buy-in in the message. A cash player with chips on the table or chips lost this
     * hand gets an exit confirmation. In every other case, including observers, the seat is left
     * at once.
     */
    public final void confirmLeave() {
        if (player.isSeated()) {
            if (deskModel.isTournament() && deskModel.isGameInProgress() && deskModel.countPlayers() > 3) {
                ConfirmDialog dialog = new PrimaryDelayTask(this, getActivity());
                dialog.setTitle(R.string.tournament_leave_alert_title);
                dialog.setMessage(getString(R.string.tournament_leave_alert_message,
                        CoinFormat.formatMoney(deskModel.getTnBuyin())));
                dialog.show();
            } else if (player.getStartStack() > 0 || totalLost > 0) {
                ConfirmDialog dialog = new SecondaryDelayTask(this, getActivity());
                dialog.setTitle(R.string.exit_game_alert);
                dialog.setMessage(R.string.exit_game_alert_message);
                dialog.show();
            } else {
                leaveSeat();
            }
        } else {
            leaveSeat();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Any in-game notification left from onPause is removed once the table is visible again.
        clearGameNotification();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A full wake lock keeps the screen on while the table is resumed; onPause releases it.
        wakeLock = ((PowerManager) getActivity().getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.FULL_WAKE_LOCK, GameDeskFragment.class.getName());
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();

        // Only the first resume syncs the local player into the model, places seat players and
        // posts TableUpdateRunnable.
        if (firstEntry) {
            firstEntry = false;
            showProgress(R.string.Entering_game);
            syncPlayerCards();
            cardManager.updateSeatPlayers(deskModel.getSeats(), player);
            mainHandler.post(new TableUpdateRunnable(this));
        }

        connectionIndicator.start();

        // A pending application refresh triggers one connectToDesk, after which auto-exchange is
        // turned off.
        if (canAutoExchange && application.isRefreshPending()) {
            connectToDesk();
            canAutoExchange = false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (wakeLock != null) {
            wakeLock.release();
        }

        // A seated player gets a silent notification while paused. The background timeout is
        // suspended until resetTurn resumes it.
        if (player.isSeated()) {
            showGameNotification(false);
            application.suspendBackgroundTimeout();
        }

        connectionIndicator.stop();
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Hides the chat, block, hints and screenshot buttons and resets the seat layout.
        this.chatBlockButton.setVisibility(View.GONE);
        this.chatButton.setVisibility(View.GONE);
        this.hintsButton.setVisibility(View.GONE);
        this.screenshotButton.setVisibility(View.GONE);
        this.cardManager.resetSeats();
    }

    @Override
    public final void onOverlayChanged(boolean visible) {
        super.onOverlayChanged(visible);
        // Shows the same four toolbar buttons again and clears the seat layout.
        this.chatBlockButton.setVisibility(View.VISIBLE);
        this.chatButton.setVisibility(View.VISIBLE);
        this.hintsButton.setVisibility(View.VISIBLE);
        this.screenshotButton.setVisibility(View.VISIBLE);
        this.cardManager.clearSeats();
    }

    /**
     * On the desk's own server the table is observed directly. Otherwise the client quits,
     * disconnects and connects to the desk's server instead.
     */
    final void connectToDesk() {
        GameApplication app = application;
        if (deskModel.getServerId().equals(gameApi.getServerId())) {
            gameApi.observeDesk(deskModel.getTableId(), new JoinResultListener(this));
        } else {
            gameApi.quit(null);
            app.disconnect();
            app.connectToServer(deskModel.getServerId());
        }
    }

    /**
     * The checks run in a fixed order. Not seated clears actions. Folded shows the
     * wait-for-next-hand message. An active player on its own turn gets the turn prompt, and
     * otherwise sees waiting. Sitting out clears actions.
     */
    final void updateActionState(Seat player, int currentPlayer) {
        if (!player.isSeated()) {
            hideTurnAlert();
            clearActions();
        } else if (player.isFolded()) {
            hideTurnAlert();
            showActions(R.string.Please_wait_for_next_hand);
        } else if (!player.isSittingOut()) {
            if (player.getIndex() == currentPlayer) {
                showTurnPrompt(null, true, true, true);
            } else {
                showWaiting();
            }
        } else {
            hideTurnAlert();
            clearActions();
        }
    }

    final void syncPlayerCards() {
        // Skips occupied seats until one matches the local player. Reaching the end means the
        // model has no entry for this client.
        BaseCursor cursor = Cursors.skipUntil(
                Cursors.ofArray(deskModel.getSeats()).filter(Predicates.NOT_NULL), playerPredicate);
        if (cursor.atEnd()) {
            // The local variable below shadows the field. isLocalPlayer still compares against the
            // field's id, so this checks whether the view still shows the local player.
            PlayerSeatView seat = cardManager.getSeat(player.getIndex());
            if (seat != null) {
                Seat player = seat.getPlayer();
                if (player != null) {
                    if (isLocalPlayer(player)) {
                        removePlayer(this.player, seat);
                    } else {
                        resetTurn();
                    }
                }
            }
        } else {
            // When found, the entry's in-game amounts go into the application's player. copyTo
            // runs between the two objects, and the fragment's own player object replaces the
            // entry in the model.
            Seat info = (Seat) cursor.current();

            setPlayerInfo(info);
            player.copyTo(info, null);

            deskModel.setSeat(player);
        }
    }

    @Override
    public final void showCards(BetAction betAction, Card[] cards, Long gameAmount) {
        ErrorLogger.info(betAction, "commonCards=", Arrays.toString(cards), "gameAmount=", gameAmount);
        // Stores the new board and pot. A null pot is passed through to the model, and then no
        // chips are collected.
        deskModel.setCards(cards);
        deskModel.setTimestampMillis(gameAmount);
        chipManager.setCards(cards, true);
        if (gameAmount != null) {
            collectPots(gameAmount.longValue());
        }
    }

    /**
     * Scans seat indexes 0 to 9. Each seat with both a view and a model entry gets its status
     * reset to the nick and its chips animated into the pot. The local player's chips are added to
     * totalLost, for example 200 staked raises it by 200. The buy-in is cleared afterwards.
     */
    private void collectPots(long gameAmount) {
        for (int i = 0; i < 10; i++) {
            PlayerSeatView seat = cardManager.getSeat(i);
            Seat seatPlayer = deskModel.getSeat(i);
            if (seat != null && seatPlayer != null) {
                seat.setStatusText(seatPlayer.getNick());
                long stake = seatPlayer.getStartStack();
                // Only positive stakes are animated.
                if (stake > 0L) {
                    animateChipsToSeat(seat, gameAmount, stake);
                }
                if (seatPlayer.equals(player)) {
                    totalLost += stake;
                }
                seatPlayer.setBuyIn((Long) null);
            }
        }
    }

    private void animateChipsToSeat(PlayerSeatView seat, long potAmount, long amount) {
        // The completion task receives the pot total, to show it once the chips have moved from
        // the seat into the pot chip.
        StakeUpdateTask listener = new StakeUpdateTask(this, potAmount);
        seat.animateChipsTo(deskAmountChip, amount, listener);
    }

    @Override
    public final void seatPlayer(BetAction betAction, int seatIndex, int time) {
        ErrorLogger.info("Player Turn:", "event=", betAction, "who=", seatIndex, "time=", time);
        // Records the acting seat for showHoleCards, then starts that seat's timer and shows its
        // nick.
        actingSeat = seatIndex;
        Seat seatPlayer = deskModel.getSeat(seatIndex);
        PlayerSeatView seat = cardManager.getSeat(seatIndex);
        if (seatPlayer != null && seat != null) {
            seat.setTurnTimer(time);
            seat.setStatusText(seatPlayer.getNick());
            // The local player sees the waiting state only while still in the hand: seated, not
            // folded, not sitting out and holding cards.
            if (!isLocalPlayer(seatPlayer) && player.isSeated() && !player.isFolded()
                    && !player.isSittingOut() && player.getCardsCount() > 0) {
                showWaiting();
            }
        }
    }

    @Override
    public final void updateSeatStats(BetAction betAction, int seatIndex, Long amount, Long dAmount, Long tsAmount) {
        ErrorLogger.info("Stake:", "event=", betAction, "who=", seatIndex,
                "amount=", amount, "dAmount=", dAmount, "tsAmount=", tsAmount);
        Seat seatPlayer = deskModel.getSeat(seatIndex);
        PlayerSeatView seat = cardManager.getSeat(seatIndex);
        if (seatPlayer != null && seat != null) {
            seatPlayer.setBuyIn(tsAmount);
            seatPlayer.setTimeBank(dAmount);
            seat.setChips(dAmount);
            seat.setTurnTimer(0);
            switch (betAction) {
                case ANTE:
                case SMALL_BLIND:
                case BIG_BLIND:
                case CALL:
                case RAISE:
                case BET:
                    // Chip-moving actions unbox amount and tsAmount, so the server must send both
                    // for these actions.
                    seat.animateChips(amount.longValue(), tsAmount.longValue(), new PostBetTask(this));
                    break;
                case CHECK:
                    // A local check only schedules the bet panel to hide.
                    if (isLocalPlayer(seatPlayer)) {
                        betPanel.scheduleHide();
                    }
                    break;
                case FOLD:
                    // Other players' folded cards are removed and their card count zeroed. The
                    // local player's cards stay, and the seat is only shown folded.
                    if (!isLocalPlayer(seatPlayer)) {
                        seat.clearCardImages();
                        seatPlayer.setCardsCount(0);
                        seatPlayer.setCards(new Card[0]);
                    }
                    seat.setFolded(true);
                    soundPlayer.play(DeskSound.PLAYER_FOLD);
                    break;
                default:
                    break;
            }
            CharSequence label = formatCombination(betAction);
            if (label != null) {
                seat.setStatusText(label);
            } else {
                seat.setStatusText(seatPlayer.getNick());
            }
        }
    }

    @Override
    public final void updateSeatAmount(int seatIndex, Long amount) {
        Seat seatPlayer = deskModel.getSeat(seatIndex);
        PlayerSeatView seat = cardManager.getSeat(seatIndex);
        if (seatPlayer != null && seat != null) {
            seatPlayer.setTimeBank(amount);
            seat.setChips(amount);
        }
    }

    @Override
    public final void onPot(int dealerSeat) {
        ErrorLogger.info("Game started");
        deskModel.setGameInProgress(true);
        deskModel.setTimestampMillis(0L);
        player.setCards(new Card[0]);
        player.setCardsCount(0);
        if (dealerSeat != -1) {
            deskModel.setPosition(dealerSeat);
            cardManager.highlightSeatSlot(dealerSeat);
        }
        resetTable();
        if (player.isSeated() && !player.isSittingOut() && !isShown()) {
            showGameNotification(true);
        }
        totalLost = 0L;
        EventBus.getDefault().post(new DeskUpdateEvent(deskModel));
    }

    /**
     * Hides actions, zeroes the pot display, clears the board, applies round results to the seats
     * and clears the combination text.
     */
    private void resetTable() {
        panel.hideActions();
        updateDeskAmountText(0L);
        updateDeskChip(0L);
        chipManager.clearCards();
        cardManager.applyRoundResults(deskModel.getSeats());
        cardManager.refreshAllSeats();
        combinationView.setText(null);
    }

    @Override
    public final void onGameStart() {
        ErrorLogger.info("Game suspended");
        resetTable();
        clearActions();
        deskModel.setGameInProgress(false);
    }

    @Override
    public final void updatePlayers(Long gameAmount, PlayerSeatInfo[] playersInfo) {
        ErrorLogger.info("Game End:",
                "gameAmount=", gameAmount, "winners=", Arrays.toString(playersInfo));
        if (gameAmount != null) {
            collectPots(gameAmount);
        }
        if (player.isSeated()) {
            PlayerSeatView seat = cardManager.getSeat(player.getIndex());
            if (seat != null) {
                seat.clearCards();
            }

            GameApplication app = application;
            int myId = player.getId();
            boolean won = false;
            // The first winner entry with the local id is reported as a win with its amount. With
            // no match, the loss is reported as negative totalLost, so 300 lost is sent as -300.
            for (PlayerSeatInfo winnerInfo : playersInfo) {
                if (winnerInfo.getPid() == myId) {
                    app.getTracker().a("Game", "Balance", "Won", winnerInfo.getAmount());
                    app.reportTapjoyAction(true);
                    won = true;
                    break;
                }
            }

            // if I had not won
            if (!won) {
                app.getTracker().a("Game", "Balance", "Lost", Long.valueOf(-totalLost));
                app.reportTapjoyAction(false);
            }

            // The instance flag and the private preference together let the action be sent only
            // once per stored preferences, even across fragments.
            if (!winRecorded) {
                winRecorded = true;
                // Report the first played hand to Tapjoy once
                android.support.v4.app.FragmentActivity activity = getActivity();
                if (activity != null) {
                    SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
                    if (!preferences.getBoolean("TapjoyPlayOneHandSent", false)) {
                        preferences.edit().putBoolean("TapjoyPlayOneHandSent", true).commit();

                        // Send the Tapjoy action
                        TapjoyConnect.getTapjoyConnectInstance().actionComplete("YOUR_TAPJOY_ACTION_ID");
                    }
                }
            }
        }

        // Reveal is queued before the chip moves, so cards are shown before the pot is paid out.
        if (playersInfo.length > 0) {
            messageQueue.enqueue(new RevealCardsTask(this, playersInfo));
            messageQueue.enqueue(new MoveChipsTask(this, playersInfo));
        }
    }

    @Override
    public final void showWinners(int[] indexes) {
        ErrorLogger.info("Deal:", Arrays.toString(indexes));
        // Queued behind any pending hand-end tasks, so dealing waits for the payout animations.
        messageQueue.enqueue(new DealCardsTask(this, indexes));
    }

    @Override
    public final void onBet(int playerIndex) {
        ErrorLogger.info("Player leave desk:", playerIndex);
        if (playerIndex != -1) {
            if (exchangeDialog != null && isLocalPlayer(deskModel.getSeat(playerIndex))) {
                if (exchangeDialog.isShowing()) {
                    exchangeDialog.dismiss();
                }
            }
            removeSeatPlayer(playerIndex);
            EventBus.getDefault().post(new DeskUpdateEvent(deskModel));
        }
    }

    @Override
    public final void handleEvent(Seat newPlayer) {
        if (newPlayer != null) {
            ErrorLogger.info("Player has joined the game:", newPlayer);

            newPlayer.setSittingOut(false);
            newPlayer.setFolded(true);

            GameApplication app = application;
            app.getItemCatalog().track(newPlayer);

            if (isLocalPlayer(newPlayer)) {
                player.copyTo(newPlayer, null);

                setPlayerInfo(newPlayer);

                deskModel.setSeat(player);
                seatPlayer(player);
            } else {
                deskModel.setSeat(newPlayer);
                seatPlayer(newPlayer);
            }
            EventBus.getDefault().post(new DeskUpdateEvent(deskModel));
        }
    }

    /**
     * Pushes the seat's in-game amounts into the application's player properties.
     */
    private void setPlayerInfo(Seat newPlayer) {
        PlayerProperties playerInfo = application.editPlayer();

        playerInfo.setAmount(newPlayer.getIngamefun());
        playerInfo.setRealAmount(newPlayer.getIngame());
    }

    /**
     * Puts a player onto its seat view and adds a join line to chat unless dealer messages are
     * blocked. The local seat hides its gift and VIP badges, starts seat timers and queues its
     * cards. Other seats are shown and passed to the player panel.
     */
    private void seatPlayer(Seat seat) {
        PlayerSeatView seatView = cardManager.getSeat(seat.getIndex());
        if (seatView != null) {
            seatView.setPlayer(seat, player.isSeated(), isLocalPlayer(seat));
            seatView.setSitOut(false);
            seatView.setFolded(true);

            boolean dealerBlocked = playerPanel.isDealerBlocked();
            if (!dealerBlocked) {
                chatLog.addMessage(getResources().getString(R.string.chat_joined_into_game, seat.getNick()), 0xFFaaaaaa);
            }

            if (isLocalPlayer(seat)) {
                View giftView = seatView.getGiftView();
                giftView.setVisibility(View.INVISIBLE);
                View vipBadge = seatView.getVipBadge();
                vipBadge.setVisibility(View.INVISIBLE);
                cardManager.startSeatTimers();
                mainHandler.post(new SeatRefreshTask(this, seatView));

                messageQueue.enqueue(new ShowCardsTask(this, seat));
            } else {
                cardManager.setSeatVisible(seatView.getBetIndex(), true);

                playerPanel.onPlayerUpdate(seat);
            }
        }
    }

    @Override
    public final void onTimerTick(int playerIndex) {
        if (playerIndex != -1) {
            ErrorLogger.info("Player returns to desk:", playerIndex);
            Seat player = deskModel.getSeat(playerIndex);
            if (player != null) {
                player.setOnline(true);
            }

            PlayerSeatView seat = cardManager.getSeat(playerIndex);
            if (seat != null) {
                seat.setSitOut(false);
            }

            if (isLocalPlayer(player)) {
                showActions(R.string.Please_wait_for_next_hand);
            }
        }
    }

    @Override
    public final void onDealerChange(int playerIndex) {
        if (playerIndex != -1) {
            ErrorLogger.info("Player sit out:", playerIndex);
            PlayerSeatView seat = cardManager.getSeat(playerIndex);
            if (seat != null) {
                seat.setSitOut(true);
            }
        }
    }

    @Override
    public final void onSeatLeft(int playerIndex) {
        if (playerIndex != -1) {
            ErrorLogger.info("Player disconnected:", playerIndex);
            Seat player = deskModel.getSeat(playerIndex);
            if (player != null) {
                player.setOnline(false);
            }

            PlayerSeatView seat = cardManager.getSeat(playerIndex);
            if (seat != null) {
                seat.setSitOut(true);
            }
        }
    }

    /**
     * A seat counts as local when its id equals the local player's id; null is never local.
     */
    protected final boolean isLocalPlayer(Seat seat) {
        return seat != null && seat.getId() == player.getId();
    }

    /**
     * Built on first use with the table model and player panel, then reused by the menu and by
     * seat taps.
     */
    private PlayerInfoDialog getProfileDialog() {
        if (profileDialog == null) {
            profileDialog = new PlayerInfoDialog(this, application, deskModel, playerPanel,
                    new DismissDialogListener(this));

            profileDialog.setActionListener(new ConfirmDialogListener(this));
        }
        return profileDialog;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.game, menu);

    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // The stand-up item is set twice. The later call wins, so stand-up ends up enabled only
        // when seated and not in a tournament.
        menu.findItem(R.id.standup).setEnabled(player.isSeated());

        MenuItem item = menu.findItem(R.id.sit_out);
        item.setEnabled(player.isSeated() && !deskModel.isTournament());
        // The sit-out item toggles its title between Resume and Sit out from the player's current
        // state.
        item.setTitle(player.isSittingOut() ? R.string.Resume : R.string.Sit_out);

        menu.findItem(R.id.standup).setEnabled(player.isSeated() && !deskModel.isTournament());

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // processed is set only in the default branch, so the items handled here return false.
        boolean processed = false;
        switch (item.getItemId()) {
            case R.id.standup:
                clearActions();
                standUp();
                break;
            case R.id.invite_friends:
                inviteDialog.show();
                break;
            case R.id.desk_info:
                DeskInfoDialog.show(getActivity(), deskModel);
                break;
            case R.id.sit_out: {
                PlayerSeatView seat = cardManager.getSeat(player.getIndex());
                // Resuming calls returnToLobby and clears the seat timer. Sitting out calls sitOut
                // and sets the seat timer to 60.
                if (player.isSittingOut()) {
                    gameApi.returnToLobby(deskModel.getTableId(), null);
                    if (seat != null) {
                        seat.setTurnTimer(0);
                    }
                } else {
                    gameApi.sitOut(deskModel.getTableId(), null);
                    if (seat != null) {
                        seat.setTurnTimer(60);
                    }
                }
                break;
            }
            case R.id.my_profile: {
                PlayerInfoDialog dialog = getProfileDialog();
                dialog.show();
                dialog.bindPlayer(player);
                break;
            }
            default:
                processed = super.onOptionsItemSelected(item);
                break;
        }
        return processed;
    }

    private void removeSeatPlayer(int seatIndex) {
        // Removes the entry from the model first; an empty seat returns null and nothing else
        // happens.
        Seat seat = deskModel.removeSeat(seatIndex);
        if (seat != null) {
            removePlayer(seat, cardManager.getSeat(seatIndex));
        }
    }

    private void removePlayer(Seat seat, PlayerSeatView seatView) {
        // Resets the leaving player: index -1, no cards and desk id -1.
        seat.setIndex(-1);
        seat.setCards(new Card[0]);
        seat.setCardsCount(0);
        ((DeskInfo) seat).setDeskId(-1);

        if (isLocalPlayer(seat)) {
            // the seat's chips went back to the player when he left it
            seat.setTimeBank((Long) null);
            redealAllowed = true;
            resetTurn();
            // Chips the local player left on the table count as lost and are reported as a
            // negative balance change when positive.
            totalLost += seat.getStartStack();
            if (totalLost > 0) {
                application.getTracker().a("Game", "Balance", "Lost", Long.valueOf(-totalLost));
            }
        }

        if (seatView != null) {
            seatView.setPlayer(null, player.isSeated(), false);
            cardManager.setSeatOccupied(seatView.getBetIndex(), false);

            // Chips still in front of the seat are moved into the pot: a pot of 400 and 100 left
            // behind becomes 500 and is animated.
            long seatTotal = seat.getStartStack();
            if (seatTotal > 0) {
                long potTotal = seatTotal + deskModel.getTimestamp();
                deskModel.setTimestampMillis(potTotal);
                animateChipsToSeat(seatView, potTotal, seatTotal);
            }
        }

        // The leaving player is added to the player panel, a grey leave line goes to chat unless
        // dealer messages are blocked, and the application's animation lock is released.
        playerPanel.addPlayer((PlayerProperties) seat);

        if (!playerPanel.isDealerBlocked()) {
            chatLog.addMessage(getString(R.string.chat_left_game, seat.getNick()), 0xFFaaaaaa);
        }

        application.releaseAnimationLock();
    }

    private void resetTurn() {
        // Undoes the turn state: the background timeout resumes, the notification is cleared,
        // actions are cleared and seat timers stop.
        application.resumeBackgroundTimeout();
        clearGameNotification();
        clearActions();
        cardManager.stopSeatTimers();
    }

    @Override
    public final void showHoleCards(Card[] cards) {
        ErrorLogger.info("You cards:", Arrays.toString(cards));
        Seat player = this.player;
        // No cards before this call means a fresh deal, which is animated through the queue. A
        // later update puts the cards on the seat directly. Either way it needs a seated player
        // and at least two cards.
        boolean initCards = player.getCardsCount() <= 0;
        player.setCards(cards);

        player.setCardsCount(cards.length);
        if (player.isSeated() && cards.length >= 2) {
            if (!initCards) {
                PlayerSeatView seat = cardManager.getSeat(player.getIndex());
                if (seat != null) {
                    seat.showHoleCards(cards[0], false, cards[1], false);
                }
            } else {
                messageQueue.enqueue(new DealNewCardTask(this, cards));
            }

            // Refreshes the action area against the last announced acting seat once cards are
            // known.
            updateActionState(player, actingSeat);
        }
    }

    @Override
    public final void showCombination(Combination combination) {
        ErrorLogger.info("You have combination:", combination);
        // Looks up the local player's seat view; without a view nothing is shown.
        PlayerSeatView seatView = cardManager.getSeat(player.getIndex());
        if (seatView != null) {
            HandRank rank = combination.getCombination();
            // No dimming required for the empty combination
            if (rank != HandRank.HIGH_CARD) {
                CharSequence combo = formatHand(rank);
                combinationView.setText(combo);

                Card[] validCards = combination.getCards();
                HandRank hand = combination.getCombination();
                // The local hole cards and the board are marked against the combination's cards
                // for the same hand rank.
                seatView.dimCards(player.getCards(), validCards, hand);

                chipManager.markMismatches(validCards, deskModel.getCards(), hand);
            }
        }
    }

    @Override
    public final void updateSeatFlags(BetAction betAction, boolean showControls,
                                      Long betAmount, Long raiseAmount, Long maxAmount, Long callAmount) {
        Object[] params = new Object[]{
                "You can stake:",
                "event=", betAction,
                "canCheck=", showControls,
                "betAmount=", betAmount,
                "raiseAmount=", raiseAmount,
                "maxAmount=", maxAmount,
                "callAmount=", callAmount
        };

        switch (betAction) {
            case SMALL_BLIND:
                actingSeat = -1;
                gameApi.smallBlind(deskModel.getTableId(), stakeCallback);
                break;
            case BIG_BLIND:
                actingSeat = -1;
                gameApi.bigBlind(deskModel.getTableId(), stakeCallback);
                break;
            case ANTE:
                actingSeat = -1;
                gameApi.ante(deskModel.getTableId(), stakeCallback);
                break;
            case PLAYER_STAKE:
                pendingLeaveAmount = callAmount == null ? 0 : callAmount;
                updateBetButtons(showControls, betAmount, raiseAmount, maxAmount, callAmount);
                return;
            default:
                break;
        }
        showWaiting();
    }

    @Override
    public final void onSeatSitDown(PlayerSeatView seat) {
        if (!player.isSeated()) {
            if (deskModel.isTournament()) {
                if (!deskModel.isGameInProgress()) {
                    long buyIn = deskModel.getTnBuyin() + deskModel.getTnFee();
                    if (player.getGoldAmount() < buyIn) {
                        showBuyIn(buyIn);
                    } else {
                        pendingSeatIndex = seat.getSeatIndex();

                        TournamentEnterDialog dialog = new TournamentEnterDialog(getActivity());
                        dialog.bindTournament(deskModel);
                        dialog.setButton(R.string.JOIN, new JoinGameClickListener(this));
                        dialog.setOnCancelListener(new CancelDialogListener(this));
                        dialog.show();
                    }
                } else {
                    BaseDialog.show(getActivity(),
                            R.string.Cannot_sit_to_table,
                            R.string.Cannot_sit_to_table);
                }
            } else {
                long minAmount = deskModel.getMinAmount();
                if (player.getGoldAmount() < minAmount) {
                    showBuyIn(minAmount);
                } else {
                    pendingSeatIndex = seat.getSeatIndex();
                    AmountSelectorDialog dialog = new BuyInDialog(this, getActivity(), R.string.BUY_INTO_GAME);
                    dialog.setTitle(R.string.BUY_INTO_GAME);
                    dialog.setLimits(deskModel.getMinAmount(), deskModel.getMaxAmount(), player.getGoldAmount());
                    dialog.show();
                }
            }
        } else {
            inviteDialog.show();
        }
    }

    private void showBuyIn(long amount) {
        // Opens the stand-up-or-spectate dialog for the amount the player needs.
        new StandUpOrSpectateDialog(this, this, amount).show();
    }

    @Override
    protected final void onDeskStart() {
        showActions(R.string.Please_wait_for_next_hand);
        gameApi.fold(deskModel.getTableId(), stakeCallback);
        if (player.isSeated()) {
            PlayerSeatView seat = cardManager.getSeat(player.getIndex());
            if (seat != null) {
                seat.clearCards();
            }
        }
        combinationView.setText(null);
        application.dispatchEvent(DialogEvent.SHOW_DIALOG, MessageBus.WILDCARD);
    }

    @Override
    protected final void onDeskEnd() {
        clearActions();
        gameApi.call(deskModel.getTableId(), pendingLeaveAmount, stakeCallback);
        pendingLeaveAmount = 0;
        application.dispatchEvent(DialogEvent.SHOW_DIALOG, MessageBus.WILDCARD);
    }

    @Override
    protected final void onDeskResume() {
        clearActions();
        gameApi.check(deskModel.getTableId(), stakeCallback);
        application.dispatchEvent(DialogEvent.SHOW_DIALOG, MessageBus.WILDCARD);
    }

    @Override
    public final void onAmountSelected(int actionId, long amount) {
        clearActions();
        if (actionId == 1) {
            gameApi.bet(deskModel.getTableId(), amount, stakeCallback);
        } else if (actionId == 2) {
            gameApi.raise(deskModel.getTableId(), amount, stakeCallback);
        }
        application.dispatchEvent(DialogEvent.SHOW_DIALOG, MessageBus.WILDCARD);
    }

    final void leaveSeat() {
        // Removes the local player from the model at its current index, then closes the desk when
        // the activity is still attached.
        removeSeatPlayer(player.getIndex());

        BaseGameActivity activity = (BaseGameActivity) getActivity();
        if (activity != null) {
            activity.getScreen().closeDesk(this);
        }
    }

    @Override
    public final void onSeatSitOut(PlayerSeatView seat) {
        Seat player2 = seat.getPlayer();
        if (player2 != null) {
            PlayerInfoDialog dialog = getProfileDialog();
            dialog.show();
            dialog.bindPlayer(player2);
        }
    }

    final void showExchangeDialog() {
        if (!exchangeInProgress) {
            if (exchangeDialog == null) {
                exchangeDialog = new CancellableExchangeDialog(this, getActivity(), R.string.EXCHANGE);
                exchangeDialog.setTitle(R.string.EXCHANGE_MONEY);
            }
            // Limits are refreshed before every show, so a reused dialog reflects the current gold
            // balance.
            exchangeDialog.setLimits(deskModel.getMinAmount(), deskModel.getMaxAmount(), player.getGoldAmount());
            exchangeDialog.show();
        }
    }

    final void standUp() {
        // Shows progress while the stand-up request runs; TableUpdateResponseHandler receives the
        // reply.
        showProgress(R.string.Please_wait);
        gameApi.standUp(deskModel.getTableId(), new TableUpdateResponseHandler(this));
    }

    @Override
    public final void onTextSelected(String message) {
        gameApi.addChat(deskModel.getTableId(), message, null);
    }

    @Override
    public final void onGameEnd() {
        if (player.isSeated() && canAutoExchange) {
            clearActions();
            long buyIn = player.getBuyIn();
            if (buyIn == 0) {
                canAutoExchange = false;
                if (player.getGoldAmount() < deskModel.getMinAmount()) {
                    showProgress(R.string.Please_wait);
                    gameApi.getProfile(new HandResultHandler(this));
                } else {
                    showExchangeDialog();
                }
            }
        }
    }

    @Override
    public final void onRoundStart(int seatIndex) {
        PlayerSeatView seat = cardManager.getSeat(seatIndex);
        if (seat != null) {
            seat.clearSeat();
        }
    }

    @Override
    public final void onBlinds(int seatIndex) {
        PlayerSeatView seat = cardManager.getSeat(seatIndex);
        if (seat != null) {
            seat.showSeatInfo(player.isSeated());
            cardManager.setSeatOccupied(seat.getBetIndex(), true);
        }
    }

    @Override
    public final void onCountdown(int seatIndex) {
        ErrorLogger.info("Time out!");
        if (player.getIndex() == seatIndex) {
            onDeskStart();
        }
    }

    public final void sendGift(PlayerProperties info) {
        // Observers get a notice instead of the gift store, and a null recipient is ignored.
        if (player.isSeated()) {
            if (info != null) {
                new GiftStoreDialog((BaseGameActivity) getActivity(), info, deskModel)
                        .showFragment(getFragmentManager(), BUY_GIFT);
            }
        } else {
            BaseDialog dialog = new BaseDialog(getActivity());
            dialog.setTitle(R.string.Not_a_player);
            dialog.setMessage(R.string.You_have_to_sit_at_this_table_to_send_gifts);
            dialog.setPositiveButton(R.string.OK, BaseDialog.DISMISS_LISTENER);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    final void sendProperty(PlayerProperties info) {
        new PropertyStoreDialog((BaseGameActivity) getActivity(), info)
                .showFragment(getFragmentManager(), BUY_PROPERTY);
    }

    @Override
    public final boolean isBackAllowed() {
        confirmLeave();
        return true;
    }

    @Override
    public final void showHelp() {
        loadingDialog.show();
    }

    /**
     * Only T2P transactions for this table are handled, and only while the fragment is active.
     * Handling is posted to the main handler.
     */
    public void onEventMainThread(TransactionElement transaction) {
        if (!isInactive() && transaction.getDeskId() == deskModel.getTableId()
                && transaction.getType() == TransactionType.T2P) {
            mainHandler.post(new EventDispatchTask(this, transaction));
        }
    }

    public void onEventMainThread(DeskNotifyXmlHandler event) {
        // The event's depth is compared with this table's id to filter notifications for other
        // tables. Gift transfers are animated between the sender and receiver seats.
        if (event.getDepth() == deskModel.getTableId()) {
            if (getActivity() != null) {
                ArrayList messages = event.getMessages();
                if (messages != null) {
                    GameApplication app = application;
                    app.getItemCatalog().track(messages);

                    TableSeatsLayout seats = cardManager;
                    for (GiftTransaction transfer : (ArrayList<GiftTransaction>) messages) {
                        PlayerSeatView from = seats.getSeat(transfer.getFromId());
                        PlayerSeatView to = seats.getSeat(transfer.getState());
                        if (from != null && to != null) {
                            seats.showGiftBetween(from, to, transfer);
                        }
                    }
                }

                GameActionMessage serverMessage = event.getSession();
                if (serverMessage != null) {
                    // A server action is dispatched by its code, and chat is looked for only when
                    // the notification carries no action.
                    serverMessage.getCode().dispatch(this, event);
                } else {
                    // Looking for the chat
                    LogEntry chatMessage = event.getTableInfo();
                    if (chatMessage != null) {
                        String body = chatMessage.getText();
                        int place = chatMessage.getPlace();
                        String from = chatMessage.getNick();
                        int playerId = chatMessage.getPid();
                        chatMessage.getTime();

                        ErrorLogger.info("Chat message: text=", body,
                                "place=", place,
                                "nick=", from,
                                "pid=", playerId);

                        // Lines from blocked player ids are dropped, and so are observer lines
                        // (place below 0) when observers are blocked. Own lines are green. Seated
                        // speakers get a balloon over their slot when it maps, and observers get a
                        // centre balloon.
                        if (!playerPanel.isPlayerBlocked(playerId)) {
                            boolean ignoreObservers = place < 0 && playerPanel.isObserversBlocked();
                            if (!ignoreObservers) {
                                String message = from + ": " + body;
                                if (playerId == player.getId()) {
                                    chatLog.addMessage(message, 0xFF00FF00);
                                } else {
                                    chatLog.addMessage(message);
                                }

                                if (place >= 0) {
                                    int index = cardManager.seatSlotOf(place);
                                    if (index != -1) {
                                        chatOverlay.showSeatMessage(index, body);
                                    }
                                } else {
                                    chatOverlay.showCenterMessage(from + ": " + body);
                                }
                                soundPlayer.play(DeskSound.CHAT);
                            }
                        }
                    }
                }
            }
        }
    }

    public void onEventMainThread(XmlHandler event) {
        // Releases the animation lock and marks the local player as not seated (index -1).
        application.releaseAnimationLock();
        player.setIndex(-1);
    }

    @Override
    public final void onTurnTimerStarted(Seat seat) {
        if (isLocalPlayer(seat)) {
            mainHandler.postDelayed(turnTimeoutTask, 5000);
        }
    }

    @Override
    public final void onTurnTimerStopped(Seat seat) {
        if (isLocalPlayer(seat)) {
            mainHandler.removeCallbacks(turnTimeoutTask);
        }
    }

    @Override
    public final void onGiftClicked(Seat seat) {
        sendGift((PlayerProperties) seat);
    }

    @Override
    protected final void onActivate() {
        super.onActivate();
        application.getTracker().trackPage("/Game");
    }

    public void onEventMainThread(BalanceXmlHandler event) {
        // Stores the new real balance. When the total falls below the gold amount, the amount is
        // replaced by the in-game value.
        Seat player = this.player;
        player.setRealAmount(event.getBalance());
        if (player.getTotalAmount() < player.getGoldAmount()) {
            player.setAmount(player.getIngame());
        }
    }

    public void onEventMainThread(PlayerUpdatedEvent event) {
        // Copies in-game amounts and level from the updated player into the fragment's player.
        PlayerInfo info = event.getPlayer();

        player.setAmount(info.getIngamefun());
        player.setRealAmount(info.getIngame());
        player.setLevel(info.getLevel());
    }

    @Override
    protected final void showTurnPrompt(String cards, boolean raise, boolean preCheck, boolean allowFold) {
        super.showTurnPrompt(cards, raise, preCheck, allowFold);
        if (!isShown()) {
            showGameNotification(true);
        }
    }

    /**
     * Builds the ongoing in-game notification, which opens ReturnFromNotification when tapped.
     * Vibration and sound are added only when requested. It is posted under the shared id, so it
     * replaces any earlier one.
     */
    private void showGameNotification(boolean vibrate) {
        final CharSequence tickerText = getResources().getText(R.string.ingame_notification_ticker);
        final CharSequence contentTitle = getResources().getText(R.string.ingame_notification_title);
        final CharSequence contentText = getResources().getText(R.string.ingame_notification_text);

        final Notification notification = new Notification(R.drawable.icon,
                tickerText,
                System.currentTimeMillis());
        final Intent notificationIntent = new Intent(getActivity(), ReturnFromNotification.class);
        final PendingIntent contentIntent = PendingIntent.getActivity(getActivity(), 0, notificationIntent, 0);

        notification.setLatestEventInfo(getActivity(), contentTitle, contentText, contentIntent);
        if (vibrate) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        final NotificationManager mgr = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.notify(GAME_NOTIFICATION, notification);
    }

    /**
     * Cancels the in-game notification by its shared id; it needs an attached activity to reach
     * the notification service.
     */
    private void clearGameNotification() {
        final NotificationManager mgr = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancel(GAME_NOTIFICATION);
    }

}
