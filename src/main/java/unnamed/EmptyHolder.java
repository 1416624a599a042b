/*
 * Empty class that declares no fields or methods.
 */
package unnamed;

final class EmptyHolder {
}
