/*
 * Handles the reply to a friend lookup by id. On success, the first player in the parsed list
 * becomes the popup's friend and the popup is shown.
 */
package unnamed;

final class FriendStatusListener implements ValueListener {
   private FriendStatusPopup friendPopup;

   FriendStatusListener(FriendStatusPopup friendPopup) {
      this.friendPopup = friendPopup;
   }

   @Override
   public final void accept(Response response) {
      if(response.isOk) {
         PlayerListParser playerList = (PlayerListParser)response.body;
         // A missing or empty list leaves the popup unshown. Any players after the first are
         // ignored.
         if(playerList != null && playerList.getPlayers().length > 0) {
            this.friendPopup.friend = playerList.getPlayers()[0];
            this.friendPopup.activity.getOverlay().showPopup(this.friendPopup);
         }
      }

   }
}
