/*
 * Drives a drop-down filter button. The constructor fills an adapter with the option strings, sets
 * the caption and registers itself for clicks and check changes. A click moves the selection
 * forward by one and wraps to the first option past the end. Each check change copies the chosen
 * option's text onto the button and hands notification to a shared SelectionNotifier runnable,
 * which reports to the SelectionListener only when the index differs from the last one it saw.
 */
package com.lannetia.pokerist.lobby;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import com.lannetia.pokerist.widget.TitledDropDownMenuButton;
import com.lannetia.pokeristPitaya.R;

import unnamed.DimensUtil;

class FilterController implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * A single instance, so removeCallbacks can cancel a report that is still pending before a new
     * one is posted or run.
     */
    private final Runnable notifyRunnable = new SelectionNotifier(this);
    private final String[] options;
    protected final TitledDropDownMenuButton menuButton;
    /**
     * Set by onClick and cleared by onCheckedChanged, which uses it to tell click-driven changes
     * from others.
     */
    protected boolean pendingClick;
    SelectionListener selectionListener;

    private FilterController(TitledDropDownMenuButton menuButton, String[] options, String caption) {
        this.menuButton = menuButton;
        this.options = options;
        menuButton.setTitle(caption);
        ArrayAdapter<String> adapter = new FilterListAdapter(this, this.menuButton.getContext(), R.layout.lobby_filter_list_item);
        for (String s : options) {
            adapter.add(s);
        }
        this.menuButton.setOnClickListener(this);
        this.menuButton.setOnCheckedChangeListener(this);
        this.menuButton.setDropDownWidth(DimensUtil.dpToPixels(100));
        this.menuButton.setAdapter(adapter);
    }

    public FilterController(View parent, int buttonId, String[] options, String caption) {
        this((TitledDropDownMenuButton) parent.findViewById(buttonId), options, caption);
    }

    public void onClick(View v) {
        this.pendingClick = true;
        // Example: with three options and index 2 selected, 3 is passed and selectIndex wraps it
        // to 0.
        selectIndex(this.menuButton.getSelectedIndex() + 1);
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = this.menuButton.getSelectedIndex();
        this.menuButton.setText(this.options[index]);
        this.menuButton.removeCallbacks(this.notifyRunnable);
        // A change caused by a click is reported on the next loop pass
        if (this.pendingClick) {
            this.menuButton.postDelayed(this.notifyRunnable, 0);
            this.pendingClick = false;
            return;
        }
        this.notifyRunnable.run();
    }

    public void selectIndex(int selectedIndex) {
        if (selectedIndex >= this.menuButton.getItemCount()) {
            selectedIndex = 0;
        }
        this.menuButton.selectIndex(selectedIndex);
    }

    public int getSelectedIndex() {
        return this.menuButton.getSelectedIndex();
    }

    public final void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
