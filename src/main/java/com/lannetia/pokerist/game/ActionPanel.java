/*
 * Switches a four-page flipper of table controls: page 0 when actions are hidden, page 1 for the
 * action buttons, page 2 while waiting and page 3 for a titled message. Each show method changes
 * the flipper page only when that page isn't already displayed. The four check views work as one
 * single-choice group: onClick unchecks the previous box when a different one is clicked.
 * consumeChecked then reads and clears the current choice.
 */
package com.lannetia.pokerist.game;

import android.os.Build;
import android.view.View;
import android.widget.CheckBox;

import com.lannetia.pokeristPitaya.R;

import unnamed.SettingsPanelHolder;

@SuppressWarnings({"UnusedDeclaration"})
public class ActionPanel extends SettingsPanelHolder implements View.OnClickListener {

	// The box clicked last, starting as check B; it is never null, so at most one of the four
	// boxes stays checked.
	private CheckBox checkedBox;

	@SuppressWarnings("ConstantConditions")
	public ActionPanel(final View panelView) {
		super(panelView);
		checkedBox = getCheckB();
		getCheckA().setOnClickListener(this);
		getCheckB().setOnClickListener(this);
		getCheckC().setOnClickListener(this);
		getCheckD().setOnClickListener(this);
	}

	public void dispose() {
	}

	public void hideActions() {
		if (getFlipper().getDisplayedChild() != 0)
			getFlipper().setDisplayedChild(0);
	}

	public void showMessage(final int messageId) {
		if (getFlipper().getDisplayedChild() != 3)
			getFlipper().setDisplayedChild(3);
		getTitleText().setText(messageId);
	}

	public void showWaiting() {
		if (getFlipper().getDisplayedChild() != 2) {
			getFlipper().setDisplayedChild(2);
			// Entering the waiting page clears any choice left from an earlier turn; calling again
			// while already waiting keeps the current choice.
			checkedBox.setChecked(false);
		}
	}

	public void showActions(final boolean canCheck, final boolean canCall, final boolean canRaise) {
		if (getFlipper().getDisplayedChild() != 1)
			getFlipper().setDisplayedChild(1);

		getBtnC().setEnabled(canCall);
		getBtnB().setEnabled(canCheck);
		getBtnD().setEnabled(canRaise);
		getBtnA().setEnabled(true);

		// Below API level 11 a disabled button loses its label and an enabled one gets its label
		// back; newer levels leave the text as it is.
		if (android.os.Build.VERSION.SDK_INT < 11) {
			if (canCall) getBtnC().setText(R.string.Call); else getBtnC().setText(null);
			if (canCheck) getBtnB().setText(R.string.Check); else getBtnB().setText(null);
			if (canRaise) getBtnD().setText(R.string.Raise); else getBtnD().setText(null);
		}
	}

	@Override
	public void onClick(final View v) {
		// A different box unchecks the old one and becomes current; clicking the current box again
		// only toggles that box.
		if (checkedBox != v) {
			checkedBox.setChecked(false);
			checkedBox = (CheckBox) v;
		}
	}

	// Returns the current box's state and unchecks it, so a second call returns false until the
	// user checks it again.
	public final boolean consumeChecked() {
		final boolean checked = checkedBox.isChecked();
		checkedBox.setChecked(false);
		return checked;
	}

	public final int getCheckedId() {
		return checkedBox.getId();
	}
}
