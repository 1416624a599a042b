/*
 * Editor-action handler for the search field. It starts searches with the same guards, id check
 * and callback as the search button, and decides which key events trigger a search.
 */
package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class SearchEditorListener implements TextView.OnEditorActionListener {
    private SearchFragment owner;

    SearchEditorListener(SearchFragment fragment) {
        owner = fragment;
    }

    @Override
    final public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean eventConsumed;

        // A key event that is not ACTION_DOWN (value 0) is left unconsumed, so a hardware Enter
        // starts only one search. A null event, as soft-keyboard actions send, goes ahead.
        if ((keyEvent != null) && (keyEvent.getAction() != 0)) {
            eventConsumed = false;
        } else {
            owner.hideKeyboard(textView);
            String inputText = textView.getText().toString();
            final SearchFragment searchFragment = owner;
            final SearchFragment owner = this.owner;
            final FriendSearchHolder views = owner.views2;

            if (views != null) {
                View searchButton = views.getSearchButton();

                // Same guards as the click path: the text must be non-empty, no search may be
                // running and the button must be enabled.
                if (!TextUtils.isEmpty(inputText) && !searchFragment.searching && searchButton.isEnabled()) {
                    searchFragment.searching = true;
                    searchButton.setEnabled(false);
                    owner.showChild(1);

                    ValueListener callback = new SearchResponseHandler(owner, views);
                    ProtocolClient loginManager = owner.app.getProtocolClient();
                    long id = PlayerInfo.parseId(inputText);
                    long linkNumber = id / 100L;

                    // A positive id whose last two digits equal checkDigit of the rest is searched
                    // by that rest, so 123456 searches 1234. Otherwise the search is by name, with
                    // 20 as the second argument.
                    if (id > 0L && PlayerInfo.checkDigit(linkNumber) == (id % 100L)) {
                        loginManager.findUsersById(linkNumber, callback);
                    } else {
                        loginManager.findUsersByName(inputText, 20, callback);
                    }
                }
            }

            // The action is consumed even when no search starts, so the editor does no further
            // default handling of it.
            eventConsumed = true;
        }

        return eventConsumed;
    }
}
