/*
 * On a failed friends update, replaces the fragment's rows with an empty list, so the fragment
 * shows its empty message.
 */
package unnamed;

import java.util.Collections;

final class FailureListener implements MessageBusListener {
    private FriendsFragment owner;

    FailureListener(FriendsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final boolean handle(Object[] event) {
        owner.setItems(Collections.emptyList());

        return false;
    }
}
