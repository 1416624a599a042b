/*
 * Rejects every value, null included.
 */
package unnamed;

final class FalsePredicate implements Predicate {

	@Override
	public final boolean test(final Object value) {
		return false;
	}
}
