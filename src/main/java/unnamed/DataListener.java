/*
 * Message-bus listener that pushes the store's live friend list into the fragment through setItems
 * whenever the friends store reports a change or an invalidation.
 */
package unnamed;

import java.util.List;

final class DataListener implements MessageBusListener {
    private FriendsFragment owner;

    DataListener(FriendsFragment fragment) {
        owner = fragment;
    }

    @Override
    final public boolean handle(Object[] event) {
        FriendsStore model = owner.app.getFriendsStore();
        List list = model.scheduleTimeout();
        owner.setItems(list);

        return false;
    }
}
