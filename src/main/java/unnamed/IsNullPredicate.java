/*
 * Accepts only null.
 */
package unnamed;

final class IsNullPredicate implements Predicate {

	@Override
	public final boolean test(final Object value) {
		return null == value;
	}
}
