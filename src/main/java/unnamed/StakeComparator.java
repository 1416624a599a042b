/*
 * Compares TournamentSummary objects for StakeAdapter's sort; any other type fails the casts.
 */
package unnamed;

import java.util.Comparator;

// orders tournaments by ascending buy-in
final class StakeComparator implements Comparator {

	StakeComparator(StakeAdapter adapter) {
	}

	@Override
	public final int compare(Object left, Object right) {
		TournamentSummary a = (TournamentSummary) left;
		TournamentSummary b = (TournamentSummary) right;
		// Compares rather than subtracts, so long buy-ins cannot overflow an int result.
		return a.buyIn < b.buyIn ? -1 : (b.buyIn < a.buyIn ? 1 : 0);
	}
}
