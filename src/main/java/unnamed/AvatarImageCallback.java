/*
 * Receives an avatar bitmap for a FriendStatusPopup and shows it in that popup's avatar view.
 */
package unnamed;

import android.graphics.Bitmap;

final class AvatarImageCallback implements MessageBusListener {
   private FriendStatusPopup friendPopup;

   AvatarImageCallback(FriendStatusPopup friendPopup) {
      this.friendPopup = friendPopup;
   }

   @Override
   public final boolean handle(Object[] args) {
      // The bitmap is the second argument. A null bitmap leaves the view unchanged, and true is
      // returned either way.
      Bitmap bitmap = (Bitmap)args[1];
      if(bitmap != null) {
         this.friendPopup.avatarView.setImageBitmap(bitmap);
      }

      return true;
   }
}
