/*
 * An empty package-private class with no members or behaviour.
 */
package unnamed;

final class EmptyMarker {}
