/*
 * Dialog with a grid of seated players and a toggle for observers, deciding whose chat messages
 * are blocked. The boolean preference SettingBlockChat means block everyone: when it is true at
 * construction, or a PreferenceChangedEvent turns it on, the dealer, every listed player and
 * observers are blocked. Any unblock in the grid and any observer toggle set the preference back
 * to false. The constructor registers with EventBus and bindCloseButton unregisters, so the two
 * have to be paired.
 */
package com.lannetia.pokerist.game;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import de.greenrobot.event.EventBus;
import unnamed.PlayerProperties;
import unnamed.PreferenceChangedEvent;
import unnamed.Seat;
import unnamed.ThemedCloseDialog;

public final class BlockChatDialog extends ThemedCloseDialog implements
        AdapterView.OnItemClickListener {

	private boolean                 observersBlocked;
	private final BaseGameActivity  activity;
	private final BlockListAdapter  adapter;
	private final ImageView         blockButton;
	private final int               playerId;

	public BlockChatDialog(BaseGameActivity activity) {
		super(activity);
		this.activity = activity;
		setContentView(R.layout.chat_block_dialog);
		GameApplication application = (GameApplication) activity
		        .getApplicationContext();

		GridView content = (GridView)findViewById(R.id.Grid);
		blockButton = (ImageView) findViewById(R.id.BlockObservers);
		blockButton.setOnClickListener(this);

		adapter = new BlockListAdapter(content, application.getResources());
		content.setAdapter(adapter);
		content.setSelector(android.R.color.transparent);
		content.setOnItemClickListener(this);

		playerId = application.getPlayer().getId();
		// Must come after the adapter is created, because it resets the adapter's blocked set.
		applyBlockSetting(isBlockChatEnabled());
		EventBus.getDefault().register(this);
	}

	final void bindCloseButton() {
		EventBus.getDefault().unregister(this);
    }

	/**
	 * Only a true value acts; false leaves existing blocks and the observer flag untouched.
	 */
	private void applyBlockSetting(boolean value) {
		if (value) {
			adapter.resetBlocked();
			observersBlocked = true;
			blockButton.setImageResource(R.drawable.poker_block_deny);
		}
	}

	@Override
	final public void onItemClick(AdapterView view, View view2, int position,
	        long id) {
		// True means the player is now blocked; any other result turns block-all off.
		boolean doItemBlocked = adapter.toggleBlocked(position);
		if (!doItemBlocked) {
			clearBlockSetting();
		}
	}

	@Override
	final public void onClick(View v) {
		if (v.getId() == R.id.BlockObservers) {
			observersBlocked = !observersBlocked;
			blockButton
			        .setImageResource(observersBlocked ? R.drawable.poker_block_deny
			                : R.drawable.poker_block_allow);
			// The preference is cleared whichever way the observer toggle moves.
			clearBlockSetting();
		} else {
			super.onClick(v);
		}
	}

	public final void addPlayer(PlayerProperties player) {
		adapter.removePlayer(player);
    }

	public final void setPlayers(PlayerProperties[] players) {
		// The viewer's own id is passed so the adapter leaves it out of the grid.
		adapter.setPlayers(players, isBlockChatEnabled(), playerId);
	}

	public final void onPlayerUpdate(Seat player) {
		// The viewer's own seat never enters the list; the adapter also ignores a player who is
		// already listed.
		if (player.getId() != playerId) {
			adapter.addPlayer(player, isBlockChatEnabled());
		}
	}

	public final boolean isDealerBlocked() {
		return adapter.isDealerBlocked();
	}

	public final boolean isPlayerBlocked(int id) {
		return adapter.isBlocked(id);
	}

	public final boolean isObserversBlocked() {
		return observersBlocked;
	}

	public final void blockPlayer(PlayerProperties player) {
		adapter.blockPlayer(player.getId());
	}

	public final void unblockPlayer(PlayerProperties player) {
		adapter.unblockPlayer(player.getId());
	}

	private boolean isBlockChatEnabled() {
		return activity.getPreferences().getBoolean("SettingBlockChat", false);
	}

	private void clearBlockSetting() {
		SharedPreferences settings = activity.getPreferences();
		// Writes only when the flag is true, so an already false setting causes no commit.
		if (settings.getBoolean("SettingBlockChat", false)) {
			SharedPreferences.Editor edit = settings.edit();
			edit.putBoolean("SettingBlockChat", false);
			edit.commit();
		}
	}

	public final void onEvent(PreferenceChangedEvent pref) {
		if ("SettingBlockChat".equals(pref.getKey())) {
			applyBlockSetting(pref.getEnabled());
		}
	}

}
