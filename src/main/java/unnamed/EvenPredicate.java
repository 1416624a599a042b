/*
 * Accepts even Integers such as 4 or -2; other types fail the cast.
 */
package unnamed;

final class EvenPredicate implements Predicate {

	@Override
	public final boolean test(final Object value) {
		return ((Integer) value).intValue() % 2 == 0;
	}
}
