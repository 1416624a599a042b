/*
 * Application-wide model of the friends list, refreshed through UpdatableModel with a refresh
 * delay of 20000 ms. onUpdate requests the buddy list, and handleFriendsResult replaces the list
 * on success or reports failure with the server message. It also listens on EventBus for
 * online-status changes, incoming player entries and a reset event, and applies them to the same
 * list. Fragments read the list through scheduleTimeout and share its DeskInfo objects, so status
 * changes made here show up in their rows.
 */
package unnamed;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.UpdatableModel;
import com.lannetia.pokerist.UpdateEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import de.greenrobot.event.EventBus;

public final class FriendsStore extends UpdatableModel {
    private final ArrayList friends = new ArrayList();

    public FriendsStore(GameApplication app) {
        super(app);
        setRefreshDelay(20000L);
        EventBus.getDefault().register(this);
    }

    @Override
    public final void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final void onUpdate() {
        app.getProtocolClient().getBuddyList(new FriendsResponseHandler(this));
    }

    protected final void handleFriendsResult(Response response) {
        if (response.isOk) {
            PlayerListParser parser = (PlayerListParser)response.body;
            friends.clear();
            // Replaces the whole list, so entries added locally since the request are dropped.
            friends.addAll(Arrays.asList(parser.getPlayers()));
            notifyChanged();
        } else {
            updateFailed(response.serverMessage);
        }
    }

    public final void addFriend(DeskInfo deskInfo) {
        friends.add(deskInfo);
        // CHANGED is dispatched on the app bus, where listeners such as DataListener pick it up.
        app.dispatchEvent(UpdateEvent.CHANGED, this);
    }

    public final boolean removeFriend(DeskInfo deskInfo) {
        // CHANGED is sent even when nothing was removed; the return value tells callers whether
        // the entry was present.
        boolean removed = friends.remove(deskInfo);
        app.dispatchEvent(UpdateEvent.CHANGED, this);
        return removed;
    }

    /**
     * Returns the live backing list, not a copy, so anyone holding it sees later store changes.
     */
    public final List scheduleTimeout() {
        return friends;
    }

    /**
     * Linear scan that returns the first entry with the given id, or null when nothing matches or
     * the list is empty.
     */
    public final DeskInfo findById(int id) {
        Iterator iterator = friends.iterator();
        DeskInfo desk;

        do {
            if (!iterator.hasNext()) {
                desk = null;
                break;
            }

            desk = (DeskInfo)iterator.next();
        } while (desk.getId() != id);

        return desk;
    }

    public final boolean contains(PlayerProperties properties) {
        return friends.contains(properties);
    }

    public final void onEventMainThread(OnlineStatusXmlHandler eventObj) {
        int id = eventObj.getPlayerId();
        boolean isOnline = eventObj.isOnline();
        Iterator it = friends.iterator();

        while (it.hasNext()) {
            DeskInfo desk = (DeskInfo)it.next();

            // Only the first matching entry is updated and then invalidate() is called; with no
            // match nothing happens.
            if (desk.getId() == id) {
                desk.setOpen(isOnline);
                invalidate();
                return;
            }
        }
    }

    public final void onEventMainThread(PlayerElement playerElement) {
        DeskInfo item = playerElement.getPlayerInfo();
        DeskInfo existingDesk = findById(item.getId());

        // An unknown id is added as a new friend. For a known id, copyTo is called on the stored
        // entry with the incoming one, and CHANGED is dispatched.
        if (existingDesk == null) {
            addFriend(item);
        } else {
            existingDesk.copyTo(item, app.getMessageSource());
            app.dispatchEvent(UpdateEvent.CHANGED, this);
        }
    }

    public final void onEventMainThread(NullCallback event) {
        friends.clear();
        markOutdated();
    }
}
