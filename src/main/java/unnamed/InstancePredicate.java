/*
 * Accepts instances of the given class or its subtypes; null is always rejected by
 * Class.isInstance.
 */
package unnamed;

final class InstancePredicate implements Predicate {

	private Class type;

	InstancePredicate(final Class type) {
		this.type = type;
	}

	@Override
	public final boolean test(final Object value) {
		return type.isInstance(value);
	}
}
