/*
 * A four-second popup showing a friend's nickname and avatar. requestFriendStatus starts a lookup
 * by id, and its listener stores the first player found and shows the popup, which calls
 * inflateContent to fill the view. The avatar comes from the app's image cache when it is there.
 * Otherwise a callback is registered and a request is dispatched, so the bitmap arrives later.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.image.AvatarCache;
import com.lannetia.pokeristPitaya.R;

public final class FriendStatusPopup extends Popup {
   /**
    * Package-visible so that the avatar callback can set the bitmap once it arrives.
    */
   ImageView avatarView;
   /**
    * Set by the lookup listener, and must be non-null before inflateContent runs.
    */
   PlayerProperties friend;
   private final ValueListener friendListener = new FriendStatusListener(this);
   private final MessageBusListener avatarCallback = new AvatarImageCallback(this);
   private final GameApplication app;

   public FriendStatusPopup(BaseGameActivity activity, GameApplication app) {
      super(activity);
      this.app = app;
   }

   @Override
   public final void inflateContent(Context context) {
      this.inflateLayout(R.layout.friend_status_popup);
      View view = this.getContentView();
      this.avatarView = (ImageView)view.findViewById(R.id.Avatar);
      ((TextView)view.findViewById(R.id.NickName)).setText(this.friend.getNick());
      Bitmap bitmap = this.app.getImageProvider().getCachedBitmap(this.friend.getId(), this.friend.getAvatarHash());
      if(bitmap == null) {
         // The callback is registered before the request is dispatched, so a reply that comes
         // during or right after dispatch still finds it listening.
         this.app.registerEvent(this.avatarCallback, new Object[]{Integer.valueOf(this.friend.getId()), MessageBus.WILDCARD, AvatarCache.responseType});
         this.app.dispatchEvent(Integer.valueOf(this.friend.getId()), this.friend.getAvatarHash(), AvatarCache.requestType);
      } else {
         this.avatarView.setImageBitmap(bitmap);
      }

   }

   public final void requestFriendStatus(int friendId) {
      // The id is widened to long for the lookup, and the reply goes to friendListener.
      this.app.getProtocolClient().findUsersById((long)friendId, this.friendListener);
   }

   @Override
   public final long getDuration() {
      return 4000L;
   }
}
