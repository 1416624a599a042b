/*
 * Controller for one table seat that binds a Seat model to views found in two absolute layouts: a
 * two-page info flipper, the free-seat image, two CardAnimator hole cards, an ActionTimerBubble
 * for the bet and chip bubbles, a gift view and a VIP badge. setPlayer is the main entry point.
 * With a player it fills the occupied page and chooses how the cards appear, and with null it
 * shows the empty-seat page. Clicks on the flipper pages, the free-seat image and the gift view
 * reach the shared SeatActionListener through small listener classes. Card and chip animations are
 * delegated to the animator objects.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.lannetia.pokerist.widget.FreeSitImage;
import com.lannetia.pokeristPitaya.R;

import unnamed.Card;
import unnamed.CoinFormat;
import unnamed.HandRank;
import unnamed.PlayerInfoHolder;
import unnamed.Seat;
import unnamed.ThemeUtils;

final class PlayerSeatView {

    /**
     * Current occupant, null for an empty seat; the click listeners read it directly.
     */
    Seat player;
    /**
     * Shows this seat's bet amount and flies its chip bubbles; DelayedTimerRunnable also reaches
     * it.
     */
    final ActionTimerBubble seatAnimator;
    final SeatActionListener listener;

    private final PlayerInfoHolder seatViews;
    private final Context context;
    private final FreeSitImage freeSitImage;
    private final CardAnimator[] cardViews;
    /**
     * Fixed from resIds.shortTableSeatIndex; betIndex and actionIndex start from the layout but
     * can be changed later.
     */
    private final int seatIndex;
    private final int nameColor;
    private final int statusColor;
    /**
     * Last applied visibility of the top and bottom dividers, so that repeated calls with the same
     * value do nothing.
     */
    private boolean infoVisible, buttonsVisible;
    private int betIndex, actionIndex;
    private final GiftView giftView;
    private final VIPBadgeView vipBadge;
    /**
     * True while a sit request is pending; it blocks EmptySeatClickListener and changes how
     * setPlayer shows cards.
     */
    boolean pendingSit;
    /**
     * Theme attributes read once per seat into nameColor and statusColor, in that order.
     */
    private static int[] colorAttrs = {R.attr.gamePlayerNameColor, R.attr.gamePlayerStatusColor};

    public PlayerSeatView(final AbsoluteLayout rootLayout, final AbsoluteLayout actionsLayout, final SeatLayout resIds,
                          final SeatActionListener listener, final boolean hideFreeSit) {
        this.cardViews = new CardAnimator[2];
        final int seatIndex = resIds.shortTableSeatIndex;
        this.context = rootLayout.getContext();
        this.seatIndex = seatIndex;
        this.betIndex = resIds.tableSeatIndex;
        this.actionIndex = resIds.altSeatIndex;
        this.listener = listener;
        final int[] themedColors = ThemeUtils.getInts(this.context.getTheme(), PlayerSeatView.colorAttrs);
        this.nameColor = themedColors[0];
        this.statusColor = themedColors[1];
        (this.seatViews = new PlayerInfoHolder(rootLayout.findViewById(resIds.sitViewId))).getFlipper().setAnimateFirstView(false);
        // Child 0 is the occupied-seat page (sit-out button) and child 1 the empty-seat page
        // (sit-down button); resetSeat and showSeatInfo switch between them.
        this.seatViews.getFlipper().getChildAt(0).setOnClickListener((View.OnClickListener) new SeatFirstButtonListener(this));
        this.seatViews.getFlipper().getChildAt(1).setOnClickListener((View.OnClickListener) new SeatSecondButtonListener(this));
        (this.freeSitImage = (FreeSitImage) rootLayout.findViewById(resIds.freeSitViewId)).setOnClickListener((View.OnClickListener) new EmptySeatClickListener(this));
        if (hideFreeSit) {
            this.freeSitImage.setVisibility(View.GONE);
        }
        final ImageView cardsView = (ImageView) rootLayout.findViewById(resIds.cardsViewId);
        final View flipper = this.seatViews.getFlipper();
        // A tag of "lh" on the card placeholder marks left-hand cards; the two animators always
        // get opposite values for the last flag.
        final boolean leftHand = cardsView.getTag() != null && "lh".equals(cardsView.getTag());
        final AbsoluteLayout.LayoutParams cardParams = (AbsoluteLayout.LayoutParams) cardsView.getLayoutParams();
        final AbsoluteLayout.LayoutParams captionParams = (AbsoluteLayout.LayoutParams) flipper.getLayoutParams();
        this.cardViews[0] = new CardAnimator(rootLayout, cardParams, captionParams, leftHand, !leftHand);
        this.cardViews[1] = new CardAnimator(rootLayout, cardParams, captionParams, leftHand, leftHand);
        // The placeholder only supplies positions, so it is removed once its layout params have
        // been handed to both animators.
        rootLayout.removeView((View) cardsView);
        this.seatAnimator = new ActionTimerBubble(rootLayout, resIds.amountViewId, resIds.chipViewId);
        (this.giftView = (GiftView) actionsLayout.findViewById(resIds.giftViewId)).setVisibility(View.INVISIBLE);
        // The gift view and the VIP badge start invisible until setPlayer or showVipBadge shows
        // them.
        this.giftView.setOnClickListener((View.OnClickListener) new GiftClickListener(this));
        (this.vipBadge = (VIPBadgeView) actionsLayout.findViewById(resIds.vipBadgeViewId)).setVisibility(View.INVISIBLE);
    }

    /**
     * Only the bar's update interval differs between the two timers: 40 here and 10 in
     * startTimeBankTimer.
     */
    public final void startTurnTimer() {
        this.seatViews.getTurnBar().setUpdateInterval(40L);
    }

    public final void startTimeBankTimer() {
        this.seatViews.getTurnBar().setUpdateInterval(10L);
    }

    /**
     * Status text reuses the name field and is told apart only by the themed status colour;
     * setName restores the name colour.
     */
    public final void setStatusText(final CharSequence text) {
        this.seatViews.getNameText().setText(text);
        this.seatViews.getNameText().setTextColor(this.statusColor);
    }

    public final void setName(final String username) {
        this.seatViews.getNameText().setText(username);
        this.seatViews.getNameText().setTextColor(this.nameColor);
    }

    public final void setChips(final Long chips) {
        // The null check must come first, because comparing chips with 0L unboxes it; both null
        // and zero render as formatted 0.
        if (chips == null || chips == 0L) {
            this.seatViews.getBalanceText().setText(CoinFormat.formatMoney(0L));
        }
        else {
            this.seatViews.getBalanceText().setText(CoinFormat.formatMoneyOrShort(chips, 100000000L));
        }
    }

    /**
     * Stores player and pendingSit before anything else, because setTurnTimer reports player to
     * the listener and the card choice below reads pendingSit.
     */
    public final void setPlayer(final Seat player, final boolean needAutoStart, final boolean pendingSit) {
        this.player = player;
        this.pendingSit = pendingSit;
        if (this.player != null) {
            final int seatId = player.getIndex();
            final String avatarUrl = player.getAvatarHash();
            this.seatViews.getAvatar().setImage(seatId, avatarUrl);
            this.resetSeat();
            this.giftView.setGifts(player.getPropertyList());
            this.giftView.setVisibility(View.VISIBLE);
            if (player.isVip()) {
                this.vipBadge.setVisibility(View.VISIBLE);
            }
            this.setChips(player.getBuyIn());
            this.setTurnTimer(0);
            this.setButtonsVisible(false, false);
            this.setBet(player.getStartStack());
            // Shows the top divider without animation when the player is folded, sitting out or
            // has a card count of 0.
            this.setInfoVisible(player.isFolded() || player.isSittingOut() || player.getCardsCount() == 0, false);
            final Card[] holeCards = player.getCards();
            // Without a pending sit, an active player shows both cards at their start position and
            // a folded or sitting-out player shows none. With a pending sit, two known cards are
            // shown, an unfolded player without them gets two Card.nullCard placeholders, and a
            // folded player gets none. Example: pendingSit true, no known cards, count 2, not
            // folded gives two nullCards.
            if (holeCards.length != 0 || player.getCardsCount() != 0) {
                if (!pendingSit) {
                    if (!player.isFolded() && !player.isSittingOut()) {
                        this.cardViews[0].showAtStart();
                        this.cardViews[1].showAtStart();
                    }
                    else {
                        this.resetCards();
                    }
                }
                else if (holeCards.length == 2) {
                    this.showHoleCards(holeCards[0], false, holeCards[1], false);
                }
                else if (!player.isFolded()) {
                    this.showHoleCards(Card.nullCard, false, Card.nullCard, false);
                }
                else {
                    this.resetCards();
                }
            }
            else {
                this.resetCards();
            }
        }
        else {
            // Empty seat: shows the empty-seat page, with needAutoStart choosing the free-seat
            // image's second face, and clears the cards, timer, avatar, gifts and badge.
            this.showSeatInfo(needAutoStart);
            this.resetCards();
            this.setTurnTimer(0);
            this.seatViews.getAvatar().setImage(-1, null);
            this.giftView.clearGift();
            this.giftView.setVisibility(View.INVISIBLE);
            this.vipBadge.setVisibility(View.INVISIBLE);
        }
    }

    final Seat getPlayer() {
        return this.player;
    }

    final GiftView getGiftView() {
        return this.giftView;
    }

    final VIPBadgeView getVipBadge() {
        return this.vipBadge;
    }

    /**
     * Does nothing for an empty seat; for a VIP the badge fade starts 1000 ms after the gift fade.
     */
    final void showVipBadge() {
        if (this.player != null) {
            this.giftView.fadeIn();
            if (this.player.isVip()) {
                final Animation vipBadgeAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in_500);
                vipBadgeAnimation.setStartOffset(1000L);
                this.vipBadge.setVisibility(View.VISIBLE);
                this.vipBadge.startAnimation(vipBadgeAnimation);
            }
        }
    }

    /**
     * Acts only on a change. Visibility is set at once, the optional fade plays over it, and
     * ClearAnimationListener detaches the fade when it ends.
     */
    final void setButtonsVisible(final boolean visible, final boolean animate) {
        if (buttonsVisible != visible) {
            this.buttonsVisible = visible;
            final View divider = seatViews.getBottomDivider();
            divider.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (animate) {
                Animation a;
                if (visible) {
                    a = AnimationUtils.loadAnimation(context, R.anim.fade_in_300);
                    a.setAnimationListener(new ClearAnimationListener(seatViews.getBottomDivider()));
                } else {
                    a = AnimationUtils.loadAnimation(context, R.anim.fade_out_300);
                    a.setAnimationListener(new ClearAnimationListener(seatViews.getBottomDivider()));
                }
                divider.startAnimation(a);
            }
        }
    }

    /**
     * setSitOut and setFolded pass the combined state, so the top divider stays shown while either
     * flag is set.
     */
    private void setInfoVisible(final boolean visible, final boolean animate) {
        if (infoVisible != visible) {
            this.infoVisible = visible;
            final View divider = seatViews.getTopDivider();
            divider.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (animate) {
                Animation a;
                if (visible) {
                    a = AnimationUtils.loadAnimation(context, R.anim.fade_in_300);
                    a.setAnimationListener(new ClearAnimationListener(seatViews.getTopDivider()));
                } else {
                    a = AnimationUtils.loadAnimation(context, R.anim.fade_out_300);
                    a.setAnimationListener(new ClearAnimationListener(seatViews.getTopDivider()));
                }
                divider.startAnimation(a);
            }
        }
    }

    /**
     * Example: for a folded player, setSitOut(false) keeps the divider visible because isFolded is
     * still true.
     */
    public final void setSitOut(final boolean visible) {
        if (player != null) {
            player.setSittingOut(visible);
        }
        setInfoVisible(((player != null) && player.isFolded()) || visible, true);
    }

    public final void setFolded(final boolean visible) {
        if (player != null) {
            player.setFolded(visible);
        }
        setInfoVisible(((player != null) && player.isSittingOut()) || visible, true);
    }

    /**
     * Dims both cards, whereas resetCards hides them.
     */
    public final void clearCards() {
        cardViews[0].dim();
        cardViews[1].dim();
    }

    public final void setHoleCards(final Card card1, final boolean noRestore1,
                                   final Card card2, final boolean noRestore2) {
        cardViews[0].moveToTarget(card1, false);
        cardViews[1].moveToTarget(card2, false);
    }

    /**
     * Runs only when holeCards matches the two animators in length. A hole card also found among
     * commonCards gets showBack if it is in the best hand and is otherwise left as it is; a card
     * not found there gets showFront.
     */
    public final void updateCardsHighlight(final Card[] holeCards, final Card[] commonCards, final HandRank rank) {
        if (cardViews.length == holeCards.length) {
            for (int i = 0; i < holeCards.length; i++) {
                if (CommonCardsView.contains(holeCards[i], commonCards)) {
                    if (CommonCardsView.isInBestHand(holeCards[i], commonCards, rank)) {
                        cardViews[i].showBack();
                    }
                } else {
                    cardViews[i].showFront();
                }
            }
        }
    }

    /**
     * Each card in the best hand gets showBack and every other card gets showFront, whatever
     * commonCards holds.
     */
    public final void highlightCards(final Card[] holeCards, final Card[] commonCards, final HandRank rank) {
        if (cardViews.length == holeCards.length) {
            for (int i = 0; i < holeCards.length; i++) {
                if (CommonCardsView.isInBestHand(holeCards[i], commonCards, rank)) {
                    cardViews[i].showBack();
                } else {
                    cardViews[i].showFront();
                }
            }
        }
    }

    /**
     * Best-hand cards get showBack and the others are dimmed.
     */
    public final void dimCards(final Card[] holeCards, final Card[] commonCards, final HandRank rank) {
        if (cardViews.length == holeCards.length) {
            for (int i = 0; i < holeCards.length; i++) {
                if (CommonCardsView.isInBestHand(holeCards[i], commonCards, rank)) {
                    cardViews[i].showBack();
                } else {
                    cardViews[i].dim();
                }
            }
        }
    }

    public final void showHoleCards(final Card card1, final boolean win1,
                                    final Card card2, final boolean win2) {
        cardViews[0].moveToTarget(card1, false);
        cardViews[1].moveToTarget(card2, false);
    }

    public final void resetCards() {
        cardViews[0].hide();
        cardViews[1].hide();
    }

    /**
     * A value above 0 starts the bar with seconds * 1000, fades it in and reports the start; 0 or
     * less fades it out and reports the stop. Each branch acts only on a visibility change, so
     * calling with 15 while the bar is shown does not restart it.
     */
    public final void setTurnTimer(final int seconds) {
        final TurnProgressBar progressBar = seatViews.getTurnBar();
        if (seconds > 0) {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.start(seconds * 1000);
                final Animation a = AnimationUtils.loadAnimation(context, R.anim.fade_in_300);
                a.setAnimationListener(new ClearAnimationListener(seatViews.getTurnBar()));
                progressBar.startAnimation(a);
                listener.onTurnTimerStarted(player);
            }
        } else {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
                final Animation a = AnimationUtils.loadAnimation(context, R.anim.fade_out_300);
                a.setAnimationListener(new ClearAnimationListener(seatViews.getTurnBar()));
                progressBar.startAnimation(a);
                listener.onTurnTimerStopped(player);
            }
        }
    }

    public final void setBet(final long first) {
        seatAnimator.setCountdown(first);
    }

    public final void clearBet() {
        seatAnimator.hide();
    }

    /**
     * The bubble flies from target to this seat's bubble; the DelayedTimerRunnable given to
     * flyBubble sets the displayed bet to amount and then runs action.
     */
    public final void animateChipsFrom(final View target, final long amount, final Runnable action) {
        seatAnimator.flyBubble(target, seatAnimator.getBubble(), amount, new DelayedTimerRunnable(this, amount, action));
    }

    /**
     * The bet display is zeroed first, then a bubble carrying amount flies from the bet bubble to
     * the seat's flipper.
     */
    public final void animateBetToPot(final long amount, final Runnable action) {
        seatAnimator.setCountdown(0L);
        seatAnimator.flyBubble(seatAnimator.getBubble(), seatViews.getFlipper(), amount, action);
    }

    public final void animateChips(final long amount, final long delay, final Runnable action) {
        seatAnimator.showBubble(seatViews.getFlipper(), amount, delay, action);
    }

    public final void animateChipsTo(final View target, final long amount, final Runnable action) {
        seatAnimator.moveBubbleTo(target, amount, action);
    }

    /**
     * Takes card, bet and restore-position state from another seat view and passes betIndex to the
     * card transitions; the gift offset is reset to 0,0 first.
     */
    final void copyFrom(final PlayerSeatView view, final int betIndex) {
        giftView.setOffset(0, 0);
        cardViews[0].transitionFrom(view.cardViews[0], betIndex);
        cardViews[1].transitionFrom(view.cardViews[1], betIndex);
        seatAnimator.copyStateFrom(view.seatAnimator);
        freeSitImage.setRestoreParams(view.freeSitImage.getLayoutParams());
        giftView.setRestoreParams(view.giftView.getLayoutParams());
        vipBadge.setRestoreParams(view.vipBadge.getLayoutParams());
    }

    public final void updateAmounts(final long currentBet) {
        seatAnimator.swapCountdown(currentBet);
        freeSitImage.hideAfter(currentBet);
        giftView.hideAfter(currentBet);
        vipBadge.hideAfter(currentBet);
    }

    public final void showFreeSit() {
        freeSitImage.showSecondFace();
    }

    public final void hideFreeSit() {
        freeSitImage.showFirstFace();
    }

    /**
     * Switches to the empty-seat page and shows the free-seat image with the face that
     * needAutoStart selects.
     */
    final void showSeatInfo(final boolean needAutoStart) {
        if (seatViews.getFlipper().getDisplayedChild() == 0) {
            seatViews.getFlipper().setDisplayedChild(1);
        }
        freeSitImage.show();
        if (needAutoStart) {
            freeSitImage.showSecondFace();
        } else {
            freeSitImage.showFirstFace();
        }
    }

    /**
     * Switches to the occupied page and hides the free-seat image.
     */
    private void resetSeat() {
        if (seatViews.getFlipper().getDisplayedChild() == 1) {
            seatViews.getFlipper().setDisplayedChild(0);
        }
        freeSitImage.hide();
    }

    /**
     * Also blanks the name, balance and avatar, using the same -1 and null avatar arguments as
     * setPlayer's empty path.
     */
    public final void clearSeat() {
        resetSeat();
        seatViews.getNameText().setText(null);
        seatViews.getBalanceText().setText(null);
        seatViews.getAvatar().setImage(-1, null);
    }

    public final void setBetIndex(final int betIndex) {
        this.betIndex = betIndex;
    }

    public final int getBetIndex() {
        return betIndex;
    }

    public final void setActionIndex(final int actionIndex) {
        this.actionIndex = actionIndex;
    }

    public final int getSeatIndex() {
        return seatIndex;
    }

    /**
     * actionIndex must be a valid GiftOffset ordinal, or values()[actionIndex] throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void applyAction() {
        final GiftOffset offset = GiftOffset.values()[actionIndex];
        giftView.moveBy(offset.getScaledOffset(), GiftOffset.getDefaultOffset());
    }

    public final void resetFreeSit() {
        giftView.returnToOffset();
    }

    public final void turnCardsDown() {
        cardViews[0].highlight();
        cardViews[1].highlight();
    }

    public final void revealCards() {
        cardViews[0].flyInToStart();
        cardViews[1].flyInToStart();
    }

    public final void clearCardImages() {
        cardViews[0].fadeOut();
        cardViews[1].fadeOut();
    }

    public final void setHoleCardsFaceDown(final Card card1, final boolean noCache1,
                                           final Card card2, final boolean noCache2) {
        cardViews[0].flyInToTarget(card1, false);
        cardViews[1].flyInToTarget(card2, false);
    }
}
