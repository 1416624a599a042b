package unnamed;

import android.content.DialogInterface;

import com.lannetia.pokerist.GameApplication;

// Accept on a friend request: the server makes the two players friends and answers with the new friend's event,
// which goes the way of the other events.
final class AcceptBuddyListener implements DialogInterface.OnClickListener {
    private final PopupHost popupHost;
    private final GameApplication application;
    private final PlayerRecord request;

    AcceptBuddyListener(final PopupHost host, final GameApplication application, final PlayerRecord request) {
        this.popupHost = host;
        this.application = application;
        this.request = request;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The which argument is ignored, so the request is accepted from any button this listener
        // is set on; PlayerEventListener handles the server's answer.
        this.application.getProtocolClient().acceptBuddy(this.request.getRecordId(), new PlayerEventListener(this.popupHost));
    }
}
