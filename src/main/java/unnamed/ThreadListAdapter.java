/*
 * List adapter for the message center's thread list. setThreads replaces the backing copy and
 * refreshes the view. getView fills each row with participant names, an unread badge, the age of
 * the last message and an avatar of the first participant who is not the local player. Row views
 * are reused through a holder kept in the view tag, and the checked-state background is built only
 * when a row is first inflated.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lannetia.pokerist.widget.AutoResizeTextView;
import com.lannetia.pokerist.widget.CheckableLinearLayout;
import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ThreadListAdapter extends BaseAdapter {
	private final ArrayList<MessageThread> threads = new ArrayList<>();
	/**
	 * Used to pick which participant's avatar to show.
	 */
	private final int localPlayerId;

	public ThreadListAdapter(int localPlayerId) {
		this.localPlayerId = localPlayerId;
	}

	@Override
	public final int getCount() {
		return threads.size();
	}

	@Override
	public final Object getItem(int position) {
		return threads.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are the thread ids, so a not-yet-created thread reports 0.
		return threads.get(position).getId();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PlayerListItemHolder serverHolder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			serverHolder = new PlayerListItemHolder(inflater.inflate(R.layout.message_center_threads_item, parent, false));
			serverHolder.getRoot().setTag(serverHolder);

			CheckableLinearLayout layout = serverHolder.getRoot();
			Drawable[] drawables = ThemeUtils.getDrawables(
				parent.getContext().getTheme(),
				R.attr.friendListSelectionBackground, R.attr.friendListSelectionForeground
			);
			// The selection background tiles the first theme drawable under the second and is
			// shown only when the row is checked.
			TiledBitmapDrawable tiledDrawable = new TiledBitmapDrawable((BitmapDrawable)drawables[0]);
			LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { tiledDrawable, drawables[1] });
			// LayerDrawable.setOpacity exists from API level 11 onward.
			if (Build.VERSION.SDK_INT >= 11) {
				layerDrawable.setOpacity(PixelFormat.OPAQUE);
			}
			StateListDrawable stateList = new StateListDrawable();
			stateList.addState(new int[] { android.R.attr.state_checked }, layerDrawable);
			// The empty state set matches any state, so it must come after the checked entry;
			// unchecked rows get no background.
			stateList.addState(new int[] { }, null);
			layout.setBackgroundDrawable(stateList);
		} else {
			serverHolder = (PlayerListItemHolder)convertView.getTag();
		}
		MessageThread threadInfo = this.threads.get(position);
		serverHolder.getNickname().setText(joinPlayerNames(threadInfo.getPlayers()));

		// Unread threads get a yellow name and a visible count badge; others revert to white and
		// hide the badge, which matters for recycled rows.
		if (threadInfo.getUnread() > 0) {
			serverHolder.getNickname().setTextColor(Color.YELLOW);
			serverHolder.getStatus().setVisibility(View.VISIBLE);
			serverHolder.getStatus().setText(Integer.toString(threadInfo.getUnread()));
		} else {
			serverHolder.getNickname().setTextColor(Color.WHITE);
			serverHolder.getStatus().setVisibility(View.INVISIBLE);
		}

		ArrayList<ChatMessage> messages = threadInfo.getMessages();
		if (messages.size() > 0) {
			AutoResizeTextView balanceView = serverHolder.getBalance();
			Resources res = parent.getResources();

			ChatMessage lastMessage = messages.get(messages.size() - 1);
			// Age of the newest message. Example: 90 minutes gives minutes 90 and hours 1, so
			// hours_ago with 1; 10 days gives weeks_ago with 10/7 = 1; 40 days gives months_ago
			// with 40/30 = 1.
			long timeDelta = System.currentTimeMillis() - lastMessage.getDate();
			long minutes = timeDelta / 60000;
			long hours = timeDelta / 3600000;
			long days = timeDelta / 86400000;
			balanceView.setText(
					minutes < 2 ? res.getText(R.string.Right_now) :
							minutes < 60 ? res.getString(R.string.minutes_ago, minutes) :
									hours < 24 ? res.getString(R.string.hours_ago, hours) :
											days < 0 ? "" :
													days == 0 ? res.getText(R.string.today) :
															days == 1 ? res.getText(R.string.yesterday) :
																	// по дням до недели
																	days < 7 ? res.getString(R.string.days_ago, days) :
																			// по неделям до месяца
																			days < 31 ? res.getString(R.string.weeks_ago, days/7) :
																					days < 365 ? res.getString(R.string.months_ago, days/30) :
																							res.getString(R.string.years_ago, days/365)
					
			);
		} else {
			// Clears the age text left over from a recycled row.
			serverHolder.getBalance().setText(null);
		}

		ArrayList<DeskInfo> players = threadInfo.getPlayers();
		for (DeskInfo player : players) {
			// Shows the first participant other than the local player; if there is none, setImage
			// is not called.
			if (player.getId() != localPlayerId) {
				serverHolder.getAvatar().setImage(player.getId(), player.getAvatarHash());
				break;
			}
		}

		return serverHolder.getRoot();
	}

	private static String joinPlayerNames(List<DeskInfo> players) {
		int playerCount = players.size();
		// Index 0 is skipped whenever there are two or more players, e.g. [A, B, C] gives "B, C";
		// one player gives that name, and an empty list gives null.
		if (playerCount == 1) {
			return players.get(0).getNick();
		} else if (playerCount == 2) {
			return players.get(1).getNick();
		} else if (playerCount > 2) {
			StringBuilder nameBuilder = new StringBuilder();
			nameBuilder.append(players.get(1).getNick());
			for (int playerIndex = 2; playerIndex < playerCount; ++playerIndex) {
				nameBuilder.append(", ").append(players.get(playerIndex).getNick());
			}
			return nameBuilder.toString();
		} else {
			return null;
		}
	}

	public final void setThreads(Collection<MessageThread> list) {
		this.threads.clear();
		this.threads.addAll(list);
		this.notifyDataSetChanged();
	}
}
