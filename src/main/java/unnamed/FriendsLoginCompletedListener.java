/*
 * Reloads the fragment's friends when the app message bus reports a completed login.
 */
package unnamed;

final class FriendsLoginCompletedListener implements MessageBusListener {
    private FriendsFragment owner;

    FriendsLoginCompletedListener(FriendsFragment fragment) {
        owner = fragment;
    }

    @Override
    final public boolean handle(Object[] event) {
        owner.reloadFriends();

        return false;
    }
}
