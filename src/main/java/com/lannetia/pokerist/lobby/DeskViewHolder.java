/*
 * Created once per desk view in DeskAdapter's createDesk and stored as that view's tag; bind sets
 * the table and reads the views back each time the desk is reused. The views stay fixed for the
 * holder's life; only the table changes.
 */
package com.lannetia.pokerist.lobby;

import android.view.View;
import android.widget.TextView;

import unnamed.AvatarSlotHolder;
import unnamed.TableSettings;

// The views of a desk of the lobby's gallery and the table it shows
final class DeskViewHolder {
    private final TextView seatsLabel;
    private final AvatarSlotHolder[] slots;
    private final View tableView;
    private final View closeButton;
    private TableSettings table;

    DeskViewHolder(TextView seatsLabel, AvatarSlotHolder[] slots, View tableView, View closeButton) {
        this.seatsLabel = seatsLabel;
        this.slots = slots;
        this.tableView = tableView;
        this.closeButton = closeButton;
    }

    final View getTableView() {
        return tableView;
    }

    final View getCloseButton() {
        return closeButton;
    }

    final TableSettings getTable() {
        return table;
    }

    final void setTable(TableSettings table) {
        this.table = table;
    }

    final TextView getSeatsLabel() {
        return seatsLabel;
    }

    /**
     * The index must be from 0 to the slot count minus one; any other index makes the array access
     * throw.
     */
    final AvatarSlotHolder getSlot(int index) {
        return slots[index];
    }
}
