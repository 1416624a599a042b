package unnamed;

/**
 * Made once, with the {@link ServiceLocator}, on the thread that runs the update check;
 * {@link ServiceLocator#manager} being set tells that the thread has been set up.
 */
final class Manager {
}
