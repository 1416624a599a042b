/*
 * Indexes the login session's gift and property groups by type id. When gift transactions come
 * from the session, seats or a player, it copies the matching catalog item's data into each one.
 * The no-argument constructor gives an empty catalog with rate 0.
 */
package com.lannetia.pokerist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GiftTransaction;
import unnamed.Item;
import unnamed.ItemGroup;
import unnamed.MainXmlHandler;
import unnamed.PlayerProperties;
import unnamed.Seat;

// The gifts and properties on sale, as the login answer lists them. A gift or property that a player holds
// comes from the server with its type only: the catalog fills in its name, picture and value.
public final class ItemCatalog {

    private final List giftGroups;
    private final List propertyGroups;
    private final float rate;
    /**
     * Keyed by boxed type id; the values come from both gift and property groups.
     */
    private final Map items = new HashMap();

    public ItemCatalog() {
        this.giftGroups = new ArrayList();
        this.propertyGroups = new ArrayList();
        // With no session, the rate is 0 and no items are indexed, so addGift changes nothing.
        this.rate = 0.0f;
    }

    public ItemCatalog(final MainXmlHandler session) {
        this.giftGroups = session.getEvents();
        this.propertyGroups = session.getExtras();
        this.rate = session.getAmount();
        index(this.giftGroups);
        // Properties are indexed after gifts, so a property sharing a type id with a gift replaces
        // it in the map.
        index(this.propertyGroups);
    }

    private void index(final List groups) {
        for (int i = 0; i < groups.size(); ++i) {
            final List groupItems = ((ItemGroup)groups.get(i)).getItems();
            for (int j = 0; j < groupItems.size(); ++j) {
                final Item item = (Item)groupItems.get(j);
                // When type ids repeat, the last item put wins.
                this.items.put(Integer.valueOf(item.getTypeId()), item);
            }
        }
    }

    public final List getGiftGroups() {
        return this.giftGroups;
    }

    public final List getPropertyGroups() {
        return this.propertyGroups;
    }

    // the part of a gift's price that selling it gives back
    public final float getRate() {
        return this.rate;
    }

    public final void setPlayer(final PlayerProperties player) {
        track(player);
    }

    public final void track(final Seat[] seats) {
        for (int i = 0; i < seats.length; ++i) {
            // Empty seats are null and are skipped.
            if (seats[i] != null) {
                track(seats[i]);
            }
        }
    }

    /**
     * Fills in both the player's getProperties list and their getPropertyList.
     */
    public final void track(final PlayerProperties player) {
        track(player.getProperties());
        track(player.getPropertyList());
    }

    public final void track(final List transactions) {
        for (int i = 0; i < transactions.size(); ++i) {
            addGift((GiftTransaction)transactions.get(i));
        }
    }

    public final void setActions(final List actions) {
        track(actions);
    }

    public final void addGift(final GiftTransaction gift) {
        final Item item = (Item)this.items.get(Integer.valueOf(gift.getTypeId()));
        // An unknown type id leaves the transaction as the server sent it.
        if (item != null) {
            gift.copyFrom(item);
        }
    }
}
