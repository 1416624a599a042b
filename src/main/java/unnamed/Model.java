/*
 * Empty public base class; WrappedException extends it.
 */
package unnamed;

public class Model {
}
