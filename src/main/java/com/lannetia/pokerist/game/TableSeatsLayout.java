/*
 * Positions and animates the seats of a five- or nine-seat poker table. Layout positions 0 to 9
 * map through the order tables and the dealerSeat offset to ring slots. Ring slots index the seat
 * views, the chair containers and the rectangles for a single marker view (dealerButton), and
 * chair views move between slots along the closed track seatPath. rotateSeats turns the ring by
 * moving every chair view, the marker, dealerSeat and the seats' bet and action indexes together,
 * and seatSlotOf, highlightSeat and highlightSeatSlot read the dealerSeat it leaves. The
 * constructor registers a bus listener that starts queued gift animations, and refreshSeats
 * removes it.
 */
package com.lannetia.pokerist.game;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.image.GiftsCache;
import com.lannetia.pokeristPitaya.R;

import unnamed.DimensUtil;
import unnamed.MessageBus;
import unnamed.MessageBusListener;
import unnamed.GiftTransaction;
import unnamed.Seat;

final class TableSeatsLayout {
    /**
     * Side length of the marker and of the seat rectangles: 12 dp converted to pixels.
     */
    private static final int seatSize = DimensUtil.dpToPixels(12);
    /**
     * Maps each of the ten layout positions to a ring slot of a five-seat table; -1 marks
     * positions not used there.
     */
    private static final int[] fiveSeatOrder = {0, -1, 1, -1, 2, -1, 3, -1, 4, -1};
    /**
     * Same mapping for nine seats: position 6 is unused, and later positions shift down by one.
     */
    private static final int[] nineSeatOrder = {0, 1, 2, 3, 4, 5, -1, 6, 7, 8};
    /**
     * Distance along seatPath of each ring slot, in decreasing order, scaled by the static block
     * below; animateSeat moves chair views between these values.
     */
    private static final float[] nineSeatAngles = {1010.0f, 817.0f, 733.0f, 629.0f, 535.0f, 391.0f, 272.0f, 179.0f, 74.0f};

    static {
        for (int $i = 0; $i < nineSeatAngles.length; $i++) {
            nineSeatAngles[$i] = DimensUtil.scaleFloat(nineSeatAngles[$i]);
        }
    }

    private static final float[] fiveSeatAngles = {1010.0f, 817.0f, 629.0f, 391.0f, 179.0f};
    /**
     * Nine-seat slot used for each five-seat ring slot. It selects chair views in seatAnimators
     * and sets action indexes.
     */
    private static final int[] fivePlayerSlots = {0, 1, 3, 5, 7};

    static {
        for (int $i = 0; $i < fiveSeatAngles.length; $i++) {
            fiveSeatAngles[$i] = DimensUtil.scaleFloat(fiveSeatAngles[$i]);
        }
    }

    /**
     * Package-visible so TableBitmapListener can start queued gift animations.
     */
    final ChipAnimator giftAnimator = new ChipAnimator();
    /**
     * A value of 5 selects the five-seat tables; any other value uses the nine-seat tables.
     */
    private final int seatCount;
    /**
     * getSeat indexes this by layout position.
     */
    private final SeatLayout[] seatInfos;
    /**
     * Indexed by ring slot (tableSeatIndex), not by layout position.
     */
    private final PlayerSeatView[] playerSeats;
    /**
     * Marker target for each ring slot; only left and top are read.
     */
    private final Rect[] seatRects;
    private final MessageBusListener seatListener = new TableBitmapListener(this);
    /**
     * Chair views of the nine-seat layout, indexed by the slot number that animateSeat is given.
     */
    private final View[] seatAnimators;
    private final GameApplication application;
    /**
     * One per ring slot, shown or hidden by setSeatOccupied and setSeatVisible.
     */
    private final View[] seatContainers;
    private View dealerButton;
    /**
     * Ring offset added to a seat's order value to find its slot. It starts at 0 and changes only
     * in rotateSeats.
     */
    private int dealerSeat;
    private final AbsoluteLayout seatLayer;
    /**
     * Ring slot the marker sits on, or -1 before it is first placed; rotateSeats shifts it along
     * with the seats.
     */
    private int highlightedSeat = -1;
    private static final PathMeasure seatPath;

    static {
        // Closed track of two half circles along which the seats move when the table rotates
        float $left = DimensUtil.scaleFloat(-3.0f);
        float $right = DimensUtil.scaleFloat(408.0f);
        float $diameter = DimensUtil.scaleFloat(186.0f);
        Path $path = new Path();
        // Shifts the right edge by the same offset as the left one.
        $right += $left;
        // Left half circle, from its top point through its leftmost point to its bottom. Distances
        // along the path start at that top point.
        $path.arcTo(new RectF($left, 0.0f, $left + $diameter, $diameter), 270.0f, -180.0f);
        // arcTo first draws a straight line from the left circle's bottom to this arc's start,
        // then the right half goes up through its rightmost point. close adds the top line, so the
        // track is a stadium shape.
        $path.arcTo(new RectF($right - $diameter, 0.0f, $right, $diameter), 90.0f, -180.0f);
        $path.close();
        // The path is already closed, so getLength covers the full loop.
        seatPath = new PathMeasure($path, false);
    }

    public TableSeatsLayout(int $tableSize, GameApplication $application, DeskFragment $gameFragment, View $root) {
        this.seatCount = $tableSize;
        // Layout descriptors for this size, one per layout position.
        this.seatInfos = SeatLayout.forTableSize($tableSize);
        this.application = $application;
        this.seatLayer = (AbsoluteLayout) $root.findViewById(R.id.desk);
        AbsoluteLayout $seatViews = (AbsoluteLayout) $root.findViewById(R.id.DeskPlayerStuff);
        this.playerSeats = new PlayerSeatView[$tableSize];
        this.seatRects = new Rect[$tableSize];
        this.seatContainers = new View[$tableSize];
        // Always taken from the nine-seat descriptors, whatever this table's size, so that
        // five-seat slots from fivePlayerSlots index into it.
        this.seatAnimators = findSeatViews();

        for (SeatLayout it : this.seatInfos) {
            // The per-seat dealer placeholder only supplies a position, and it is removed at the
            // end of each iteration.
            View $sitView = this.seatLayer.findViewById(it.dealerViewId);
            if (it.active) {
                int $index = it.tableSeatIndex;
                this.playerSeats[$index] = new PlayerSeatView(this.seatLayer, $seatViews, it, $gameFragment, $gameFragment.isInGame());
                AbsoluteLayout.LayoutParams $seatButton = (AbsoluteLayout.LayoutParams) $sitView.getLayoutParams();
                // The placeholder's x and y become left and top, where the marker is later moved.
                this.seatRects[$index] = new Rect($seatButton.x, $seatButton.y, seatSize, seatSize);
                this.seatContainers[$index] = $root.findViewById(it.chairViewId);
            } else {
                // All views of seats unused at this size are hidden; hideView tolerates ids that a
                // layout lacks.
                hideView($root, it.sitViewId);
                hideView($root, it.freeSitViewId);
                hideView($root, it.amountViewId);
                hideView($root, it.chipViewId);
                hideView($root, it.cardsViewId);
                hideView($root, it.giftViewId);
                hideView($root, it.vipBadgeViewId);
                hideView($root, it.chairViewId);
            }
            // removeViewInLayout detaches the placeholder without requesting a layout pass; the
            // one marker view added below replaces every placeholder.
            this.seatLayer.removeViewInLayout($sitView);
        }
        View $dealerButton = new View($root.getContext());
        $dealerButton.setBackgroundResource(R.drawable.desk_dealer);
        $dealerButton.setLayoutParams(new AbsoluteLayout.LayoutParams(seatSize, seatSize, 0, 0));
        // Hidden until moveHighlightTo or animateHighlightTo first places it.
        $dealerButton.setVisibility(View.INVISIBLE);
        this.seatLayer.addView($dealerButton);
        this.dealerButton = $dealerButton;

        // Wildcards plus the cache's response type mean every gift bitmap response reaches
        // TableBitmapListener until refreshSeats unregisters it.
        this.application.registerEvent(this.seatListener, MessageBus.WILDCARD, MessageBus.WILDCARD, GiftsCache.responseType);
    }

    private View[] findSeatViews() {
        // $j packs the found views in descriptor order; entries stay null if fewer than nine
        // descriptors have a non-zero sitViewId.
        View[] $views = new View[9];
        SeatLayout[] $layouts = SeatLayout.forTableSize(9);
        int $j = 0;
        for (int $i = 0; $i < $layouts.length; $i++) {
            SeatLayout $seatInfoParams = $layouts[$i];
            if ($seatInfoParams.sitViewId != 0) {
                $views[$j] = this.seatLayer.findViewById($seatInfoParams.sitViewId);
                $j++;
            }
        }
        return $views;
    }

    public final void refreshSeats(boolean $clearAll) {
        // Gift responses are stopped first, then each seat is cleared, with $clearAll passed
        // through to setPlayer.
        this.application.unregisterEvent(this.seatListener, MessageBus.WILDCARD, MessageBus.WILDCARD, GiftsCache.responseType);
        PlayerSeatView[] $seats = this.playerSeats;
        for (PlayerSeatView playerSeatView : $seats) {
            playerSeatView.setPlayer(null, $clearAll, false);
        }
    }

    public final void updateSeatPlayers(Seat[] $players, Seat $thisPlayer) {
        // $players is indexed by layout position; positions with no seat view at this size are
        // skipped.
        for (int $i = 0; $i < $players.length; $i++) {
            Seat $seat2 = $players[$i];
            PlayerSeatView $seat1 = getSeat($i);
            // Whether the local player is seated is passed to every seat; the second flag marks
            // the seat holding the local player.
            boolean $dummyPerson = $thisPlayer.isSeated();
            boolean $dummyPlayer = $thisPlayer.equals($seat2);
            if ($seat1 != null) {
                $seat1.setPlayer($seat2, $dummyPerson, $dummyPlayer);
                // An empty seat gets zero chips and a visible chair; an occupied seat's chair is
                // made invisible. Both index chairs by the seat's bet index.
                if ($seat2 == null) {
                    $seat1.setChips(0L);
                    setSeatOccupied($seat1.getBetIndex(), false);
                } else {
                    setSeatVisible($seat1.getBetIndex(), false);
                }
            }
        }
    }

    /**
     * This and the next three loops call into every seat view without a null check, so each ring
     * slot must have been filled in the constructor.
     */
    public final void resetSeats() {
        PlayerSeatView[] $seats = this.playerSeats;
        for (PlayerSeatView playerSeatView : $seats) {
            playerSeatView.startTurnTimer();
        }
    }

    public final void startSeatTimers() {
        PlayerSeatView[] $seats = this.playerSeats;
        for (PlayerSeatView playerSeatView : $seats) {
            playerSeatView.showFreeSit();
        }
    }

    public final void stopSeatTimers() {
        PlayerSeatView[] $seats = this.playerSeats;
        for (PlayerSeatView playerSeatView : $seats) {
            playerSeatView.hideFreeSit();
        }
    }

    public final void clearSeats() {
        PlayerSeatView[] $seats = this.playerSeats;
        for (PlayerSeatView playerSeatView : $seats) {
            playerSeatView.startTimeBankTimer();
        }
    }

    private static void hideView(View $root, int $id) {
        View $v = $root.findViewById($id);
        if ($v != null) {
            $v.setVisibility(View.GONE);
        }
    }

    public final PlayerSeatView getSeat(int $seat) {
        // Accepts layout positions 0 to 9. Returns null outside that range or when the
        // descriptor's tableSeatIndex is -1.
        if ($seat < 0 || $seat > 9) {
            return null;
        }
        SeatLayout $seatInfo = this.seatInfos[$seat];
        return $seatInfo.tableSeatIndex != -1 ? this.playerSeats[$seatInfo.tableSeatIndex] : null;
    }

    public final PlayerSeatView findSeatByPlayerId(int $id) {
        // Linear scan that skips empty seats and returns the first seat whose player has this id,
        // or null.
        PlayerSeatView[] $seats = this.playerSeats;
        int $length = $seats.length;
        for (int $i = 0; $i < $length; $i++) {
            PlayerSeatView $seat = $seats[$i];
            Seat $seatInfo = $seat.getPlayer();
            if ($seatInfo != null && $seatInfo.getId() == $id) {
                return $seat;
            }
        }
        return null;
    }

    public final void applyRoundResults(Seat[] $results) {
        // Skips null entries and results whose index has no seat view at this size.
        for (Seat $seatInfo : $results) {
            if ($seatInfo != null) {
                PlayerSeatView $seat = getSeat($seatInfo.getIndex());
                if ($seat != null) {
                    // A buy-in of 0 marks the seat folded; the chip count comes from getTimeBank.
                    $seat.setFolded($seatInfo.getBuyIn() == 0L);
                    $seat.setChips($seatInfo.getTimeBank());
                    $seat.setButtonsVisible(false, true);
                    $seat.clearBet();
                    $seat.resetCards();
                    $seat.resetFreeSit();
                }
            }
        }
    }

    public final void showGiftBetween(PlayerSeatView $srcSeat, PlayerSeatView $dstSeat, GiftTransaction $giftTransaction) {
        GiftView $dstGiftView = $dstSeat.getGiftView();
        AbsoluteLayout.LayoutParams $srcLayout = (AbsoluteLayout.LayoutParams) $srcSeat.getGiftView().getLayoutParams();
        AbsoluteLayout.LayoutParams $dstLayout = (AbsoluteLayout.LayoutParams) $dstGiftView.getLayoutParams();
        // Ring distance from source to target, wrapped to the table size. With nine seats, source
        // bet index 7 and target 2 give -5, which wraps to 4.
        int $angularDistance = this.seatCount == 5 ? wrapFiveSeat($dstSeat.getBetIndex() - $srcSeat.getBetIndex()) : wrapNineSeat($dstSeat.getBetIndex() - $srcSeat.getBetIndex());
        // The target gift view stays invisible until the animation shows it.
        $dstGiftView.setVisibility(View.INVISIBLE);
        $dstGiftView.setGift($giftTransaction);
        // If the bitmap is not in the gift cache, the animation is only queued and
        // TableBitmapListener starts it when a response with a non-null bitmap arrives. If it is
        // cached, the animation starts at once.
        if (this.application.getGiftsCache().getCachedBitmap($giftTransaction.getPicId(), null) == null) {
            this.giftAnimator.addAnimation($dstGiftView, $giftTransaction, $srcLayout, $dstLayout, $angularDistance);
        } else {
            this.giftAnimator.addAndStart($dstGiftView, $giftTransaction, $srcLayout, $dstLayout, $angularDistance);
        }
    }

    /**
     * Converts a layout position to a nine-slot index. Nine seats: position 7 with dealerSeat 3
     * gives order 6, plus 3 is 9, which wraps to 0. Five seats: position 4 with dealerSeat 4 gives
     * order 2, plus 4 is 6, which wraps to 1 and maps to slot 1.
     */
    public final int seatSlotOf(int $seatIndex) {
        if (this.seatCount == 5) {
            return fivePlayerSlots[wrapFiveSeat(fiveSeatOrder[$seatIndex] + this.dealerSeat)];
        }
        return wrapNineSeat(nineSeatOrder[$seatIndex] + this.dealerSeat);
    }

    /**
     * Same ring lookup without the five-seat slot mapping, so the result indexes seatRects and
     * playerSeats.
     */
    private int seatSlotIndex(int $seatIndex) {
        return this.seatCount == 5 ? wrapFiveSeat(fiveSeatOrder[$seatIndex] + this.dealerSeat) : wrapNineSeat(nineSeatOrder[$seatIndex] + this.dealerSeat);
    }

    /**
     * Places the marker at once, where highlightSeatSlot would animate it.
     */
    public final void highlightSeat(int $seatIndex) {
        moveHighlightTo(seatSlotIndex($seatIndex));
    }

    private void moveHighlightTo(int $seatIndex) {
        Rect $dstBounds = this.seatRects[$seatIndex];
        AbsoluteLayout.LayoutParams $layoutParams = (AbsoluteLayout.LayoutParams) this.dealerButton.getLayoutParams();
        // Only the rect's left and top are used; requestLayout makes the AbsoluteLayout apply
        // them.
        $layoutParams.x = $dstBounds.left;
        $layoutParams.y = $dstBounds.top;
        this.dealerButton.setVisibility(View.VISIBLE);
        this.dealerButton.requestLayout();
        this.highlightedSeat = $seatIndex;
    }

    public final void highlightSeatSlot(int $seatIndex) {
        animateHighlightTo(seatSlotIndex($seatIndex));
    }

    private void animateHighlightTo(int $index) {
        // Recorded before the move, so a rotation during the animation shifts from the new slot.
        this.highlightedSeat = $index;
        if (this.dealerButton.getVisibility() != View.VISIBLE) {
            this.dealerButton.setVisibility(View.VISIBLE);
        }
        Rect $dstRect = this.seatRects[$index];
        final AbsoluteLayout.LayoutParams $to = new AbsoluteLayout.LayoutParams(seatSize, seatSize, $dstRect.left, $dstRect.top);
        final View $button = this.dealerButton;
        final AbsoluteLayout.LayoutParams $from = (AbsoluteLayout.LayoutParams) $button.getLayoutParams();
        if ($button.getVisibility() == View.VISIBLE) {
            // Offsets are relative to the current params: moving from (40, 100) to (200, 60)
            // translates by (160, -40) over 1000 ms. HighlightMoveListener is given the target
            // params.
            Animation $anim = new TranslateAnimation(0.0f, (float) ($to.x - $from.x), 0.0f, (float) ($to.y - $from.y));
            $anim.setDuration(1000);
            $anim.setAnimationListener(new HighlightMoveListener($button, $to));
            $button.startAnimation($anim);
            return;
        }
        $button.postDelayed(new Runnable() {
            @Override
            public final void run() {
                $button.setLayoutParams($to);
            }
        }, 1000);
    }

    public final void setSeatOccupied(int $index, boolean $occupied) {
        // Indexed by ring slot. true hides the container through the Visibility interface, which
        // it must implement; false makes it visible.
        View $seat = this.seatContainers[$index];
        if ($occupied) {
            ((Visibility) $seat).hide();
        } else {
            $seat.setVisibility(View.VISIBLE);
        }
    }

    public final void setSeatVisible(int $index, boolean $visible) {
        // true shows the container through the Visibility interface; false makes it invisible
        // while keeping its space.
        View $seat = this.seatContainers[$index];
        if ($visible) {
            ((Visibility) $seat).show();
        } else {
            $seat.setVisibility(View.INVISIBLE);
        }
    }

    public final void refreshAllSeats() {
        for (PlayerSeatView $seat : this.playerSeats) {
            if ($seat != null) {
                // Unlike the loops above, null seat views are skipped here.
                $seat.turnCardsDown();
            }
        }
    }

    private void setSeatsEmpty(boolean $empty, boolean $keepReserve) {
        for (PlayerSeatView $seat : this.playerSeats) {
            // Only seats without a player change: their info is shown with $keepReserve, and their
            // chair is hidden when $empty is true or made visible when it is false.
            if ($seat.getPlayer() == null) {
                $seat.showSeatInfo($keepReserve);
                setSeatOccupied($seat.getBetIndex(), $empty);
            }
        }
    }

    /**
     * Rotates the ring so the seat at layout position $newDealer ends on ring slot 5 of nine, or 3
     * of five. Nine seats, dealerSeat 0, $newDealer 2: order 2, padding 2, distance 3. Every view
     * and the marker move three slots, dealerSeat becomes 0 + 5 - 2 = 3, and seatSlotIndex(2) is
     * then 5.
     */
    public final void rotateSeats(int $newDealer, boolean $animated, final boolean $keepReserve) {
        if (this.seatCount == 5) {
            // A missing or unused position skips the rotation, and only the empty-seat pass at the
            // end runs.
            if ($newDealer != -1 && fiveSeatOrder[$newDealer] != -1) {
                int $padding = wrapFiveSeat(fiveSeatOrder[$newDealer] + this.dealerSeat);
                // Five seats, dealerSeat 0, position 0: padding 0 and distance 3, which is not
                // below 3, so animateSeat goes the increasing-distance way; dealerSeat becomes 3.
                int $angularDistance = wrapFiveSeat(3 - fiveSeatOrder[$newDealer] - this.dealerSeat);
                // Already on the target slot, so nothing moves and only the container for that
                // order value is shown or hidden.
                if ($angularDistance == 0) {
                    setSeatVisible(fiveSeatOrder[$newDealer], $animated);
                } else {
                    int $animationDuration = 0;
                    // During an animated rotation all chairs are hidden; otherwise they are made
                    // visible.
                    updateAllSeats($animated);
                    if ($animated) {
                        $animationDuration = 1000;
                    }
                    for (int $i = 0; $i < 5; $i++) {
                        int $seat = wrapFiveSeat($i + $angularDistance);
                        // The view on slot $i travels to slot $i plus the distance. A distance
                        // below half the ring picks the decreasing-distance direction, so each
                        // seat goes the shorter way.
                        animateSeat(fiveSeatAngles, fivePlayerSlots[wrapFiveSeat($i - this.dealerSeat)], $i, $seat, $angularDistance < 3, $animated);
                        // copyFrom is called on view $i with the view that is distance slots ahead
                        // and with the animation duration.
                        this.playerSeats[$i].copyFrom(this.playerSeats[$seat], $animationDuration);
                    }
                    if (this.highlightedSeat >= 0) {
                        int $index = wrapFiveSeat(this.highlightedSeat + $angularDistance);
                        if ($animated) {
                            animateHighlightTo($index);
                        } else {
                            moveHighlightTo($index);
                        }
                    }
                    // The new offset equals 3 minus the new dealer's order value, modulo 5, so
                    // that position maps to slot 3.
                    this.dealerSeat = wrapFiveSeat((this.dealerSeat + 3) - $padding);
                    for (int $i = 0; $i < 5; $i++) {
                        PlayerSeatView $s = this.playerSeats[$i];
                        int $index = wrapFiveSeat(this.dealerSeat + $i);
                        $s.setBetIndex($index);
                        // The bet index is the ring slot; the action index is the matching
                        // nine-seat slot.
                        $s.setActionIndex(fivePlayerSlots[$index]);
                        $s.updateAmounts((long) $animationDuration);
                    }
                }
            }
        } else if (!($newDealer == -1 || nineSeatOrder[$newDealer] == -1)) {
            // padding is the slot the new dealer sits on now; the distance is how far the ring
            // must turn to bring it to slot 5.
            int $padding = wrapNineSeat(nineSeatOrder[$newDealer] + this.dealerSeat);
            int $angularDistance = wrapNineSeat(5 - nineSeatOrder[$newDealer] - this.dealerSeat);
            if ($angularDistance == 0) {
                setSeatVisible(nineSeatOrder[$newDealer], $animated);
            } else {
                int $animationDuration = 0;
                updateAllSeats($animated);
                if ($animated) {
                    $animationDuration = 1000;
                }
                for (int $i = 0; $i < 9; $i++) {
                    int $seat = wrapNineSeat($i + $angularDistance);
                    animateSeat(nineSeatAngles, wrapNineSeat($i - this.dealerSeat), $i, $seat, $angularDistance < 5, $animated);
                    this.playerSeats[$i].copyFrom(this.playerSeats[$seat], $animationDuration);
                }
                if (this.highlightedSeat >= 0) {
                    int $index = wrapNineSeat(this.highlightedSeat + $angularDistance);
                    if ($animated) {
                        animateHighlightTo($index);
                    } else {
                        moveHighlightTo($index);
                    }
                }
                // The new offset equals 5 minus the order value, modulo 9.
                this.dealerSeat = wrapNineSeat((this.dealerSeat + 5) - $padding);
                for (int $i = 0; $i < 9; $i++) {
                    PlayerSeatView $s = this.playerSeats[$i];
                    int $index = wrapNineSeat(this.dealerSeat + $i);
                    $s.setBetIndex($index);
                    // With nine seats, the ring slot also serves as the action index.
                    $s.setActionIndex($index);
                    $s.updateAmounts((long) $animationDuration);
                }
            }
        }
        // Animated: after 2000 ms, which is past the 1000 ms moves, empty seats are refreshed with
        // hidden chairs. Otherwise they are refreshed at once with visible chairs.
        if ($animated) {
            this.seatLayer.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    TableSeatsLayout.this.setSeatsEmpty(true, $keepReserve);
                }
            }, 2000);
        } else {
            setSeatsEmpty(false, $keepReserve);
        }
    }

    /**
     * Reduces any int to 0..8 by repeated steps: 14 gives 5 and -5 gives 4. The work grows with
     * the distance from the range.
     */
    private static int wrapNineSeat(int $angle) {
        while ($angle >= 9) {
            $angle -= 9;
        }
        while ($angle < 0) {
            $angle += 9;
        }
        return $angle;
    }

    /**
     * Same reduction to 0..4: 7 gives 2 and -2 gives 3.
     */
    private static int wrapFiveSeat(int $angle) {
        while ($angle >= 5) {
            $angle -= 5;
        }
        while ($angle < 0) {
            $angle += 5;
        }
        return $angle;
    }

    private void updateAllSeats(boolean $animated) {
        // true hides every chair container, false shows them all.
        for (int $i = 0; $i < this.seatCount; $i++) {
            setSeatOccupied($i, $animated);
        }
    }

    /**
     * Moves the chair view with slot $view from ring slot $start to $end along seatPath. Track
     * distances fall as slot numbers rise. With $cw the start is lifted by the track length when
     * needed so the value still falls; otherwise the target is lifted so it rises. Unscaled
     * example: slot 8 (74) to slot 1 (817) with $cw lifts the start to 74 plus the length.
     */
    private void animateSeat(float[] $angles, int $view, final int $start, final int $end, boolean $cw, boolean $animated) {
        float $currentAngle = $angles[$start];
        float $targetAngle = $angles[$end];
        if ($cw) {
            if ($currentAngle < $targetAngle) {
                $currentAngle += seatPath.getLength();
            }
        } else if ($targetAngle < $currentAngle) {
            $targetAngle += seatPath.getLength();
        }
        final ViewAnimator $playerSeat = (ViewAnimator) this.seatAnimators[$view];
        final AbsoluteLayout.LayoutParams $lp = (AbsoluteLayout.LayoutParams) $playerSeat.getLayoutParams();
        // Only a view showing its first child is animated and has its chair toggled; other views
        // are just placed at the target.
        if ($playerSeat.getDisplayedChild() == 0) {
            if ($animated) {
                // The params are zeroed while PathAnimation moves the view. At the end its final
                // point is written back, so the view stays there after clearAnimation.
                $lp.x = 0;
                $lp.y = 0;
                $playerSeat.requestLayout();
                final PathAnimation $a = new PathAnimation(seatPath, $currentAngle, $targetAngle);
                $a.setDuration(1000L);
                $a.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public final void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        $playerSeat.clearAnimation();
                        $lp.x = Math.round($a.getX());
                        $lp.y = Math.round($a.getY());
                        $playerSeat.requestLayout();
                        // The destination chair is shown once the move completes.
                        TableSeatsLayout.this.setSeatVisible($end, true);
                    }
                });
                $playerSeat.startAnimation($a);
                return;
            }
            $playerSeat.clearAnimation();
            // Without animation the view jumps to the target, and the destination chair becomes
            // invisible.
            placeOnPath($playerSeat, $targetAngle);
            setSeatVisible($end, false);
            return;
        }
        placeOnPath($playerSeat, $targetAngle);
    }

    private static void placeOnPath(ViewAnimator $seat, float $pos) {
        AbsoluteLayout.LayoutParams $lp = (AbsoluteLayout.LayoutParams) $seat.getLayoutParams();
        float[] $xyPos = new float[2];
        // Fills x and y for the given distance along the track; they are rounded because
        // AbsoluteLayout params are ints.
        PathAnimation.positionAt(seatPath, $pos, $xyPos);
        $lp.x = Math.round($xyPos[0]);
        $lp.y = Math.round($xyPos[1]);
        $seat.requestLayout();
    }
}
