/*
 * Forwards the buddy-list server response to the FriendsStore that sent the request.
 */
package unnamed;

final class FriendsResponseHandler implements ValueListener {
    private FriendsStore owner;

    FriendsResponseHandler(FriendsStore store) {
        owner = store;
    }

    @Override
    final public void accept(Response arg) {
        owner.handleFriendsResult(arg);
    }
}
