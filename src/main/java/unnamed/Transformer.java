/*
 * Maps one object to another through its single apply method.
 */
package unnamed;

public interface Transformer {
    Object apply(final Object obj);
}
