package unnamed;

final class LoginListener2 implements ResponseListener2 {
    private FriendsFragment owner;

    LoginListener2(FriendsFragment fragment) {
        owner = fragment;
    }

    @Override
    final public boolean handle(Object[] event) {
        owner.reloadFriends();

        return false;
    }
}
