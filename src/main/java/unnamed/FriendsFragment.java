/*
 * Friends tab built on BaseFriendsFragment and fed from the application's FriendsStore. While the
 * view exists it listens on the app message bus: a completed login reloads, store changes push the
 * store list, and update failures show an empty list. onResume and onPause call requestUpdate on
 * the store with true and false. reloadFriends either uses loaded data at once or shows the
 * loading children and asks the store to update.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.lannetia.pokerist.AppEvent;
import com.lannetia.pokerist.UpdateEvent;
import com.lannetia.pokeristPitaya.R;

import java.util.List;

public final class FriendsFragment extends BaseFriendsFragment {
	private final MessageBusListener loginListener = new FriendsLoginCompletedListener(this);
	private final MessageBusListener dataListener = new DataListener(this);
	private final MessageBusListener failureListener = new FailureListener(this);

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// onCreateView has already set views, so the list can be reset before the base class
		// attaches any surviving adapter.
		views.getListView().reset();
		
		super.onViewCreated(view, savedInstanceState);
		
		views.getFlipper().setDisplayedChild(0);
		views.getTitleText().setText(R.string.You_don_t_have_any_friends);
		
		// onDestroyView repeats each registration with the same arguments to remove it, so the
		// listeners go away with the view.
		app.registerEvent(loginListener, AppEvent.LOGIN_COMPLETED);
		app.registerEvent(dataListener, UpdateEvent.CHANGED, app.getFriendsStore());
		app.registerEvent(dataListener, UpdateEvent.INVALIDATED, app.getFriendsStore());
		app.registerEvent(failureListener, UpdateEvent.UPDATE_FAILED, app.getFriendsStore(), MessageBus.WILDCARD);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		app.unregisterEvent(loginListener, AppEvent.LOGIN_COMPLETED);
		app.unregisterEvent(dataListener, UpdateEvent.CHANGED, app.getFriendsStore());
		app.unregisterEvent(dataListener, UpdateEvent.INVALIDATED, app.getFriendsStore());
		app.unregisterEvent(failureListener, UpdateEvent.UPDATE_FAILED, app.getFriendsStore(), MessageBus.WILDCARD);
	}

	@Override
	public final void onResume() {
		super.onResume();
		app.getFriendsStore().requestUpdate(true);
		// A fresh fragment has no adapter yet and loads once here; later data arrives through
		// dataListener.
		if (!hasAdapter()) {
			this.reloadFriends();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		app.getFriendsStore().requestUpdate(false);
	}

	public final void reloadFriends() {
		FriendsStore model = app.getFriendsStore();

		if (model.isLoaded()) {
			List deskList = model.scheduleTimeout();
			setItems(deskList);
		} else {
			// The loading children (1 on both flippers) are shown only when the list is empty, so
			// existing rows stay visible during a refresh.
			if (views.getListView().getCount() == 0) {
				views.getFlipper().setDisplayedChild(1);
				views.getListFlipper().setDisplayedChild(1);
			}

			model.update();
		}
	}

}
