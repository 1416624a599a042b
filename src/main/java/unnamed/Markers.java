/*
 * Package-private final class with no members or behaviour.
 */
package unnamed;

final class Markers {
}
