/*
 * Dialog that lets the user pick one friend from the friends store, leaving out those in the
 * collection given to the constructor. onStart subscribes a change listener, then either fills the
 * grid at once or asks the store to update and shows switcher child 0; each change event refills
 * the grid through updateFriends. The switcher shows child 1 for the grid and child 2 for a text
 * message. Typing in the search field filters the adapter, and a grid click passes the row's item
 * to onFriendSelected, which subclasses extend; onStop removes the listener that onStart
 * registered.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class FriendPickerDialog extends ThemedCloseDialog implements TextWatcher, AdapterView.OnItemClickListener {

	/**
	 * Created once per dialog, so the same instance reaches both registerEvent and
	 * unregisterEvent.
	 */
	private final MessageBusListener friendsListener = new FriendsChangedHandler(this);

	/**
	 * Friends to leave out of the grid; they are matched with contains, so DeskInfo equality
	 * decides what is excluded.
	 */
	private final Collection<DeskInfo> friends;
	
	/**
	 * Package-visible so FriendsChangedHandler can reach the friends store.
	 */
	final com.lannetia.pokerist.GameApplication app;

	private ListFilterAdapter adapter;
	private GridPanelHolder views;

	public FriendPickerDialog(Activity context, Collection<DeskInfo> exclude) {
		super(context);
		friends = exclude;
		app = (GameApplication) context.getApplication();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.new_thread_dialog);
	    // The view holder is built here, so updateFriends and showMessage depend on onCreate
	    // having run first.
	    final GridPanelHolder views = new GridPanelHolder(findViewById(R.id.Root));
	    this.views = views;
	    adapter = new FriendPickerAdapter(this);
	    
		// Keeps the switcher from animating the first child it shows.
		views.getSwitcher().setAnimateFirstView(false);
		views.getGrid().setAdapter(adapter);
		views.getGrid().setOnItemClickListener(this);
		views.getSearchField().addTextChangedListener(this);
	}

	@Override
	protected void onStart() {
	    super.onStart();
	    
	    FriendsStore friendsStore = app.getFriendsStore();
	    // The argument array limits the listener to CHANGED events from this friends store; onStop
	    // must unregister with the same values.
	    app.registerEvent(friendsListener, new Object[]{com.lannetia.pokerist.UpdateEvent.CHANGED, friendsStore});
	    
	    // A loaded store fills the grid now; otherwise the update request's CHANGED event fills it
	    // later, and the loading child is shown meanwhile.
	    if (friendsStore.isLoaded())
	      updateFriends(friendsStore.scheduleTimeout());
	    else {
	      friendsStore.update();
	      ViewAnimator switcher = views.getSwitcher();
	      if (switcher.getDisplayedChild() != 0)
	        switcher.setDisplayedChild(0);
	    }
	}

	/**
	 * Picks one of three outcomes. An empty input shows the no-friends text. When every friend is
	 * in the exclude collection (for example three friends, all excluded), it shows the
	 * no-friends-to-chat text. Otherwise the remaining friends go to the adapter and the grid
	 * child is shown.
	 */
	void updateFriends(Collection<DeskInfo> friendList) {
    	if (friendList.isEmpty())
  	      showMessage(R.string.You_don_t_have_any_friends);
  	    else {
	      final Collection<DeskInfo> exclude = friends;
	      ArrayList<DeskInfo> result = new ArrayList<DeskInfo>();
	      Iterator<DeskInfo> it = friendList.iterator();
	      DeskInfo item = null;
	    	
	      while (it.hasNext()) {
	        item = it.next();
	        if (!exclude.contains(item))
	          result.add(item);
	      }
    	
	      if (result.isEmpty())
	        showMessage(R.string.no_friends_to_chat);
	      else {
	        adapter.setItems(result);

		    ViewAnimator switcher = views.getSwitcher();
		    if (switcher.getDisplayedChild() != 1)
		      switcher.setDisplayedChild(1);
		  }
  	    }
	}

	private void showMessage(int messageId) {
	  views.getTitle().setText(messageId);

	  ViewAnimator switcher = views.getSwitcher();
	  if (switcher.getDisplayedChild() != 2)
	    switcher.setDisplayedChild(2);
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    // Same listener, event and store as the registration in onStart.
	    app.unregisterEvent(friendsListener, com.lannetia.pokerist.UpdateEvent.CHANGED, app.getFriendsStore());
	}

	/**
	 * The base behaviour only closes the dialog; NewThreadDialog calls it and then opens a
	 * conversation.
	 */
	protected void onFriendSelected(DeskInfo friend) {
		dismiss();
	}

	@Override
	public void afterTextChanged(Editable text) {
		// Refilters on each edit using the whole current text.
		adapter.setFilter(text.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// The cast relies on the adapter holding the DeskInfo items that updateFriends supplied.
		onFriendSelected((DeskInfo) parent.getItemAtPosition(index));
	}

}
