package unnamed;

/**
 * Base of the ad records read from the ad store.
 */
abstract class AdBase {
}
