/*
 * Single-method test on an arbitrary value, used by the cursor helpers and the stock predicates.
 */
package unnamed;

public interface Predicate {

	boolean test(Object value);
}
