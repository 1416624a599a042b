/*
 * Runs a scripted Texas Hold'em tutorial on the shared desk screen, using hard-coded cards, stacks
 * and pots instead of live game events. The integer tutorialStep selects what showStep draws:
 * steps 0–11 go through hand rankings on the combinations panel, 12–32 play one scripted hand
 * against two opponents, and 33–41 play a second hand. openAccess moves forward one step, and
 * advanceTutorial moves back or jumps to the start of a section. Timed follow-ups are posted on
 * the shared handler with fixed delays, and deal, reveal and chip animations go through uiQueue.
 * The static helper methods let separate task and listener objects reach this fragment's private
 * members and state.
 */
package com.lannetia.pokerist.game;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokeristPitaya.R;
import unnamed.BetAction;
import unnamed.Card;
import unnamed.CardRank;
import unnamed.CardSuit;
import unnamed.Combination;
import unnamed.BaseCursor;
import unnamed.Cursors;
import unnamed.DimensUtil;
import unnamed.ErrorLogger;
import de.greenrobot.event.EventBus;
import unnamed.EventsView;
import unnamed.HandRank;
import unnamed.HintsDialog;
import unnamed.Predicate;
import unnamed.Predicates;
import unnamed.PlayerInfo;
import unnamed.PlayerProperties;
import unnamed.DeskInfo;
import unnamed.Seat;
import unnamed.TableSettings;
import unnamed.UiTaskQueue;

public final class DeskTutorialFragment extends DeskFragment implements TextSelectionCallback {
    /**
     * Set to false on the first disableHint call, so the seat lookup and local-player registration
     * there happen once per fragment.
     */
    private boolean needsInit = true;
    private EventsView eventsView;
    private CombinationsCards combinationsView;
    private HintsDialog dialog;
    final Handler handler = new Handler();
    /**
     * Serializes deal, reveal and chip-move animations, so a later enqueue such as a chip move
     * after a card reveal waits for the earlier one.
     */
    final UiTaskQueue uiQueue = new UiTaskQueue();
    /**
     * Seat whose cards currently carry the winning-hand highlight; showWinningHand clears the
     * previous seat's cards before it records a new one here.
     */
    PlayerSeatView highlightedSeat;

    /**
     * Last position passed to onPlayerTurn, with -1 before any turn. onOwnCards compares the local
     * seat index with it to choose between a turn prompt and the waiting state.
     */
    private int currentPlayerIndex = -1;
    /**
     * Predicate that disableHint passes to Cursors.skipUntil when it scans the non-null desk
     * seats.
     */
    private final Predicate resultListener = new TableCardFilter(this);

    /**
     * Resets the fragment's highlighted seat. The seatView argument is not read, and the return
     * value is always null.
     */
    static PlayerSeatView clearHighlightedSeat(DeskTutorialFragment fragment, PlayerSeatView seatView) {
        fragment.highlightedSeat = null;
        return null;
    }

    /**
     * Pays a share of the pot to a seat. The pot total lives in the desk model's timestamp value
     * and is floored at zero, so a pot of 280 paying 300 leaves 0. The chip icon and amount text
     * show the remainder first; the chip animation and sound run only if a view exists for the
     * position.
     */
    static void payOut(DeskTutorialFragment fragment, int position, long amount) {
        long rest = Math.max(0L, fragment.deskModel.getTimestamp() - amount);
        fragment.deskModel.setTimestampMillis(rest);
        fragment.updateDeskChip(rest);
        fragment.updateDeskAmountText(rest);
        PlayerSeatView view = fragment.cardManager.getSeat(position);
        if (view != null) {
            view.animateChipsFrom(fragment.deskAmountChip, amount, null);
            fragment.soundPlayer.play(DeskSound.MOVE_CHIPS);
        }
    }

    /**
     * Animates the seat's amount into the pot. An ApplyPlayerAction built for this view and seat
     * is the completion callback; with no view for the position, nothing happens.
     */
    static void showWinAmount(DeskTutorialFragment fragment, int position, long amount, Seat seat) {
        PlayerSeatView view = fragment.cardManager.getSeat(position);
        if (view != null) {
            view.animateBetToPot(amount, new ApplyPlayerAction(fragment, view, seat));
        }
    }

    /**
     * Shows a hand's rank text in both the shared combination label and the seat status.
     * Table-card highlighting and hole-card display happen only for exactly two hole cards. A null
     * combination leaves the screen unchanged.
     */
    static void showPlayerHand(DeskTutorialFragment fragment, PlayerSeatView view, Card[] cards,
                               Combination combination, boolean showdown) {
        if (combination != null) {
            CharSequence text = fragment.formatHand(combination.getCombination());
            fragment.combinationView.setText(text);
            view.setStatusText(text);
            if (cards.length == 2) {
                Card[] combinationCards = combination.getCards();
                // table card hints are shown only while the setting is off
                if (!fragment.getPreferences().getBoolean("SettingCardHints", false)) {
                    // getBoolean defaults to false, so when the preference was never stored the
                    // table cards are highlighted, with HandRank.UNUSED_0 as the rank argument.
                    fragment.chipManager.highlightCards(combinationCards, fragment.deskModel.getCards(), HandRank.UNUSED_0);
                }
                if (!showdown) {
                    view.setHoleCards(cards[0], false, cards[1], false);
                }
            }
        }
    }

    /**
     * Each of these static bridges forwards straight to the private method of the same purpose, so
     * helper classes outside this class body can drive the scripted hand.
     */
    static void onGameEndAccess(DeskTutorialFragment fragment, Long gameAmount, Seat[] winners, Combination[] combinations) {
        fragment.onGameEnd(gameAmount, winners, combinations);
    }

    static void animateBetActionAccess(DeskTutorialFragment fragment, BetAction action) {
        fragment.animateBetAction(action);
    }

    static void onPlayerTurnAccess(DeskTutorialFragment fragment, BetAction action, int position, int timeout) {
        fragment.onPlayerTurn(action, position, timeout);
    }

    static void onStakeAccess(DeskTutorialFragment fragment, BetAction action, int position, Long eAmount, Long dAmount, Long tsAmount) {
        fragment.onStake(action, position, eAmount, dAmount, tsAmount);
    }

    static void onCommonCardsAccess(DeskTutorialFragment fragment, BetAction action, Card[] cards, Long gameAmount) {
        fragment.onCommonCards(action, cards, gameAmount);
    }

    static void dealCardsAccess(DeskTutorialFragment fragment, int[] whose) {
        fragment.dealCards(whose);
    }

    static void onOwnCardsAccess(DeskTutorialFragment fragment, Card[] cards) {
        fragment.onOwnCards(cards);
    }

    /**
     * Like showPlayerHand, but it always passes the real rank. The showdown flag chooses
     * highlightRank and updateCardsHighlight over highlightCards on both the board and the seat.
     * For non-pair card arrays the recorded highlighted seat is dropped without clearing any
     * cards.
     */
    static void showWinningHand(DeskTutorialFragment fragment, PlayerSeatView view, Card[] cards,
                                Combination combination, boolean showdown) {
        if (combination != null) {
            HandRank rank = combination.getCombination();
            CharSequence text = fragment.formatHand(rank);
            fragment.combinationView.setText(text);
            view.setStatusText(text);
            if (cards.length == 2) {
                Card[] combinationCards = combination.getCards();
                if (showdown) {
                    fragment.chipManager.highlightRank(combinationCards, fragment.deskModel.getCards(), rank);
                } else {
                    fragment.chipManager.highlightCards(combinationCards, fragment.deskModel.getCards(), rank);
                }
                // Only one seat carries the highlight at a time; the old seat's cards are cleared
                // before the new view is recorded.
                if (fragment.highlightedSeat != null) {
                    fragment.highlightedSeat.clearCards();
                }
                if (showdown) {
                    view.updateCardsHighlight(cards, combinationCards, rank);
                } else {
                    view.highlightCards(cards, combinationCards, rank);
                }
                fragment.highlightedSeat = view;
            } else {
                fragment.highlightedSeat = null;
            }
        }
    }

    /**
     * Moves forward one step and redraws. There is no upper bound check, so values past 41 match
     * no case in showStep.
     */
    static void openAccess(DeskTutorialFragment fragment) {
        fragment.tutorialStep++;
        fragment.showStep();
    }

    /**
     * Passes the table settings to DeskFragment; tutorial state starts at step 0 with no current
     * player.
     */
    public DeskTutorialFragment(TableSettings settings) {
        super(settings);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.desk_tutorial, container, false);
    }

    @Override
    protected final void setupViews(View screen) {
        // The tutorial uses its own PlayerInfo built from the application's player. Later steps
        // set its index, stack and seat through this object.
        localPlayer = new PlayerInfo((PlayerInfo) application.getPlayer());

        // The events view is started here; onPause unregisters it from EventBus and drops the
        // reference.
        eventsView = new EventsView(screen.findViewById(R.id.Events), (BaseGameActivity) getActivity());
        eventsView.start();

        combinationsView = (CombinationsCards) deskArea.findViewById(R.id.CombinationsCards);
        combinationsView.populateSampleHands();

        tutorialText = (TextView) deskArea.findViewById(R.id.TutorialText);

        // The hints dialog is anchored to the desk area's parent view and is opened by showHelp.
        dialog = new HintsDialog(getActivity(), (View)deskArea.getParent());

        screen.findViewById(R.id.ToLobbyButton).setOnClickListener(new AcknowledgeClickListener(this));

        deskArea.findViewById(R.id.TutorialBack).setOnClickListener(new AgreeClickListener(this));
        deskArea.findViewById(R.id.TutorialNext).setOnClickListener(new OpenClickListener(this));
        deskArea.findViewById(R.id.TutorialPlayNowButton).setOnClickListener(new ResetClickListener(this));

        // Every action button and checkbox is made non-clickable, so the user cannot act at the
        // table. Bets are shown through the finger animation and scripted calls instead. BtnD's
        // touch listener is also removed, and step 30 removes it again after building the raise
        // panel.
        final ActionPanel panel = this.panel;
        panel.getBtnC().setClickable(false);
        panel.getBtnB().setClickable(false);
        panel.getBtnD().setClickable(false);
        panel.getBtnA().setClickable(false);
        panel.getCheckA().setClickable(false);
        panel.getCheckB().setClickable(false);
        panel.getCheckC().setClickable(false);
        panel.getCheckD().setClickable(false);
        panel.getBtnD().setOnTouchListener(null);
    }

    @Override
    public final void onPause() {
        // After the base pause, the events view is unregistered and nulled so it gets no bus
        // events while paused. The null check keeps a second pause from unregistering twice.
        super.onPause();

        if (eventsView != null) {
            EventBus.getDefault().unregister(eventsView);
            eventsView = null;
        }

        if (cardManager != null) {
            cardManager.refreshSeats(localPlayer.isSeated());
        }

        hideProgress();
    }

    /**
     * The desk start, end and resume hooks do nothing here, because the tutorial's table state
     * comes only from showStep.
     */
    @Override
    protected final void onDeskStart() {

    }

    @Override
    protected final void onDeskEnd() {

    }

    @Override
    protected final void onDeskResume() {

    }

    /**
     * The first call looks for a non-null desk seat that resultListener accepts. If none exists,
     * the local player's own slot is handled: if the local player is seated there they leave,
     * otherwise the hand just ends. If one is found, the local player is applied to that seat's
     * properties and stored in the desk model. On every call, including later ones, the seat slots
     * 4 and 2 are hidden.
     */
    @Override
    public final void disableHint() {
        super.disableHint();

        if (needsInit) {
            needsInit = false;

            BaseCursor cursor = Cursors.skipUntil(Cursors.ofArray(deskModel.getSeats()).
                    filter(Predicates.NOT_NULL), resultListener);

            if (cursor.atEnd()) {
                PlayerSeatView view = cardManager.getSeat(localPlayer.getIndex());
                if (view != null) {
                    Seat player = view.getPlayer();
                    if (player != null) {
                        if (isLocalPlayer(player)) {
                            onPlayerLeft(localPlayer, view);
                        } else {
                            endHand();
                        }
                    }
                }
            } else {
                PlayerProperties properties = (PlayerProperties) cursor.current();
                localPlayer.copyTo(properties, application.getMessageSource());
                deskModel.setSeat(localPlayer);
            }

            cardManager.updateSeatPlayers(deskModel.getSeats(), localPlayer);
            cardManager.stopSeatTimers();

            // Back is disabled at setup; showStep enables it from step 1.
            deskArea.findViewById(R.id.TutorialBack).setEnabled(false);
        }
        cardManager.setSeatVisible(4, false);
        cardManager.setSeatVisible(2, false);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        cardManager.resetSeats();
    }

    @Override
    public final void onOverlayChanged(boolean visible) {
        super.onOverlayChanged(visible);
        cardManager.clearSeats();
    }

    /**
     * Closes the desk through the activity screen as a side effect, then always allows the back
     * navigation.
     */
    @Override
    public final boolean isBackAllowed() {
        registerListener();
        return true;
    }

    @Override
    public final void showHelp() {
        dialog.show();
    }

    /**
     * Steps back. Inside the rankings section (step 12 or lower) it moves one step, for example 5
     * to 4. From 13 through 33 it restarts the first hand at 12, so 20 becomes 12. Anything later
     * restarts the second hand at 33. It also undoes step 41's swap by hiding Play Now and
     * re-showing and enabling Next.
     */
    public final void advanceTutorial() {
        deskArea.findViewById(R.id.TutorialPlayNowButton).setVisibility(View.GONE);
        deskArea.findViewById(R.id.TutorialNext).setVisibility(View.VISIBLE);
        deskArea.findViewById(R.id.TutorialNext).setEnabled(true);

        if (tutorialStep <= 12) {
            tutorialStep--;
        } else if (12 < tutorialStep && tutorialStep <= 33) {
            tutorialStep = 12;
        } else {
            tutorialStep = 33;
        }
        showStep();
    }

    TextView tutorialText;
    Seat localPlayer;
    int tutorialStep;

    /**
     * Each case sets the balloon text and applies that step's table changes. Many cases disable
     * Next and post follow-up tasks whose delays, in milliseconds from this call, order the
     * scripted events.
     */
    final void showStep() {
        switch (tutorialStep) {
            case 0:
                // Back is disabled on the first step, so advanceTutorial cannot be used to go
                // below 0.
                tutorialText.setText(R.string.Hi__my_name_is_Carmen_Electra__I_will_explain_to_you_the_basic_rules_of_Texas_Hold_em_Poker_);
                deskArea.findViewById(R.id.TutorialBack).setEnabled(false);
                break;
            case 1:
                tutorialText.setText(R.string.From_2_to_9_players_participate_in_the_game__The_goal_of_each_player_is_to_collect_5_cards_which_will_make_the_winning_combination__The_player_with_the_combination_of_the_highest_rank_wins_);
                combinationsView.setVisibility(View.GONE);
                deskArea.findViewById(R.id.TutorialBack).setEnabled(true);
                break;
            case 2:
                tutorialText.setText(R.string.There_are_nine_possible_combinations_to_the_left__arranged_from_the_lowest_to_the_highest_according_to_their_rank_);
                combinationsView.setVisibility(View.VISIBLE);
                combinationsView.showAllCards();
                break;
            case 3:
                tutorialText.setText(R.string.If_you_and_other_players_don_t_have_combinations_better_than__pair___then_the_player_with_the_highest_card_on_his_hands_wins_);
                combinationsView.showHighCard();
                break;
            case 4:
                tutorialText.setText(R.string.If_you_have_two_cards_of_the_same_rank__it_is_called_a__Pair___This_is_the_second_highest_combination_after__High_Card__);
                combinationsView.showPair();
                break;
            case 5:
                tutorialText.setText(R.string.The_next_highest_combination_is_a_combination_of__Two_Pairs__);
                combinationsView.showTwoPairs();
                break;
            case 6:
                tutorialText.setText(R.string.If_you_have_three_cards_of_the_same_rank_it_is_the_next_highest_combination_called__Three_of_a_kind__);
                combinationsView.showThreeOfKind();
                break;
            case 7:
                tutorialText.setText(R.string.The_next_highest_combination_is__Straight____5_consecutive_card_ranks_regardless_of_their_suit_);
                combinationsView.showStraight();
                break;
            case 8:
                tutorialText.setText(R.string.Then_there_is_a_combination_of__Flush____any_5_cards_all_of_the_same_suit_);
                combinationsView.showFlush();
                break;
            case 9:
                tutorialText.setText(R.string.If_you_have__Three_of_a_kind__and__Pair___it_is_the_combination_next_in_rank_called__Full_House__);
                combinationsView.showFullHouse();
                break;
            case 10:
                tutorialText.setText(R.string.When_you_re_holding_4_cards_of_the_same_rank__it_s_called__Quads___or__Four_of_a_Kind___This_is_a_very_good_combination_and_one_of_the_highest_);
                combinationsView.showFourOfKind();
                break;
            case 11:
                tutorialText.setText(R.string.And_finally__the_highest_combination_is__Straight_Flush______5_consecutive_cards_of_the_same_suit_);
                combinationsView.showStraightFlash();
                break;
            case 12:
                tutorialText.setText(R.string.Let_s_move_on_to_the_gaming_process_now_);
                combinationsView.showAllCards();
                // Removes the players at positions 0, 2 and 6. Both forward entry and
                // advanceTutorial's jump back to 12 rebuild the table from an empty state, and
                // seat stacks go back into the pot through onPlayerLeft.
                removePlayer(0);
                removePlayer(2);
                removePlayer(6);
                resetTable();
                clearActions();
                break;
            case 13:
                tutorialText.setText(R.string.Your_seat_is_in_the_bottom_of_the_screen_and_you_have__200);
                // The local player sits at position 6. setTimeBank holds the chip stack here:
                // onStake writes the same dAmount to setTimeBank and to view.setChips.
                localPlayer.setIndex(6);
                localPlayer.setTimeBank(200L);
                onPlayerJoined(localPlayer);
                RelativeLayout balloon = (RelativeLayout) deskArea.findViewById(R.id.TutorialBalloon);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)balloon.getLayoutParams();
                // Narrows the tutorial balloon to 163dp once the table is in use, leaving room for
                // the seats.
                layoutParams.width = DimensUtil.dpToPixels(163);
                balloon.setLayoutParams(layoutParams);
                break;
            case 14:
                tutorialText.setText(R.string.Your_opponents_John_and_Smith_are_sitting_in_the_upper_side_of_the_screen);
                // Two scripted opponents at positions 0 and 2, with fixed ids 10001 and 10002 and
                // stacks of 240 and 200. The ids must differ from the local player's, because
                // isLocalPlayer compares ids only.
                PlayerInfo player1 = new PlayerInfo();
                PlayerInfo player2 = new PlayerInfo();
                player1.setId(10001);
                player2.setId(10002);
                player1.setIndex(0);
                player2.setIndex(2);
                player1.setNick("John");
                player2.setNick("Smith");
                player1.setTimeBank(240L);
                player2.setTimeBank(200L);
                onPlayerJoined(player1);
                onPlayerJoined(player2);
                break;
            case 15:
                // Position 6, the local seat, is the dealer. startGame also clears the local
                // cards, so the deal in step 16 takes the fresh-deal animation path.
                startGame(6);
                tutorialText.setText(R.string.Every_hand_the_two_players_sitting_to_the_immediate_left_of_the_dealer_have_to_make_compulsory_bets_known_as_small_and_big_blinds_);
                deskArea.findViewById(R.id.TutorialNext).setEnabled(false);
                // The opponent at position 0 gets a 30-unit turn timer while the blind tasks run
                // at 1000, 2000 and 3000 ms.
                onPlayerTurn(BetAction.START_ATTENTION, 0, 30);
                handler.postDelayed(new SmallBlindStarter(this), 1000);
                handler.postDelayed(new StartAttentionTimer(this), 2000);
                handler.postDelayed(new BigBlindTutorialStep(this), 3000);
                break;
            case 16:
                tutorialText.setText(R.string.Players_are_dealt_2_cards_each_);
                deskArea.findViewById(R.id.TutorialNext).setEnabled(false);
                // Opponents at 0 and 2 get their deal through uiQueue. The local hole cards are
                // jack and king of clubs, and the flush in step 29 is built from them.
                dealCards(new int[]{0, 2});
                onOwnCards(new Card[]{
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_JACK),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_KING),
                });
                handler.postDelayed(new StartAttentionTutorialStep(this), 1500);
                break;
            case 17:
                tutorialText.setText(R.string.We_have_good_cards_on_our_hands__the_King_and_Jack_of_the_same_suit__and_now_we_can_make_a_bet_);
                break;
            case 18:
                tutorialText.setText(R.string.For_example__let_s_call_previous_player_s_bet__Call__);
                deskArea.findViewById(R.id.TutorialNext).setEnabled(false);
                animateBetAction(BetAction.CALL);
                handler.postDelayed(new ShowCallTutorialTask(this), 2100);
                break;
            case 19:
                tutorialText.setText(R.string.Two_other_players_had_called_too_);
                deskArea.findViewById(R.id.TutorialNext).setEnabled(false);
                // Opponent 0 calls 10, leaving a stack of 220 with 20 passed as tsAmount. CALL
                // triggers the chip animation in onStake.
                onStake(BetAction.CALL, 0, 10L, 220L, 20L);
                handler.postDelayed(new StartAttentionHintTask(this), 1000);
                handler.postDelayed(new ShowCheckTutorialTask(this), 2000);
                break;
            case 20:
                tutorialText.setText(R.string.After_a_round_of_betting__three_cards_have_been_dealt__the_Flop__);
                deskArea.findViewById(R.id.TutorialNext).setEnabled(false);
                // Flop: jack of diamonds, nine and two of clubs, with a pot of 60. The non-null
                // pot makes onCommonCards collect every seat's bet into the pot.
                onCommonCards(BetAction.FLOP, new Card[] {
                        Card.of(CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_JACK),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_NINE),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_TWO),
                }, 60L);
                handler.postDelayed(new ShowAttentionTutorialTask(this), 1500);
                break;
            case 21:
                tutorialText.setText(R.string.We_have_a_pair_of_Jacks_and_a_chance_to_get_a_Flush__it_s_a_good_combination__We_d_better_stay_in_the_game_);
                combinationsView.showPair();
                // Pair of jacks: the jack of diamonds from the board and the jack of clubs from
                // the hand. onOwnCombination highlights them because the rank is not HIGH_CARD.
                Combination combination = new Combination(HandRank.PAIR, CardRank.CARD_RANK_JACK, CardRank.CARD_RANK_JACK, CardSuit.CARD_SUIT_NULL);
                combination.setCards(new Card[] {
                        Card.of(CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_JACK),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_JACK),
                });
                onOwnCombination(combination);
                break;
            case 22:
                tutorialText.setText(R.string.Let_s_take_a_look_at_the_next_card__Tap__Check__);
                deskArea.findViewById(R.id.TutorialNext).setEnabled(false);
                animateBetAction(BetAction.CHECK);
                handler.postDelayed(new ShowCheckAttentionTask(this), 2100);
                break;
            case 23:
                tutorialText.setText(R.string.Two_more_players_had_checked_);
                deskArea.findViewById(R.id.TutorialNext).setEnabled(false);
                // A CHECK stake with no chip amount. Position 0 is not local, so the bet panel is
                // not touched.
                onStake(BetAction.CHECK, 0, null, 220L, 20L);
                handler.postDelayed(new StartAttentionRepeatTask(this), 1000);
                handler.postDelayed(new TutorialCheckHint(this), 2000);
                break;
            case 24:
                tutorialText.setText(R.string.The_next_card_is_revealed_it_is_called__The_Turn__);
                // The turn reuses BetAction.FLOP with four cards. onCommonCards only logs the
                // action, so the card array alone decides what the board shows.
                onCommonCards(BetAction.FLOP, new Card[] {
                        Card.of(CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_JACK),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_NINE),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_TWO),
                        Card.of(CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_QUEEN),
                }, 60L);
                onPlayerTurn(BetAction.START_ATTENTION, 0, 120);
                break;
            case 25:
                tutorialText.setText(R.string.John_raises_the_bet__Raise__while_Smith_folds__Fold__);
                deskArea.findViewById(R.id.TutorialNext).setEnabled(false);
                // Opponent 0 raises 40, leaving 180. The posted tasks follow at 1000, 2000 and
                // 3000 ms.
                onStake(BetAction.RAISE, 0, 40L, 180L, 40L);
                handler.postDelayed(new AttentionPromptShort(this), 1000);
                handler.postDelayed(new TutorialFoldAction(this), 2000);
                handler.postDelayed(new AttentionRaiseStep(this), 3000);
                break;
            case 26:
                tutorialText.setText(R.string.Maybe_John_has_a_pair_of_Queens_in_his_hand_and_this_pair_will_be_higher_than_ours_);
                break;
            case 27:
                tutorialText.setText(R.string.John_has_made_a_small_bet__you_can_call_it_and_reveal_the_next_card_);
                break;
            case 28:
                tutorialText.setText(R.string.To_do_this__tap__Call__);
                deskArea.findViewById(R.id.TutorialNext).setEnabled(false);
                animateBetAction(BetAction.CALL);
                handler.postDelayed(new TutorialCallStep(this), 2100);
                break;
            case 29:
                tutorialText.setText(R.string.The_fifth_card__The_river__has_been_revealed_);
                deskArea.findViewById(R.id.TutorialNext).setEnabled(false);
                // River: five board cards and a pot of 140, again collected from the seats' bets.
                onCommonCards(BetAction.FLOP, new Card[] {
                        Card.of(CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_JACK),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_NINE),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_TWO),
                        Card.of(CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_QUEEN),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_FIVE),
                }, 140L);
                combinationsView.showFlush();
                // Flush of clubs: two, five and nine from the board, plus king and jack from the
                // hand.
                combination = new Combination(HandRank.FLUSH, CardRank.CARD_RANK_TWO, CardRank.CARD_RANK_KING, CardSuit.CARD_SUIT_CLUBS);
                combination.setCards(new Card[]{
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_TWO),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_FIVE),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_NINE),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_KING),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_JACK),
                });
                onOwnCombination(combination);
                handler.postDelayed(new AttentionBetStep(this), 2000);
                handler.postDelayed(new FlushHintText(this), 3000);
                break;
            case 30:
                tutorialText.setText(R.string.To_do_this__press_and_hold_the__Raise___then_push_the_slider_with_your_finger_to_the_desired_rate_);
                deskArea.findViewById(R.id.TutorialNext).setEnabled(false);
                // The raise slider is created only at this step, over a range of 20 to 140 with 2
                // as the third argument. Its value field is disabled so only the scripted
                // animation moves it.
                betPanel = new RaiseBarPanel((View)deskArea.getParent(), this);
                betPanel.setRange(20L, 140L, 2);
                betPanel.getValue().setEnabled(false);
                panel.getBtnD().setOnTouchListener(null);
                // The RAISE animation lasts longer than the others: its release starts at 6000 ms,
                // matching the last task posted below.
                animateBetAction(BetAction.RAISE);

                handler.postDelayed(new TutorialHideBalloonTouch(this), 3500);
                handler.postDelayed(new TutorialRaiseFinish(this), 6000);
                break;
            case 31:
                tutorialText.setText(R.string.John_had_called_our_bet__Call_);
                deskArea.findViewById(R.id.TutorialNext).setEnabled(false);
                onPlayerTurn(BetAction.START_ATTENTION, 0, 30);
                handler.postDelayed(new TutorialCallHint(this), 1000);
                break;
            case 32:
                tutorialText.setText(R.string.Now__when_the_cards_have_been_turned_over_we_see_that_you_are_a_winner__Congratulations_);
                combination = new Combination(HandRank.FLUSH, CardRank.CARD_RANK_TWO, CardRank.CARD_RANK_KING, CardSuit.CARD_SUIT_CLUBS);
                combination.setCards(new Card[] {
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_TWO),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_FIVE),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_NINE),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_KING),
                        Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_JACK),
                });
                // The local seat wins a pot of 280. WINNER has no branch in onStake's switch, so
                // it only updates the stack to 350 and the status text. The same flush is then
                // passed to onGameEnd as the winning combination.
                Seat seat1 = localPlayer;
                seat1.setAmount(280L);
                onStake(BetAction.WINNER, 6, 280L, 350L, null);
                onGameEnd(280L, new Seat[]{ seat1 }, new Combination[]{ combination });
                break;
            case 33:
                tutorialText.setText(R.string.Let_s_play_one_more_time_);
                // Seat 2's all-in flag is cleared before the second hand. AMOUNT_CHANGED sets new
                // stacks of 110, 180 and 350 without chip animation, and zero-length turns stop
                // the three seat timers.
                deskModel.getSeat(2).setAllIn(false);
                combinationsView.showAllCards();
                onStake(BetAction.AMOUNT_CHANGED, 0, 110L, 110L, 0L);
                onStake(BetAction.AMOUNT_CHANGED, 2, 180L, 180L, 0L);
                onStake(BetAction.AMOUNT_CHANGED, 6, 350L, 350L, 0L);
                onPlayerTurn(BetAction.START_ATTENTION, 0, 0);
                onPlayerTurn(BetAction.START_ATTENTION, 2, 0);
                onPlayerTurn(BetAction.START_ATTENTION, 6, 0);
                resetTable();
                clearActions();
                break;
            case 34:
                tutorialText.setText(R.string.The_new_round_of_the_game_starts_);
                deskArea.findViewById(R.id.TutorialNext).setEnabled(false);
                // The dealer button moves to position 0 for the second hand. Six tasks then run
                // one second apart.
                startGame(0);
                handler.postDelayed(new AttentionPromptZero(this), 1000);
                handler.postDelayed(new CallSmallStep(this), 2000);
                handler.postDelayed(new CallActionStep(this), 3000);
                handler.postDelayed(new FlopDealStep(this), 4000);
                handler.postDelayed(new AttentionPromptMinor(this), 5000);
                handler.postDelayed(new SmallBlindRaiseText(this), 6000);
                break;
            case 35:
                tutorialText.setText(R.string.Our_move__You_can_raise_the_bet_again_to_keep_up__or_you_can_fold_);
                break;
            case 36:
                tutorialText.setText(R.string.We_are_holding_good_cards__Try_to_call_a_bet_now___Call_);
                deskArea.findViewById(R.id.TutorialNext).setEnabled(false);
                handler.postDelayed(new SecondRoundCallStep(this), 1000);
                handler.postDelayed(new RefreshActionStep(this), 3100);
                // This task and the next are both posted for 4000 ms; Handler runs equal-delay
                // posts in posting order.
                handler.postDelayed(new CallBetStep(this), 4000);
                handler.postDelayed(new SecondRoundAttentionStep(this), 4000);
                handler.postDelayed(new SecondRoundCallSmallStep(this), 5000);
                handler.postDelayed(new SecondRoundFlopStep(this), 6000);
                handler.postDelayed(new AttentionPromptSet(this), 7000);
                handler.postDelayed(new RaiseDealtText(this), 8000);
                handler.postDelayed(new AttentionRaiseHigh(this), 9000);
                break;
            case 37:
                tutorialText.setText(R.string.We_have_a_weak_hand_at_this_time__It_would_be_wiser_to_fold___Fold_);
                deskArea.findViewById(R.id.TutorialNext).setEnabled(false);
                // Sixteen tasks from 1000 to 17000 ms play the fold and the rest of the hand
                // through to the winner reveal.
                handler.postDelayed(new FoldActionStep(this), 1000);
                handler.postDelayed(new FoldRefreshStep(this), 3100);
                handler.postDelayed(new CallFiftyStep(this), 4000);
                handler.postDelayed(new AttentionPromptPlain(this), 5000);
                handler.postDelayed(new CheckHintStep(this), 6000);
                handler.postDelayed(new FlopFourCardStep(this), 7000);
                handler.postDelayed(new AttentionPromptSecond(this), 8000);
                handler.postDelayed(new RaiseTwentyStep(this), 9000);
                handler.postDelayed(new AttentionPromptZeroSecond(this), 10000);
                handler.postDelayed(new CallTwentyStep(this), 11000);
                handler.postDelayed(new FlopFiveCardStep(this), 12000);
                handler.postDelayed(new AttentionPromptThird(this), 13000);
                handler.postDelayed(new CheckEightyStep(this), 14000);
                handler.postDelayed(new AttentionPromptNoDelay(this), 15000);
                handler.postDelayed(new CheckThirtyStep(this), 16000);
                handler.postDelayed(new WinnerRevealStep(this), 17000);
                break;
            case 38:
                tutorialText.setText(R.string.It_is_a_good_thing_that_we_have_folded_);
                break;
            case 39:
                tutorialText.setText(R.string.We_had_a_good_combination__but_still_a_losing_one__Smith_appeared_to_have_a_combination_of_a_higher_rank_);
                break;
            case 40:
                tutorialText.setText(R.string.Well_that_s_pretty_much_everything_you_should_know_about_basics_);
                // Seat 2's all-in flag is cleared again and the table is reset before the closing
                // steps.
                deskModel.getSeat(2).setAllIn(false);
                resetTable();
                break;
            case 41:
                tutorialText.setText(R.string.Now_you_know_everything_you_need_to_start_playing__Good_luck_);
                // The final step swaps Next for Play Now; advanceTutorial swaps them back.
                deskArea.findViewById(R.id.TutorialPlayNowButton).setVisibility(View.VISIBLE);
                deskArea.findViewById(R.id.TutorialNext).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Drives the pointing finger and its shadow with the same translation and scale animations;
     * only the shadow also fades. For CALL, the finger moves 180dp right and 60dp up over 1000 ms,
     * presses (scale to 0.9, shadow alpha 0.5 to 1) at 1500 ms, releases at 2500 ms and starts the
     * return translation at 3000 ms. CHECK uses 40dp; FOLD and RAISE are based on the screen
     * width.
     */
    private void animateBetAction(BetAction action) {
        AnimationSet handAnimSet = new AnimationSet(true);
        AnimationSet shadowAnimSet = new AnimationSet(true);
        float centerOffset = -DimensUtil.dpToPixels(60);
        float finalFoldOffset = -DimensUtil.dpToPixels(170);

        float xOffset;
        int animationPauseTime = 1500;
        int finalPauseTime = 2500;

        switch (action) {
            case CALL:
                xOffset = DimensUtil.dpToPixels(180);
                break;
            case CHECK:
                xOffset = DimensUtil.dpToPixels(40);
                break;
            case FOLD:
                // Integer math before the float conversion. On a 1080-pixel-wide screen, FOLD
                // gives -540 + 50 = -490 px and RAISE gives 540 + 50 = 590 px.
                xOffset = -getResources().getDisplayMetrics()
                        .widthPixels / 2 + 50;
                break;
            case RAISE:
                xOffset = getResources().getDisplayMetrics()
                        .widthPixels / 2 + 50;
                // RAISE holds the press longer, pressing at 2500 ms and releasing at 6000 ms, to
                // leave time for the slider drag.
                animationPauseTime = 2500;
                finalPauseTime = 6000;
                break;
            default:
                xOffset = 0;
        }

        TranslateAnimation initialTranslation = new TranslateAnimation(0, xOffset, 0, centerOffset);
        initialTranslation.setDuration(1000);
        handAnimSet.addAnimation(initialTranslation);
        shadowAnimSet.addAnimation(initialTranslation);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.9f, 1, 0.9f, 0, 0.2f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setStartOffset(animationPauseTime);
        handAnimSet.addAnimation(scaleAnimation);
        shadowAnimSet.addAnimation(scaleAnimation);

        AlphaAnimation feafureAnimation = new AlphaAnimation(0.5f, 1);
        feafureAnimation.setDuration(500);
        feafureAnimation.setStartOffset(animationPauseTime);
        shadowAnimSet.addAnimation(feafureAnimation);

        if (action == BetAction.RAISE) {
            // The drag starts 750 ms after the press, at 3250 ms. It moves a further 110dp up
            // (finalFoldOffset minus centerOffset, -170 + 60) over 2000 ms.
            animationPauseTime += 750;

            TranslateAnimation raiseTranslation =
                    new TranslateAnimation(0, 0, 0, finalFoldOffset - centerOffset);
            raiseTranslation.setDuration(2000);
            raiseTranslation.setStartOffset(animationPauseTime);
            raiseTranslation.setInterpolator(AnimationUtils.loadInterpolator(deskArea.getContext(), android.R.anim.linear_interpolator));
            handAnimSet.addAnimation(raiseTranslation);
            shadowAnimSet.addAnimation(raiseTranslation);

            // Both tasks are posted at the drag start so they run together with the slider motion.
            handler.postDelayed(new DealerStopTask(this), animationPauseTime);

            handler.postDelayed(new ProgressAnimationTask(this), animationPauseTime);

        }

        ScaleAnimation reverseScaleAnimation = new ScaleAnimation(0.9f, 1, 0.9f, 1, 0, 0.2f);
        reverseScaleAnimation.setDuration(500);
        reverseScaleAnimation.setStartOffset(finalPauseTime);
        handAnimSet.addAnimation(reverseScaleAnimation);
        shadowAnimSet.addAnimation(reverseScaleAnimation);

        AlphaAnimation reverseAlphaAnimation = new AlphaAnimation(1, 0.5f);
        reverseAlphaAnimation.setDuration(500);
        reverseAlphaAnimation.setStartOffset(finalPauseTime);
        shadowAnimSet.addAnimation(reverseAlphaAnimation);

        // Moves 170dp down, starting 500 ms after the release, once the release scale and fade
        // have run.
        TranslateAnimation resetTranslation =
                new TranslateAnimation(0, 0, 0, -finalFoldOffset);
        resetTranslation.setDuration(1000);
        resetTranslation.setStartOffset(finalPauseTime + 500);
        handAnimSet.addAnimation(resetTranslation);
        shadowAnimSet.addAnimation(resetTranslation);

        ((View)deskArea.getParent()).findViewById(R.id.TutorialFinger).startAnimation(handAnimSet);
        ((View)deskArea.getParent()).findViewById(R.id.TutorialFingerShadow).startAnimation(shadowAnimSet);
    }

    /**
     * Replaces the board with the full array passed in, so each street resends all earlier cards.
     * The pot is stored in the desk model, and if it is non-null every seat's bet is collected.
     */
    private void onCommonCards(BetAction action, Card[] commonCards, Long gameAmount) {
        ErrorLogger.info(action, "commonCards=", Arrays.toString(commonCards), "gameAmount=", gameAmount);

        deskModel.setCards(commonCards);
        deskModel.setTimestamp(gameAmount);
        chipManager.setCards(commonCards, true);

        if (gameAmount != null) {
            collectBets(gameAmount);
        }
    }

    /**
     * Walks positions 0 to 9. Each seat with both a view and a model entry shows its bet; a
     * positive bet animates toward the pot chip. The stored buy-in is then cleared to null so the
     * amount is not collected twice.
     */
    private void collectBets(long gameAmount) {
        for (int i = 0; i < 10; i++) {
            PlayerSeatView view = cardManager.getSeat(i);
            Seat seat = deskModel.getSeat(i);

            if (view != null && seat != null) {
                view.setBet(seat.getStartStack());
                long dAmount = seat.getStartStack();
                if (dAmount > 0) {
                    moveChips(view, gameAmount, dAmount);
                }
                seat.setBuyIn((Long)null);
            }

        }
    }

    private void moveChips(PlayerSeatView view, long gameAmount, long dAmount) {
        // The task receives the new pot total and is handed to the animation as its completion
        // callback.
        DelayedDispatchTask task = new DelayedDispatchTask(this, gameAmount);

        view.animateChipsTo(deskAmountChip, dAmount, task);
    }

    /**
     * Records whose turn it is, starts their timer and shows their bet. A timeout of 0 is used in
     * step 33 to stop timers. The waiting state is shown only when the turn is an opponent's and
     * the local player is seated, active and holding cards.
     */
    private void onPlayerTurn(BetAction action, int position, int timeout) {
        ErrorLogger.info("Player Turn:", "event=", action, "who=", position, "time=", timeout);

        currentPlayerIndex = position;

        Seat seat = deskModel.getSeat(position);
        PlayerSeatView view = cardManager.getSeat(position);

        if (seat != null && view != null) {
            view.setTurnTimer(timeout);
            view.setBet(seat.getStartStack());

            if (!isLocalPlayer(seat) &&
                    localPlayer.isSeated() &&
                    !localPlayer.isFolded() &&
                    !localPlayer.isSittingOut()) {
                if (localPlayer.getCardsCount() > 0) {
                    showWaiting();
                }
            }
        }
    }

    /**
     * Applies one player's action. tsAmount is stored with setBuyIn and dAmount becomes the stack
     * in both model and view, and the turn timer is stopped. Then only the matching branch runs: a
     * fold, a local check, or a betting action. Any other action, such as WINNER or
     * AMOUNT_CHANGED, only updates amounts and text.
     */
    private void onStake(BetAction action, int position, Long eAmount, Long dAmount, Long tsAmount) {
        ErrorLogger.info("Stake:", "event=", action, "who=", position, "amount=", eAmount, "dAmount=", dAmount, "tsAmount=", tsAmount);

        Seat seat = deskModel.getSeat(position);
        PlayerSeatView view = cardManager.getSeat(position);

        if (seat != null && view != null) {
            seat.setBuyIn(tsAmount);
            seat.setTimeBank(dAmount);
            view.setChips(dAmount);
            view.setTurnTimer(0);

            switch (action) {
                case FOLD:
                    if (!isLocalPlayer(seat)) {
                        // Only opponents lose their card images on a fold; the local player's
                        // cards stay visible.
                        view.clearCardImages();
                        seat.setCardsCount(0);
                        seat.setCards(new Card[0]);
                    }
                    view.setFolded(true);
                    soundPlayer.play(DeskSound.PLAYER_FOLD);
                    break;
                case CHECK:
                    if (isLocalPlayer(seat)) {
                        betPanel.scheduleHide();
                    }
                    break;
                case SMALL_BLIND:
                case BIG_BLIND:
                case ANTE:
                case BET:
                case RAISE:
                case CALL:
                    // eAmount is the chip amount animated for SMALL_BLIND, BIG_BLIND, ANTE, BET,
                    // RAISE and CALL, with PostBetEvent as the completion callback.
                    view.animateChips(eAmount, tsAmount, new PostBetEvent(this));
                    break;
            }

            // When formatCombination gives no text for the action, the seat falls back to showing
            // its bet.
            CharSequence text = formatCombination(action);
            if (text != null) {
                view.setStatusText(text);
            } else {
                view.setBet(seat.getStartStack());
            }

        }
    }

    /**
     * Marks a hand in progress with a pot of 0 and clears the local cards, so the next onOwnCards
     * takes the fresh-deal animation path. A banker of -1 leaves the dealer position and highlight
     * unchanged.
     */
    private void startGame(int banker) {
        ErrorLogger.info("Game started");

        deskModel.setGameInProgress(true);
        deskModel.setTimestampMillis(0L);
        localPlayer.setCards(new Card[0]);
        localPlayer.setCardsCount(0);

        if (banker != -1) {
            deskModel.setPosition(banker);
            cardManager.highlightSeatSlot(banker);
        }
        resetTable();
    }

    /**
     * Clears the visible table: actions are hidden, pot display and chip show 0, board cards are
     * removed, and the combination label is cleared. Round results are applied and the seats
     * redrawn. The pot value stored in the desk model is not changed here.
     */
    private void resetTable() {
        panel.hideActions();
        updateDeskAmountText(0L);
        updateDeskChip(0L);
        chipManager.clearCards();
        cardManager.applyRoundResults(deskModel.getSeats());
        cardManager.refreshAllSeats();
        combinationView.setText((CharSequence) null);
    }

    /**
     * Ends the hand. The local seat's cards are cleared and the remaining bets are collected, and
     * then two uiQueue tasks run in order: the winners' cards are revealed first, then chips move
     * to them. With an empty winners array only the cleanup runs.
     */
    private void onGameEnd(Long gameAmount, Seat[] winners, Combination[] combinations) {
        ErrorLogger.info("Game End:", "gameAmount=", gameAmount,
                "winners=", Arrays.toString(winners),
                "combinations=", Arrays.toString(combinations));

        if (localPlayer.isSeated()) {
            PlayerSeatView view = cardManager.getSeat(localPlayer.getIndex());
            if (view != null) {
                view.clearCards();
            }
        }

        if (gameAmount != null) {
            collectBets(gameAmount);
        }

        if (winners.length > 0) {
            uiQueue.enqueue(new TutorialRevealCardsTask(this, winners, combinations));
            uiQueue.enqueue(new TutorialMoveChipsTask(this, winners));
        }
    }

    private void dealCards(int[] whose) {
        ErrorLogger.info("Deal:", Arrays.toString(whose));

        // Queued so the deal animation does not overlap a reveal or chip move already in progress.
        uiQueue.enqueue(new TutorialDealCardsTask(this, whose));
    }

    /**
     * A position of -1 is ignored, and an empty position returns null from removeSeat, so only an
     * occupied seat goes through onPlayerLeft.
     */
    private void removePlayer(int whoLeft) {
        ErrorLogger.info("Player leave desk:", whoLeft);

        if (whoLeft != -1) {
            Seat seat = deskModel.removeSeat(whoLeft);
            if (seat != null) {
                PlayerSeatView view = cardManager.getSeat(whoLeft);
                onPlayerLeft(seat, view);
            }
        }
    }

    /**
     * New players join seated but folded and not sitting out, so they get no turn until the script
     * deals them in. A local seat is merged into localPlayer, which is then stored, so the
     * fragment's own reference stays the registered seat.
     */
    private void onPlayerJoined(Seat seat) {
        if (seat != null) {
            ErrorLogger.info("Player has joined the game:", seat);

            seat.setSittingOut(false);
            seat.setFolded(true);

            application.getItemCatalog().track(seat);

            if (isLocalPlayer(seat)) {
                this.localPlayer.copyTo(seat, application.getMessageSource());
                deskModel.setSeat(localPlayer);
                seatPlayer(localPlayer);
            } else {
                deskModel.setSeat(seat);
                seatPlayer(seat);
            }
        }
    }

    /**
     * Shows the player in their slot, hides the gift icon and makes the seat's bet slot visible.
     * If the position has no view, the model entry stays but nothing is drawn.
     */
    private void seatPlayer(Seat seat) {
        PlayerSeatView view = cardManager.getSeat(seat.getIndex());
        if (view != null) {
            view.setPlayer(seat, localPlayer.isSeated(), isLocalPlayer(seat));
            view.setSitOut(false);
            view.setFolded(true);
            view.getGiftView().setVisibility(View.INVISIBLE);
            cardManager.setSeatVisible(view.getBetIndex(), true);
        }
    }

    /**
     * Compares ids only, so any seat object with the local id counts, and null never does.
     */
    protected final boolean isLocalPlayer(Seat seat) {
        return seat != null && seat.getId() == localPlayer.getId();
    }

    /**
     * Detaches the seat: its index and desk id become -1 and its cards are cleared. The cast
     * requires the seat to be a DeskInfo. A positive remaining stack is added to the pot and
     * animated there; for example, a stack of 200 with a pot of 60 gives a pot of 260.
     */
    private void onPlayerLeft(Seat seat, PlayerSeatView view) {
        seat.setIndex(-1);
        seat.setCards(new Card[0]);
        seat.setCardsCount(0);
        ((DeskInfo) seat).setDeskId(-1);

        if (isLocalPlayer(seat)) {
            endHand();
        }

        if (view != null) {
            view.setPlayer(null, localPlayer.isSeated(), false);
            cardManager.setSeatOccupied(view.getBetIndex(), false);
            long stack = seat.getStartStack();
            if (stack > 0L) {
                long amount = stack + deskModel.getTimestamp();
                deskModel.setTimestampMillis(amount);
                moveChips(view, amount, stack);
            }
        }
    }

    private void endHand() {
        clearActions();
        cardManager.stopSeatTimers();
    }

    /**
     * hadCards is read before the new cards are stored. An existing hand is re-shown in place,
     * while a fresh hand, as after startGame, is dealt through uiQueue. Fewer than two cards are
     * stored but nothing is drawn or prompted.
     */
    private void onOwnCards(Card[] cards) {
        ErrorLogger.info("You cards:", Arrays.toString(cards));

        Seat localPlayer = this.localPlayer;

        boolean hadCards = localPlayer.getCardsCount() > 0;
        localPlayer.setCards(cards);
        localPlayer.setCardsCount(cards.length);

        if (localPlayer.isSeated() && cards.length >= 2) {
            if (hadCards) {
                PlayerSeatView view = cardManager.getSeat(localPlayer.getIndex());

                if (view != null) {
                    view.showHoleCards(cards[0], false, cards[1], false);
                }
            } else {
                uiQueue.enqueue(new DealCardPairTask(this, cards));
            }

            int currentAction = this.currentPlayerIndex;

            // Prompt choice: a folded player sees the wait-for-next-hand message. An active player
            // gets the turn prompt if their index equals currentPlayerIndex, and the waiting state
            // otherwise. A sitting-out player falls through to the alert and actions being
            // cleared.
            if (localPlayer.isSeated()) {
                if (localPlayer.isFolded()) {
                    hideTurnAlert();
                    showActions(R.string.Please_wait_for_next_hand);
                    return;
                }

                if (!localPlayer.isSittingOut()) {
                    if (localPlayer.getIndex() == currentAction) {
                        showTurnPrompt(null, true, true, true);
                    } else {
                        showWaiting();
                    }
                    return;
                }
            }

            hideTurnAlert();
            clearActions();
        }
    }

    /**
     * A HIGH_CARD combination is skipped entirely. Otherwise the rank text is shown, the hole
     * cards and combination cards go to the seat's dimCards, and the board cards go to
     * chipManager.markMismatches.
     */
    private void onOwnCombination(Combination combination) {
        ErrorLogger.info("You have combination:", combination);
        PlayerSeatView view = cardManager.getSeat(localPlayer.getIndex());
        if (view != null) {
            HandRank rank = combination.getCombination();
            if (rank != HandRank.HIGH_CARD) {
                CharSequence text = formatHand(rank);
                combinationView.setText(text);
                Card[] cards = combination.getCards();
                HandRank rank1 = combination.getCombination();
                view.dimCards(localPlayer.getCards(), cards, rank1);
                chipManager.markMismatches(cards, deskModel.getCards(), rank1);
            }
        }
    }

    /**
     * The tutorial ignores seat taps, text and amount selection, gift clicks and turn timer
     * callbacks, because the script drives everything.
     */
    @Override
    public final void onSeatSitDown(PlayerSeatView view) {
    }

    protected final void onDeskStartUnused() {
    }

    @Override
    public final void onSeatSitOut(PlayerSeatView view) {
    }

    @Override
    public final void onTextSelected(String text) {
    }

    @Override
    public final void onAmountSelected(int type, long amount) {
    }

    @Override
    public final void onGiftClicked(Seat playerInfo) {
    }

    @Override
    public final void onTurnTimerStarted(Seat player) {
    }

    @Override
    public final void onTurnTimerStopped(Seat player) {
    }

    /**
     * getActivity is null once the fragment is detached, so the desk is closed only while an
     * activity is attached.
     */
    final void registerListener() {
        BaseGameActivity activity = (BaseGameActivity)getActivity();
        if (activity != null) {
            activity.getScreen().closeDesk(this);
        }
    }
}
