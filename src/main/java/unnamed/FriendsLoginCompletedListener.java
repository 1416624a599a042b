package unnamed;

final class FriendsLoginCompletedListener implements ResponseListener2 {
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
