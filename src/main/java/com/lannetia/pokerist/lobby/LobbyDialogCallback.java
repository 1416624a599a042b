/*
 * Clears the lobby's pending dialog field whatever the result. Then, only for an OK result while
 * the lobby is active, it shows each item keyed "Lobby.Dialog" through BannerPositioner and stamps
 * the last dialog time.
 */
package com.lannetia.pokerist.lobby;

import unnamed.BannerPositioner;
import unnamed.ContentCallback;
import unnamed.ContentItem;
import unnamed.ContentResult;

// Shows the lobby's dialog from the loaded content
final class LobbyDialogCallback implements ContentCallback {
    private final Lobby lobby;

    LobbyDialogCallback(Lobby lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void onResult(ContentResult status, Object result) {
        // Cleared before the status check, so a failed or late load does not leave the field set.
        this.lobby.disclaimerDialog = null;
        if (status == ContentResult.OK && !this.lobby.isInactive()) {
            for (ContentItem item : (ContentItem[]) result) {
                if ("Lobby.Dialog".equals(item.getKey())) {
                    // A static field, so the time is shared across lobby instances.
                    Lobby.lastDialogTime = System.currentTimeMillis();
                    BannerPositioner.show(this.lobby, item);
                }
            }
        }
    }
}
