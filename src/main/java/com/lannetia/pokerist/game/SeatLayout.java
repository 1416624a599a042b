package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

/**
 * Stores indexes and view identifiers for seats on every table size.
 */
public final class SeatLayout {

    /**
     * Layouts for the default table.
     */
    private static final SeatLayout[] DEFAULT_LAYOUTS = {
        new SeatLayout(true, // Seat 1
                R.id.sit1,
                R.id.amount1,
                R.id.chip1,
                R.id.cards1,
                R.id.dealer1,
                R.id.Sit_1_Gift,
                R.id.Sit_1_VIPBadge,
                R.id.deskChair1,
                R.id.Sit_1_FreeSit,
                0,
                0,
                0),
        new SeatLayout(true, // Seat 2
                R.id.sit2,
                R.id.amount2,
                R.id.chip2,
                R.id.cards2,
                R.id.dealer2,
                R.id.Sit_2_Gift,
                R.id.Sit_2_VIPBadge,
                R.id.deskChair2,
                R.id.Sit_2_FreeSit,
                1,
                1,
                1),
        new SeatLayout(true, // Seat 3
                R.id.sit3,
                R.id.amount3,
                R.id.chip3,
                R.id.cards3,
                R.id.dealer3,
                R.id.Sit_3_Gift,
                R.id.Sit_3_VIPBadge,
                R.id.deskChair3,
                R.id.Sit_3_FreeSit,
                2,
                2,
                2),
        new SeatLayout(true, // Seat 4
                R.id.sit4,
                R.id.amount4,
                R.id.chip4,
                R.id.cards4,
                R.id.dealer4,
                R.id.Sit_4_Gift,
                R.id.Sit_4_VIPBadge,
                R.id.deskChair4,
                R.id.Sit_4_FreeSit,
                3,
                3,
                3),
        new SeatLayout(true, // Seat 5
                R.id.sit5,
                R.id.amount5,
                R.id.chip5,
                R.id.cards5,
                R.id.dealer5,
                R.id.Sit_5_Gift,
                R.id.Sit_5_VIPBadge,
                R.id.deskChair5,
                R.id.Sit_5_FreeSit,
                4,
                4,
                4),
        new SeatLayout(true, // Seat 6
                R.id.sit6,
                R.id.amount6,
                R.id.chip6,
                R.id.cards6,
                R.id.dealer6,
                R.id.Sit_6_Gift,
                R.id.Sit_6_VIPBadge,
                R.id.deskChair6,
                R.id.Sit_6_FreeSit,
                5,
                5,
                5),
        new SeatLayout(false,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                -1,
                -1,
                -1),
        new SeatLayout(true, // Seat 7
                R.id.sit7,
                R.id.amount7,
                R.id.chip7,
                R.id.cards7,
                R.id.dealer7,
                R.id.Sit_7_Gift,
                R.id.Sit_7_VIPBadge,
                R.id.deskChair7,
                R.id.Sit_7_FreeSit,
                6,
                7,
                6),
        new SeatLayout(true, // Seat 8
                R.id.sit8,
                R.id.amount8,
                R.id.chip8,
                R.id.cards8,
                R.id.dealer8,
                R.id.Sit_8_Gift,
                R.id.Sit_8_VIPBadge,
                R.id.deskChair8,
                R.id.Sit_8_FreeSit,
                7,
                8,
                7),
        new SeatLayout(true, // Seat 9
                R.id.sit9,
                R.id.amount9,
                R.id.chip9,
                R.id.cards9,
                R.id.dealer9,
                R.id.Sit_9_Gift,
                R.id.Sit_9_VIPBadge,
                R.id.deskChair9,
                R.id.Sit_9_FreeSit,
                8,
                9,
                8)
    };

    /**
     * Layouts for the 5-seat table.
     */
    private static final SeatLayout[] SHORT_TABLE_LAYOUTS = {
        new SeatLayout(true, // Seat 1
                R.id.sit1,
                R.id.amount1,
                R.id.chip1,
                R.id.cards1,
                R.id.dealer1,
                R.id.Sit_1_Gift,
                R.id.Sit_1_VIPBadge,
                R.id.deskChair1,
                R.id.Sit_1_FreeSit,
                0,
                0,
                0),
        new SeatLayout(false, // Seat 3
                R.id.sit3,
                R.id.amount3,
                R.id.chip3,
                R.id.cards3,
                R.id.dealer3,
                R.id.Sit_3_Gift,
                R.id.Sit_3_VIPBadge,
                R.id.deskChair3,
                R.id.Sit_3_FreeSit,
                -1,
                -1,
                -1),
        new SeatLayout(true, // Seat 2
                R.id.sit2,
                R.id.amount2,
                R.id.chip2,
                R.id.cards2,
                R.id.dealer2,
                R.id.Sit_2_Gift,
                R.id.Sit_2_VIPBadge,
                R.id.deskChair2,
                R.id.Sit_2_FreeSit,
                1,
                2,
                1),
        new SeatLayout(false, // Seat 5
                R.id.sit5,
                R.id.amount5,
                R.id.chip5,
                R.id.cards5,
                R.id.dealer5,
                R.id.Sit_5_Gift,
                R.id.Sit_5_VIPBadge,
                R.id.deskChair5,
                R.id.Sit_5_FreeSit,
                -1,
                -1,
                -1),
        new SeatLayout(true, // Seat 4
                R.id.sit4,
                R.id.amount4,
                R.id.chip4,
                R.id.cards4,
                R.id.dealer4,
                R.id.Sit_4_Gift,
                R.id.Sit_4_VIPBadge,
                R.id.deskChair4,
                R.id.Sit_4_FreeSit,
                2,
                4,
                3),
        new SeatLayout(false,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                -1,
                -1,
                -1),
        new SeatLayout(true, // Seat 6
                R.id.sit6,
                R.id.amount6,
                R.id.chip6,
                R.id.cards6,
                R.id.dealer6,
                R.id.Sit_6_Gift,
                R.id.Sit_6_VIPBadge,
                R.id.deskChair6,
                R.id.Sit_6_FreeSit,
                3,
                6,
                5),
        new SeatLayout(false, // Seat 7
                R.id.sit7,
                R.id.amount7,
                R.id.chip7,
                R.id.cards7,
                R.id.dealer7,
                R.id.Sit_7_Gift,
                R.id.Sit_7_VIPBadge,
                R.id.deskChair7,
                R.id.Sit_7_FreeSit,
                -1,
                -1,
                -1),
        new SeatLayout(true, // Seat 8
                R.id.sit8,
                R.id.amount8,
                R.id.chip8,
                R.id.cards8,
                R.id.dealer8,
                R.id.Sit_8_Gift,
                R.id.Sit_8_VIPBadge,
                R.id.deskChair8,
                R.id.Sit_8_FreeSit,
                4,
                8,
                7),
        new SeatLayout(false, // Seat 9
                R.id.sit9,
                R.id.amount9,
                R.id.chip9,
                R.id.cards9,
                R.id.dealer9,
                R.id.Sit_9_Gift,
                R.id.Sit_9_VIPBadge,
                R.id.deskChair9,
                R.id.Sit_9_FreeSit,
                -1,
                -1,
                -1)
    };

    /**
     * Seat indexes for the default table.
     */
    private static final int[] DEFAULT_SEAT_INDEXES = new int[] { 0, 1, 2, 3, 4, 5, 7, 8, 9 };

    /**
     * Seat indexes for the 5-seat table; -1 marks unused seats.
     */
    private static final int[] SHORT_TABLE_SEAT_INDEXES = new int[] { 0, 2, -1, 4, -1, 6, -1, 8, -1 };

    /**
     * Indicates whether the seat is active for the table size.
     */
    public final boolean active;

    /**
     * Identifier of the seat view.
     */
    public final int sitViewId;

    /**
     * Identifier of the amount view.
     */
    public final int amountViewId;

    /**
     * Identifier of the chips view.
     */
    public final int chipViewId;

    /**
     * Identifier of the cards view.
     */
    public final int cardsViewId;

    /**
     * Identifier of the dealer button.
     */
    public final int dealerViewId;

    /**
     * Identifier of the gift icon in the seat.
     */
    public final int giftViewId;

    /**
     * Identifier of the VIP badge in the seat.
     */
    public final int vipBadgeViewId;

    /**
     * Identifier of the chair view; it is 0 in the placeholder entry.
     */
    public final int chairViewId;

    /**
     * Identifier of the free-seat view; it is 0 in the placeholder entry.
     */
    public final int freeSitViewId;

    /**
     * Index of the seat among the active seats; -1 for inactive seats.
     */
    public final int tableSeatIndex;

    /**
     * Position index of the seat; -1 for inactive seats.
     */
    public final int shortTableSeatIndex;

    /**
     * Alternative index of the seat; -1 for inactive seats.
     */
    public final int altSeatIndex;

    /**
     * Initializes the seat layout with view identifiers and indexes.
     */
    private SeatLayout(boolean active,
            int sitViewId,
            int amountViewId,
            int chipViewId,
            int cardsViewId,
            int dealerViewId,
            int giftViewId,
            int vipBadgeViewId,
            int chairViewId,
            int freeSitViewId,
            int tableSeatIndex,
            int shortTableSeatIndex,
            int altSeatIndex) {
        // Both layout arrays hold ten entries. In the default array, position 6 is an inactive
        // placeholder whose view ids are all 0, and seats 7 to 9 sit at positions 7 to 9. In the
        // short table, only positions 0, 2, 4, 6 and 8 are active (seats 1, 2, 4, 6 and 8). The
        // inactive short-table entries at 1, 3, 7 and 9 still carry the real view ids of seats 3,
        // 5, 7 and 9; only position 5 carries 0. tableSeatIndex counts the active seats: 0 to 8 on
        // the default table and 0 to 4 on the short one. shortTableSeatIndex always equals the
        // entry's own position in its array. altSeatIndex equals tableSeatIndex on the default
        // table and is 0, 1, 3, 5, 7 on the short one. Every inactive entry uses -1 for all three
        // indexes.
        this.active = active;
        this.sitViewId = sitViewId;
        this.amountViewId = amountViewId;
        this.chipViewId = chipViewId;
        this.cardsViewId = cardsViewId;
        this.dealerViewId = dealerViewId;
        this.giftViewId = giftViewId;
        this.vipBadgeViewId = vipBadgeViewId;
        this.chairViewId = chairViewId;
        this.freeSitViewId = freeSitViewId;
        this.tableSeatIndex = tableSeatIndex;
        this.shortTableSeatIndex = shortTableSeatIndex;
        this.altSeatIndex = altSeatIndex;
    }

    /**
     * Returns a list of seat layouts for the specified table size.
     * A size of 5 selects the short table, any other size the default one.
     * @param tableSize Size of the table to use.
     * @return List of seat layouts.
     */
    public static SeatLayout[] forTableSize(int tableSize) {
        // Only a size of exactly 5 selects the short table; every other value, including 0 or
        // negative sizes, gets the default layouts. The shared static array is returned, so a
        // caller that writes into it changes it for every later call.
        return (tableSize == 5) ? SHORT_TABLE_LAYOUTS : DEFAULT_LAYOUTS;
    }

    /**
     * Returns a list of seat indexes for the table size.
     * @param tableSize Size of the table to use.
     * @return List of indexes for seats.
     */
    public static int[] indexesForTableSize(int tableSize) {
        // Maps seat numbers 0 to 8 to positions in the matching layout array. On the default
        // table, position 6 is skipped to step over the placeholder. On the short table, -1 marks
        // seats that have no active layout. The shared static array is returned, so writes by a
        // caller persist.
        return (tableSize == 5) ? SHORT_TABLE_SEAT_INDEXES : DEFAULT_SEAT_INDEXES;
    }
}
