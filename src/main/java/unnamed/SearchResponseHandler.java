/*
 * Receives the reply to one player search and shows either the players found or a not-found
 * message.
 */
package unnamed;

import com.lannetia.pokeristPitaya.R;

import java.util.Arrays;
import java.util.List;

final class SearchResponseHandler implements ValueListener {
    private SearchFragment owner;
    final FriendSearchHolder views;

    SearchResponseHandler(SearchFragment fragment, FriendSearchHolder holder) {
        owner = fragment;
        views = holder;
    }

    @Override
    final public void accept(Response response) {
        // Cleared first, whatever the view state, so a later search is allowed even if the view
        // was destroyed in the meantime.
        owner.searching = false;
        final SearchFragment searchFragment = owner;
        final SearchResponseHandler handler = this;

        if (searchFragment.views != null) {
            Runnable reEnableTask = new ReEnableTask(handler);
            // The button was disabled when the search began and comes back after 1000 ms, which
            // spaces out repeated searches.
            views.getSearchButton().postDelayed(reEnableTask, 1000L);

            if (response.isOk) {
                PlayerListParser parser = (PlayerListParser) response.body;
                List list = Arrays.asList(parser.getPlayers());
                owner.setItems(list);
            } else {
                owner.showMessage(owner.getText(R.string.Not_found));
            }
        }

    }
}
