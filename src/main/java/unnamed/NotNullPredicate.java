/*
 * Accepts any value except null.
 */
package unnamed;

final class NotNullPredicate implements Predicate {

	@Override
	public final boolean test(final Object value) {
		return null != value;
	}
}
