/*
 * Search-button handler of SearchFragment. It hides the keyboard, then starts at most one search
 * at a time, and SearchResponseHandler receives the reply. The search is by player id when the
 * typed number passes its check digits and by name otherwise.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class SearchClickListener implements View.OnClickListener {
    private SearchFragment owner;
    private EditText input;

    SearchClickListener(SearchFragment fragment, EditText text) {
        owner = fragment;
        input = text;
    }

    @Override
    public final void onClick(View view) {
        owner.hideKeyboard(input);
        String text = input.getText().toString();
        final SearchFragment owner = this.owner;
        final FriendSearchHolder views = SearchClickListener.this.owner.views2;

        // views2 is null once the fragment's view is destroyed, and then no search starts.
        if (views != null) {
            View searchButton = views.getSearchButton();

            // Empty text, a search already running, or a button still disabled after the last
            // reply each block a new request.
            if (!TextUtils.isEmpty(text) && !owner.searching && searchButton.isEnabled()) {
                owner.searching = true;
                searchButton.setEnabled(false);
                owner.showChild(1);

                ValueListener callback = new SearchResponseHandler(owner, views);
                ProtocolClient loginManager = owner.app.getProtocolClient();
                long id = PlayerInfo.parseId(text);
                long linkNumber = id / 100L;

                // The last two digits are a check value. For a parsed id of 123456, 1234 is
                // searched when checkDigit(1234) equals 56. Any other input, including an id of 0
                // or less, searches by name with 20 passed as the second argument.
                if (id > 0L && PlayerInfo.checkDigit(linkNumber) == (id % 100L)) {
                    loginManager.findUsersById(linkNumber, callback);
                } else {
                    loginManager.findUsersByName(text, 20, callback);
                }
            }
        }

    }
}
