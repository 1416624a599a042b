/*
 * Fragment that lists conversation threads from the app's conversation store and opens one through
 * a ListController. onViewCreated wires the clicks, registers five bus listeners plus EventBus,
 * and then either draws the list or shows loading while the store updates; onDestroyView undoes
 * each registration and drops the views. The switcher's child 0 is the list, 1 the loading view
 * and 2 the empty message. Opening a thread clears its unread count, and the friend buttons are
 * shown only for two-player threads. A friend picked before the store loads waits in pendingFriend
 * until the next list update.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class MessagesFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Each listener is created once so that the same instance can be passed to unregisterEvent in
	 * onDestroyView.
	 */
	private final MessageBusListener loginListener = new LoginCompletedHandler(this);
	private final MessageBusListener changedListener = new ConversationsChangedHandler(this);
	private final MessageBusListener updateFailedListener = new UpdateFailedHandler(this);
	private final MessageBusListener updateStartedListener = new UpdateStartedHandler(this);
	private final MessageBusListener invalidatedListener = new InvalidatedHandler(this);

	/**
	 * Friend chosen while the store was still loading; updateList hands it to onFriendSelected and
	 * then clears it.
	 */
	private PlayerProperties pendingFriend;
	/**
	 * The other player of the open two-player thread, or null; the join and profile buttons act on
	 * it.
	 */
	private DeskInfo selectedFriend;
	
	/**
	 * Package-visible so the handler classes can reach the views and the store; set in
	 * onCreateView and cleared in onDestroyView.
	 */
	MessagesViewHolder views;
	com.lannetia.pokerist.GameApplication app;
	ConversationStore store;
	private ListController listController;

	@Override
	public final void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		app = (GameApplication) getActivity().getApplication();
		store = app.getLocalCache();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedState) {
		views = new MessagesViewHolder(inflater, container, false);
		return views.getRoot();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedState) {
		super.onViewCreated(view, savedState);
		  
		final com.lannetia.pokerist.GameApplication app = this.app;
		final MessagesViewHolder views = this.views;
		final ConversationStore store = this.store;

		// Starts on the loading child without an animation.
		views.getSwitcher().setAnimateFirstView(false);
		views.getSwitcher().setDisplayedChild(1);
		views.getList().setItemsCanFocus(false);
		views.getList().setOnItemClickListener(this);
		views.getList().setOnItemLongClickListener(this);
		views.getButton1().setOnClickListener(this);
		views.getButton2().setOnClickListener(this);
		views.getAttachment().setOnClickListener(this);

		// Must exist before updateList runs below, because updateList reads its selected thread.
		listController = new ListController(views, app, getActivity());
		
		// The login listener carries no store. The others are keyed to this store, and
		// UPDATE_FAILED also takes a wildcard third value. onDestroyView must pass the same
		// values.
		app.registerEvent(loginListener, new Object[]{com.lannetia.pokerist.AppEvent.LOGIN_COMPLETED});
		app.registerEvent(changedListener, new Object[]{com.lannetia.pokerist.UpdateEvent.CHANGED, store});
		app.registerEvent(updateFailedListener, new Object[]{com.lannetia.pokerist.UpdateEvent.UPDATE_FAILED, store, MessageBus.WILDCARD});
		app.registerEvent(updateStartedListener, new Object[]{com.lannetia.pokerist.UpdateEvent.UPDATE_STARTED, store});
		app.registerEvent(invalidatedListener, new Object[]{com.lannetia.pokerist.UpdateEvent.INVALIDATED, store});
		// Lets EventBus deliver to the onEvent and onEventMainThread methods below.
		EventBus.getDefault().register(this);

		// A loaded store is drawn now; otherwise the update's events redraw the list later.
		if (store.isLoaded())
		  updateList(store.getThreads());
		else {
		  showLoading();
		  store.update();
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		final com.lannetia.pokerist.GameApplication app = this.app;
		app.unregisterEvent(loginListener, com.lannetia.pokerist.AppEvent.LOGIN_COMPLETED);
		app.unregisterEvent(changedListener, com.lannetia.pokerist.UpdateEvent.CHANGED, store);
		app.unregisterEvent(invalidatedListener, com.lannetia.pokerist.UpdateEvent.INVALIDATED, store);
		app.unregisterEvent(updateFailedListener, com.lannetia.pokerist.UpdateEvent.UPDATE_FAILED, store, MessageBus.WILDCARD);
		app.unregisterEvent(updateStartedListener, com.lannetia.pokerist.UpdateEvent.UPDATE_STARTED, store);
		EventBus.getDefault().unregister(this);

		listController.stop();
		
		// Drops the view holder together with the destroyed view hierarchy.
		views = null;
	}

	/**
	 * Replaces the adapter's threads and then picks a row. The default is row 0. While the list
	 * child is showing and a thread is open, the open thread's new position is used. If that
	 * thread is gone, the checked position is used, clamped to the last row: with 4 threads and
	 * checked row 5, or no checked row, row 3 is picked. An empty list shows the empty message
	 * instead. Afterwards the attachment view is shown and any pending friend is handled.
	 */
	void updateList(Collection<MessageThread> items) {
		final ThreadListAdapter adapter = getAdapter();
		adapter.setThreads(items);

		int count = adapter.getCount();
		
		if (count > 0) {
			int index = 0;

			// Keep the currently open thread selected if it is still in the list
			if (views.getSwitcher().getDisplayedChild() == 0) {
				MessageThread selectedThread = listController.getSelectedThread();
				if (selectedThread != null) {
					int id = findPositionById(selectedThread.getId());
					if (id >= 0)
					  index = id;
					else {
						index = views.getList().getCheckedItemPosition();
						count = getAdapter().getCount();
						if ((index >= count) || (index == ListView.INVALID_POSITION))
						  index = count - 1;
					}
				}
			}
			
			selectItem(index);
			showList();
		}
		else {
		  showEmptyMessage(R.string.no_conversations_message);
		}
		
		// Shown again here because showLoading and UpdateFailedHandler hide it.
		views.getAttachment().setVisibility(View.VISIBLE);

		// Handled only after the adapter holds the new threads, so onFriendSelected can search
		// them.
		if (pendingFriend != null) {
		  onFriendSelected(pendingFriend);
		  pendingFriend = null;
		}
	}
	
	/**
	 * Creates the adapter with the player's id on first use and installs it on the list; later
	 * calls return the installed one.
	 */
	private ThreadListAdapter getAdapter()
	{
      ThreadListAdapter adapter = (ThreadListAdapter) views.getList().getAdapter();

      if (adapter == null) {
		adapter = new ThreadListAdapter(app.getPlayer().getId());
		views.getList().setAdapter(adapter);
	  }

	  return adapter;
	}
	
	private void showList() {
	  if (views.getSwitcher().getDisplayedChild() != 0)
	    views.getSwitcher().setDisplayedChild(0);
	}

	void showEmptyMessage(int resId) {
	  if (views.getSwitcher().getDisplayedChild() != 2)
	    views.getSwitcher().setDisplayedChild(2);
	  views.getEmptyText().setText(R.string.no_conversations_message);
	}
	
	/**
	 * Child 1 is the loading view. The attachment and both friend buttons stay hidden until
	 * updateList or updateButtons shows them again.
	 */
	void showLoading() {
	  if (views.getSwitcher().getDisplayedChild() != 1)
	    views.getSwitcher().setDisplayedChild(1);
	  views.getAttachment().setVisibility(View.INVISIBLE);
	  views.getButton1().setVisibility(View.INVISIBLE);
	  views.getButton2().setVisibility(View.INVISIBLE);
	}

	/**
	 * Asks before removing. Remove goes through RemoveFriendClickListener to the server, and
	 * Cancel only closes the prompt. Nothing is shown when the fragment is detached.
	 */
	void confirmRemoveFriend(DeskInfo friend) {
	  FragmentActivity activity = getActivity();
	  if (activity != null) {
	    BaseDialog dialog = new BaseDialog(activity);
	    dialog.setTitle(R.string.Remove_friend);
	    dialog.setMessage(getString(R.string.Do_you_really_want_remove____from_the_list_of_friends_, friend.getNick()));
	    dialog.setPositiveButton(R.string.Remove, new RemoveFriendClickListener(this, friend));
	    dialog.setNegativeButton(R.string.Cancel, new RemoveFriendCancelClickListener(this));
	    dialog.show();
	  }
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int itemIndex,
			long id) {
		openThread(itemIndex);
	}

	/**
	 * Binds the row's chat thread to the controller. A nonzero unread count is zeroed and the
	 * adapter invalidated so the row redraws. The friend buttons are then set from the thread's
	 * players.
	 */
	private void openThread(int itemIndex) {
	     MessageThread location = (MessageThread) views.getList().getItemAtPosition(itemIndex);
	     ConversationStore model = store;
	     
	     listController.bind(model.getChatThread(location));

	     if (location.getUnread() != 0) {
	       location.setUnread(0);
	       ((ThreadListAdapter) views.getList().getAdapter()).notifyDataSetInvalidated();
	     }

	     updateButtons(location.getPlayers());
	}

	/**
	 * Only a two-player thread shows the buttons, and the player at index 1 is taken as the
	 * friend. Join is enabled only when that friend's desk id is not -1.
	 */
	private void updateButtons(ArrayList<DeskInfo> playerList) {
	  if ((playerList.size() <= 2) && (playerList.size() == 2)) {
	    DeskInfo desk = (DeskInfo) playerList.get(1);
	    
        FriendsStore friends = app.getFriendsStore();
        // When the cursor is not at its end after seek, its current entry from the friends store
        // replaces the thread's copy.
        BaseCursor item = Cursors.ofList(friends.scheduleTimeout()).seek(desk);
      
        if (!item.atEnd())
          selectedFriend = (DeskInfo) item.current();
        else
          selectedFriend = desk;

        views.getButton1().setVisibility(View.VISIBLE);
        views.getButton2().setVisibility(View.VISIBLE);
        views.getButton2().setEnabled(selectedFriend.getDeskId() != -1);
	  }
	  else {
	    selectedFriend = null;
	    views.getButton1().setVisibility(View.INVISIBLE);
	    views.getButton2().setVisibility(View.INVISIBLE);
	  }
	}

	@Override
	public void onClick(View v) {
	  switch (v.getId()) {
	  // Acts on the friend captured by updateButtons and does nothing when no two-player thread is
	  // open.
	  case R.id.JoinTableButton: {
		final DeskInfo selectedFriend = this.selectedFriend;
		if (selectedFriend != null)
		  EventBus.getDefault().post(new JoinTableEvent(selectedFriend.getServerName(), selectedFriend.getDeskId()));
		break;
	  }
	  case R.id.NewThreadButton:
	    // The store's participants become the picker's exclude collection, so they are left out of
	    // its grid.
	    Collection<DeskInfo> participants = store.getParticipants();
		new NewThreadDialog(this, getActivity(), participants).show();
	    break;
	  case R.id.ProfileButton:
	    if (selectedFriend != null) {
	      DeskInfo friend = selectedFriend;
	      FragmentActivity activity = getActivity();
	      if (activity != null) {
	        // Show the profile only for a player found in the friends list
	        int id = friend.getId();
	        DeskInfo match = null;
	        // Linear search by id, and the first match wins; no dialog opens when none matches.
	        Iterator iterator = app.getFriendsStore().scheduleTimeout().iterator();
	        while (iterator.hasNext()) {
	          DeskInfo candidate = (DeskInfo) iterator.next();
	          if (candidate.getId() == id) {
	            match = candidate;
	            break;
	          }
	        }
	        if (match != null)
	          new FriendProfileDialog(this, activity, match).show();
	      }
	    }
	    break;
	  }
	}

	/**
	 * Adds the conversation to the store, then checks row 0 and switches to the list child.
	 */
	public final void openConversation(DeskInfo desk) {
	  store.createConversation(desk);
	  selectItem(0);
      showList();
	}

	/**
	 * Checks the row if it is not already checked. It then opens the row unless the row is already
	 * the controller's thread, in which case only the buttons are refreshed. A checked position
	 * past the end gives a null thread, which also leads to openThread.
	 */
	private void selectItem(int id) {
		ListView listView = views.getList();
		if (id != listView.getCheckedItemPosition())
		  listView.setItemChecked(id, true);

		MessageThread thread = (listView.getCheckedItemPosition() < listView.getCount()) ? (MessageThread) listView.getItemAtPosition(id) : null;
		if (thread != listController.getSelectedThread())
		  openThread(id);
		else {
		  thread = (MessageThread) views.getList().getItemAtPosition(id);
          updateButtons(thread.getPlayers());
		}
	}

	/**
	 * Ids that are not in the adapter are ignored.
	 */
	public final void selectItemById(long id) {
	  int itemId = findPositionById(id);
	  if (itemId >= 0)
	    selectItem(itemId);
	}

	/**
	 * Linear scan that compares adapter item ids; it returns -1 when there is no adapter or no
	 * match.
	 */
	private int findPositionById(long id) {
	  ThreadListAdapter adapter = ((ThreadListAdapter) views.getList().getAdapter());
	  if (adapter != null) {
	    int n = adapter.getCount();

	    for (int i = 0; i < n; i++)
		  if (adapter.getItemId(i) == id)
			return i;
	  }
	  
	  return -1;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		MessageThread thread = (MessageThread) parent.getItemAtPosition(position);
		// Returning true consumes the long press, so no item click follows it.
		new ThreadQuickActionsDialog(this, parent.getContext(), false, true, thread).show(view, 0, 0, false);
	    return true;
	}

	/**
	 * While the store is not loaded, shows loading and keeps the friend for updateList. Otherwise
	 * it selects the first thread whose players contain the friend. If there is none, it creates a
	 * conversation, focuses the message input and toggles the soft keyboard unless a hardware
	 * keyboard is exposed.
	 */
	public final void onFriendSelected(PlayerProperties friend) {
		final ConversationStore store = this.store;
		if (!store.isLoaded()) {
		  showLoading();
		  pendingFriend = friend;
		}
		else {
		  ThreadListAdapter adapter = (ThreadListAdapter) views.getList().getAdapter();
		  if (adapter != null) {
			int index, count;
			for (index = 0, count = adapter.getCount(); index < count; ++index)
			  if (((MessageThread) adapter.getItem(index)).getPlayers().contains(friend)) {
				selectItem(index);
				return;
			  }
		  }

		  openConversation((DeskInfo) friend);
		  views.getMessageInput().requestFocusFromTouch();
		  
		  boolean hasHardKeyboard = app.getResources().getConfiguration().hardKeyboardHidden == android.content.res.Configuration.HARDKEYBOARDHIDDEN_NO;
		  if (!hasHardKeyboard) {
		    android.view.inputmethod.InputMethodManager inputManager = (android.view.inputmethod.InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.toggleSoftInput(0, 0);
		  }
		}
	}
	
	/**
	 * Does nothing until getAdapter has installed an adapter.
	 */
	void refreshAdapter() {
		final ThreadListAdapter adapter = (ThreadListAdapter) views.getList().getAdapter();
		if (adapter != null)
		  adapter.notifyDataSetInvalidated();
	}

	/**
	 * EventBus calls onEvent on the posting thread.
	 */
	public void onEvent(ThreadChangedEvent event) {
	  refreshAdapter();
	}

	@Override
	public final void onResume() {
	  super.onResume();
	  app.getTracker().trackPage("/Messages");
	}

	/**
	 * EventBus calls onEventMainThread on the main thread, so view changes are allowed here.
	 */
	public void onEventMainThread(WrappedException event) {
	    showLoading();
	}

	public void onEventMainThread(Model event) {
	    showLoading();
	}

}
