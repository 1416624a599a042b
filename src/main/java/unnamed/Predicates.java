/*
 * Shares one non-null predicate and creates type-check predicates on demand.
 */
package unnamed;

public final class Predicates {

	public static final Predicate NOT_NULL;

	static {
		new EvenPredicate();
		new IsNullPredicate();
		NOT_NULL = new NotNullPredicate();
		new FalsePredicate();
		new TruePredicate();
	}

	public static Predicate instanceOf(Class type) {
		return new InstancePredicate(type);
	}
}
