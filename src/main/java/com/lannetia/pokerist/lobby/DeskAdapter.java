/*
 * Feeds the lobby's gallery: position 0 and the last position are create-table buttons, and each
 * position between maps to the item at position minus one, so three tables give five positions.
 * Desk views are built in code and tagged with a DeskViewHolder. bind fills the holder's nine
 * chair slots from a TableSettings, placing seats through SeatLayout and hiding unused chairs. The
 * open and close listeners are shared by every desk and find their table through the view tags set
 * in bind.
 */
package com.lannetia.pokerist.lobby;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannetia.pokerist.game.SeatLayout;
import com.lannetia.pokerist.widget.AvatarView;
import com.lannetia.pokerist.widget.EmojiTextView;
import com.lannetia.pokeristPitaya.R;

import java.util.Collections;
import java.util.List;

import unnamed.AvatarSlotHolder;
import unnamed.CoinFormat;
import unnamed.DimensUtil;
import unnamed.Seat;
import unnamed.TableSettings;

/**
 * The desks of the lobby's gallery: the tables found, between two buttons that create a private table.
 */
final class DeskAdapter extends BaseAdapter {
    /**
     * View types returned by getItemViewType; both must stay below getViewTypeCount, which returns
     * 2.
     */
    private static final int TYPE_ADD = 0;
    private static final int TYPE_DESK = 1;
    /**
     * Chairs built for each desk; bind reads this many entries from the SeatLayout index array.
     */
    private static final int SLOT_COUNT = 9;

    private final Context context;
    private final View.OnClickListener openListener;
    private final View.OnClickListener closeListener;
    /**
     * Elements are cast to TableSettings in getItemId and getView; the empty default still gives
     * two positions.
     */
    private List items = Collections.EMPTY_LIST;
    private boolean seatsVisible = true;

    DeskAdapter(Context context, View.OnClickListener openListener, View.OnClickListener closeListener) {
        this.context = context;
        this.openListener = openListener;
        this.closeListener = closeListener;
    }

    /**
     * Keeps the given list itself and redraws; an empty list leaves only the two create buttons.
     */
    final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    // Whether the desks show the names and chips of their players
    final void setSeatsVisible(boolean seatsVisible) {
        // Does not notify the adapter, so desks already bound keep their look until they are bound
        // again.
        this.seatsVisible = seatsVisible;
    }

    public final int getCount() {
        // Two extra positions for the create buttons; for example 4 tables give 6 positions.
        return items.size() + 2;
    }

    public final Object getItem(int position) {
        // Create buttons have no item; desk positions are shifted by one because of the leading
        // button.
        return getItemViewType(position) == TYPE_ADD ? null : items.get(position - 1);
    }

    public final long getItemId(int position) {
        // -1 for the create buttons, otherwise the table id of the item at position minus one.
        return getItemViewType(position) == TYPE_ADD ? -1L : ((TableSettings) items.get(position - 1)).getTableId();
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Depends on getCount, so with an empty list positions 0 and 1 are both create buttons.
        return position == 0 || position == getCount() - 1 ? TYPE_ADD : TYPE_DESK;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_ADD) {
            // A recycled button is returned as it is, because it has no per-item content to bind.
            return convertView != null ? convertView : createAddButton();
        }
        // Views of the desk type only come from createDesk, so their tag is always a
        // DeskViewHolder.
        View view = convertView != null ? convertView : createDesk();
        bind((DeskViewHolder) view.getTag(), (TableSettings) items.get(position - 1));
        return view;
    }

    private View createAddButton() {
        TextView button = new TextView(context);
        button.setId(R.id.desk_add_button);
        button.setText(R.string.Create_private_table);
        button.setGravity(Gravity.CENTER);
        // 120 by 150 dp, the same height as a desk.
        button.setLayoutParams(new ViewGroup.LayoutParams(DimensUtil.dpToPixels(120), DimensUtil.dpToPixels(150)));
        return button;
    }

    // A table with nine chairs around it, the count of players in the middle and a close button
    private View createDesk() {
        // The chair positions below are computed from these 240 by 150 dp.
        int width = DimensUtil.dpToPixels(240);
        int height = DimensUtil.dpToPixels(150);
        FrameLayout desk = new FrameLayout(context);
        desk.setLayoutParams(new ViewGroup.LayoutParams(width, height));

        View table = new View(context);
        table.setBackgroundColor(Color.DKGRAY);
        // bind tags this view with its table, so the shared open listener can tell which desk was
        // tapped.
        table.setOnClickListener(openListener);
        // A 28 dp inset on every side leaves room around the table for the chairs.
        int tableMargin = DimensUtil.dpToPixels(28);
        FrameLayout.LayoutParams tableParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        tableParams.setMargins(tableMargin, tableMargin, tableMargin, tableMargin);
        desk.addView(table, tableParams);

        TextView seats = new TextView(context);
        seats.setGravity(Gravity.CENTER);
        seats.setTextColor(Color.WHITE);
        desk.addView(seats, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        int slotWidth = DimensUtil.dpToPixels(44);
        int slotHeight = DimensUtil.dpToPixels(56);
        int avatarSize = DimensUtil.dpToPixels(36);
        AvatarSlotHolder[] slots = new AvatarSlotHolder[SLOT_COUNT];
        for (int i = 0; i < SLOT_COUNT; i++) {
            FrameLayout slot = new FrameLayout(context);
            FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(avatarSize, avatarSize, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            slot.addView(new AvatarView(context), avatarParams);
            EmojiTextView name = new EmojiTextView(context);
            name.setTextSize(9);
            name.setSingleLine(true);
            name.setGravity(Gravity.CENTER);
            slot.addView(name, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            TextView chips = new TextView(context);
            chips.setTextSize(9);
            chips.setSingleLine(true);
            chips.setGravity(Gravity.CENTER);
            slot.addView(chips, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            // Chairs on an ellipse, the first one at the bottom
            double angle = Math.PI / 2 + i * 2 * Math.PI / SLOT_COUNT;
            // For i = 0 the angle is π/2, so cos is 0 and sin is 1: x = (240 - 44) / 2 = 98 dp and
            // y = 150 - 56 = 94 dp, the bottom centre. Each next chair is 40 degrees on, going to
            // the left and then up, since screen y grows downwards.
            int x = (int) Math.round((width - slotWidth) / 2.0 * (1 + Math.cos(angle)));
            int y = (int) Math.round((height - slotHeight) / 2.0 * (1 + Math.sin(angle)));
            FrameLayout.LayoutParams slotParams = new FrameLayout.LayoutParams(slotWidth, slotHeight);
            slotParams.leftMargin = x;
            slotParams.topMargin = y;
            desk.addView(slot, slotParams);
            // Slot i is the chair position; bind maps it to a seat through SeatLayout.
            slots[i] = new AvatarSlotHolder(slot);
        }

        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(closeListener);
        int closeSize = DimensUtil.dpToPixels(24);
        // 24 dp square in the top right corner, drawn over the table.
        desk.addView(close, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.RIGHT));

        DeskViewHolder holder = new DeskViewHolder(seats, slots, table, close);
        desk.setTag(holder);
        return desk;
    }

    private void bind(DeskViewHolder holder, TableSettings table) {
        holder.setTable(table);
        // Tags let the shared open and close listeners find the table of the clicked desk.
        holder.getTableView().setTag(table);
        holder.getCloseButton().setTag(table);
        TextView seatsLabel = holder.getSeatsLabel();
        // Bet range on the first line; seated players over places on the second, for example
        // "2/6".
        seatsLabel.setText(CoinFormat.formatRatio(table.getMinBet(), table.getMaxBet()) + "\n" + table.countPlayers() + "/" + table.getPlaces());
        seatsLabel.setVisibility(seatsVisible ? View.VISIBLE : View.INVISIBLE);

        Seat[] seats = table.getSeats();
        // One entry per slot: a seat index, or -1 for a slot not used at this table size.
        int[] indexes = SeatLayout.indexesForTableSize(table.getPlaces());
        for (int i = 0; i < SLOT_COUNT; i++) {
            AvatarSlotHolder slot = holder.getSlot(i);
            int index = indexes[i];
            // Null for an unused slot, an index past the seats array, or a null entry.
            Seat seat = index != -1 && index < seats.length ? seats[index] : null;
            // INVISIBLE, not GONE, so every chair keeps its place on the ellipse.
            slot.getRoot().setVisibility(seat != null ? View.VISIBLE : View.INVISIBLE);
            if (seat != null) {
                slot.getNickname().setText(seat.getNick());
                slot.getAmount().setText(CoinFormat.formatMoney(seat.getBuyIn()));
            }
            // While the desks move only the chairs show; the selected desk then shows its players again
            if (seatsVisible && seat != null) {
                slot.getAvatar().setImage(seat.getId(), seat.getAvatarHash(), 0);
            } else {
                // Clears the avatar, so a recycled desk does not show the previous table's faces.
                slot.getAvatar().setImage(0, null, 0);
            }
            slot.getNickname().setVisibility(seatsVisible ? View.VISIBLE : View.INVISIBLE);
            slot.getAmount().setVisibility(seatsVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
