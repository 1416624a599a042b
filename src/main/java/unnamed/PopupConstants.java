package unnamed;

/**
 * An empty package-private final class with no fields or methods.
 */
final class PopupConstants {}
