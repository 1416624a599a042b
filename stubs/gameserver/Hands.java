package gameserver;

// Texas hold'em hand values: the best five of a player's cards and the board. A card is suit * 16 + rank
// (suit 1-4 as the client's CardSuit, rank 2-14 as its CardRank); a hand's rank is the client's HandRank.
final class Hands {
    static final int ROYAL_FLUSH = 2;
    static final int STRAIGHT_FLUSH = 3;
    static final int FOUR_OF_A_KIND = 4;
    static final int FULL_HOUSE = 5;
    static final int FLUSH = 6;
    static final int STRAIGHT = 7;
    static final int THREE_OF_A_KIND = 8;
    static final int TWO_PAIRS = 9;
    static final int PAIR = 10;
    static final int HIGH_CARD = 11;

    static final class Best {
        final long score;
        final int rank;
        final int[] cards;

        Best(final long score, final int rank, final int[] cards) {
            this.score = score;
            this.rank = rank;
            this.cards = cards;
        }
    }

    private Hands() {
    }

    static Best best(final int[] own, final int[] board) {
        final int[] all = new int[own.length + board.length];
        System.arraycopy(own, 0, all, 0, own.length);
        System.arraycopy(board, 0, all, own.length, board.length);
        if (all.length <= 5) {
            return value(all);
        }
        Best best = null;
        for (int mask = 0; mask < 1 << all.length; mask++) {
            if (Integer.bitCount(mask) == 5) {
                final int[] five = new int[5];
                for (int i = 0, k = 0; i < all.length; i++) {
                    if ((mask & 1 << i) != 0) {
                        five[k++] = all[i];
                    }
                }
                final Best v = value(five);
                if (best == null || v.score > best.score) {
                    best = v;
                }
            }
        }
        return best;
    }

    // the value of up to five cards
    static Best value(final int[] cards) {
        final int[] count = new int[15];
        boolean flush = cards.length == 5;
        for (final int c : cards) {
            count[c % 16]++;
            flush &= c / 16 == cards[0] / 16;
        }
        int straightHigh = 0;
        for (int high = 14; cards.length == 5 && high >= 5 && straightHigh == 0; high--) {
            boolean all = true;
            for (int r = high; r > high - 5; r--) {
                all &= count[r == 1 ? 14 : r] == 1;
            }
            if (all) {
                straightHigh = high;
            }
        }
        // the ranks, those there are most of first, then the higher first
        final int[] order = new int[cards.length];
        int k = 0;
        for (int n = 4; n >= 1; n--) {
            for (int r = 14; r >= 2; r--) {
                if (count[r] == n) {
                    for (int i = 0; i < n; i++) {
                        order[k++] = r;
                    }
                }
            }
        }
        final int most = order.length > 0 ? count[order[0]] : 0;
        final int second = order.length > most ? count[order[most]] : 0;
        int category;
        if (straightHigh > 0 && flush) {
            category = 8;
        }
        else if (most == 4) {
            category = 7;
        }
        else if (most == 3 && second == 2) {
            category = 6;
        }
        else if (flush) {
            category = 5;
        }
        else if (straightHigh > 0) {
            category = 4;
        }
        else if (most == 3) {
            category = 3;
        }
        else if (most == 2 && second == 2) {
            category = 2;
        }
        else if (most == 2) {
            category = 1;
        }
        else {
            category = 0;
        }
        long score = category;
        for (int i = 0; i < 5; i++) {
            final int r;
            if (category == 8 || category == 4) {
                r = i == 0 ? straightHigh : 0;
            }
            else {
                r = i < order.length ? order[i] : 0;
            }
            score = score * 15 + r;
        }
        final int[] rankOf = { HIGH_CARD, PAIR, TWO_PAIRS, THREE_OF_A_KIND, STRAIGHT, FLUSH, FULL_HOUSE, FOUR_OF_A_KIND, STRAIGHT_FLUSH };
        final int rank = category == 8 && straightHigh == 14 ? ROYAL_FLUSH : rankOf[category];
        return new Best(score, rank, cards.clone());
    }
}
