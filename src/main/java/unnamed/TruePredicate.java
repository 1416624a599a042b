/*
 * Accepts every value, null included.
 */
package unnamed;

final class TruePredicate implements Predicate {

	@Override
	public final boolean test(final Object value) {
		return true;
	}
}
