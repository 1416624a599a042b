/*
 * Drives the main player info panel: nickname, chips, gold, level, progress, status, location,
 * avatar and a strip of four action thumbnails. onPlayerUpdated fills every view from the new
 * player, then moves six message bus subscriptions keyed by that player; their listeners call the
 * package-private setters to apply live changes. Click listeners and load callbacks read the
 * shared fields app, viewHolder, iconProvider, activity and player directly. The EventBus
 * registration made in the constructor lasts until onDetach, which also drops the current player's
 * subscriptions.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;
import de.greenrobot.event.EventBus;

public final class PlayerInfoPresenter
	extends PlayerPresenter
{
    final GameApplication app;

    final PlayerInfoViewHolder viewHolder;

    final com.lannetia.pokerist.game.PlayerInfoIcons iconProvider;

    final BaseGameActivity activity;

    /**
     * Each listener is created once and reused, so the same instance can later be unregistered
     * under the same key.
     */
    private final MessageBusListener statusListener = new StatusListener(this);

    private final MessageBusListener nickListener = new NickListener(this);

    private final MessageBusListener amountListener = new AmountListener(this);

    private final MessageBusListener goldAmountListener = new GoldAmountListener(this);

    private final MessageBusListener levelListener = new LevelListener(this);

    private final MessageBusListener tnlListener = new TnlListener(this);

    public PlayerInfoPresenter(BaseGameActivity activity, ViewGroup infoLayout, int styleRes)
    {
        this.activity = activity;
        this.app = (GameApplication) activity.getApplicationContext();
        iconProvider = new com.lannetia.pokerist.game.PlayerInfoIcons(activity);

        viewHolder = new PlayerInfoViewHolder(infoLayout, styleRes);
        ImageStripHolder thumbnails = viewHolder.getThumbnails();
        // Thumbnail roles: image2 carries the add or remove friend icon, image4 posts a
        // PropertyInfoEvent, image1 runs the chips check and image3 posts a UserInfoEvent. Each
        // listener reads presenter.player at click time.
        thumbnails.getImage2().setOnClickListener(new AvatarClickListener(this));

        thumbnails.getImage4().setOnClickListener(new AddFriendClickListener(this));

        thumbnails.getImage1().setOnClickListener(new InviteClickListener(this));

        thumbnails.getImage3().setOnClickListener(new ProfileClickListener(this));

        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // player stays null until the first setPlayer; in that case there are no subscriptions to
        // drop.
        if (player != null) {
            unbindEvents(player);
        }
        EventBus.getDefault().unregister(this);
    }

    void setStatus(String status) {
        TextView descriptionView = viewHolder.getDescription();
        // An empty or null status removes the view from the layout with GONE, whereas the gold
        // view below uses INVISIBLE and keeps its space.
        if (TextUtils.isEmpty(status)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(status);
        }
    }

    void setNick(String nick) {
        viewHolder.getNickname().setText(nick);
    }

    void setAmount(long amount) {
        viewHolder.getChips().setText(CoinFormat.formatMoney(amount));
    }

    void setGoldAmount(Long amount) {
        TextView goldView = viewHolder.getGold();
        // The boxed parameter lets GoldAmountListener pass null through, which hides the view
        // without collapsing the layout.
        if (amount == null) {
            goldView.setVisibility(View.INVISIBLE);
        } else {
            goldView.setVisibility(View.VISIBLE);
            goldView.setText(app.getResources().getString(R.string._d_coins, CoinFormat.formatNumber(amount)));
        }
    }

    void setLevel(int level) {
        viewHolder.getLevel().setText(app.getResources().getString(R.string.Level___d, level));
    }

    void setTnl(float tnl) {
        ProgressBar progressBar = viewHolder.getProgress();
        // tnl is a fraction of the bar. For example, with a max of 100 and tnl 0.456, the cast
        // truncates 45.6 to 45.
        progressBar.setProgress((int) (progressBar.getMax() * tnl));
    }

    @Override
    public final void onPlayerUpdated(PlayerProperties newPlayer, PlayerProperties oldPlayer) {
        String location;
        int locationViewVisibility;

        setStatus(newPlayer.getStatus());
        setNick(newPlayer.getNick());
        setAmount(newPlayer.getTotalAmount());
        setGoldAmount(newPlayer.getAmount());
        setLevel(newPlayer.getLevel());
        setTnl(newPlayer.getTnl());

        String country = newPlayer.getCountry();
        String city = newPlayer.getCity();
        // Location appears only when both country and city are non-empty. For example, country "X"
        // and city "Y" give the Location_ text followed by " [X] Y". Otherwise the text is cleared
        // and the view is made INVISIBLE.
        if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(city)) {
            location = String.format("%s [%s] %s", app.getResources().getText(R.string.Location_), country,city);
            locationViewVisibility = View.VISIBLE;
        } else {
            location = null;
            locationViewVisibility = View.INVISIBLE;
        }
        TextView locationView = viewHolder.getLocation();
        locationView.setText(location);
        locationView.setVisibility(locationViewVisibility);

        int playerId = newPlayer.getId();
        String imageUrl = newPlayer.getAvatarHash();
        viewHolder.getAvatar().setImage(playerId, imageUrl);

        ImageStripHolder thumbnails = viewHolder.getThumbnails();
        PlayerProperties currentPlayer = app.getPlayer();
        // Ids are compared here rather than equals, so the strip is hidden for the own player even
        // if the two objects differ.
        if (currentPlayer.getId() == newPlayer.getId()) {
            thumbnails.getContainer().setVisibility(View.GONE);
        } else {
            thumbnails.getContainer().setVisibility(View.VISIBLE);
            // AvatarClickListener disables image2 while a load is pending, so switching to another
            // player re-enables it here.
            thumbnails.getImage2().setEnabled(true);
            // Friend state picks the icon. A player in the friends store gets the remove icon and
            // the image3 button; anyone else gets the add icon, and image3 is hidden.
            if (needsAvatarRefresh(currentPlayer, newPlayer)) {
                thumbnails.getImage2().setImageDrawable(iconProvider.getRemoveFriendIcon());
                thumbnails.getImage3().setVisibility(View.VISIBLE);
            } else {
                thumbnails.getImage2().setImageDrawable(iconProvider.getAddFriendIcon());
                thumbnails.getImage3().setVisibility(View.GONE);
            }
        }

        // Old keys are dropped before new ones are added, so listeners bound to the previous
        // player stop updating these views. On the first call oldPlayer is null.
        if (oldPlayer != null) {
            unbindEvents(oldPlayer);
        }
        
        app.registerEvent(statusListener, new Object[] { "setStatus", newPlayer, MessageBus.WILDCARD});
        app.registerEvent(nickListener, new Object[] { "setNick", newPlayer, MessageBus.WILDCARD });
        app.registerEvent(amountListener, new Object[] { "setAmount", newPlayer, MessageBus.WILDCARD });
        app.registerEvent(goldAmountListener, new Object[] { "setGoldAmount", newPlayer, MessageBus.WILDCARD });
        app.registerEvent(levelListener, new Object[] { "setLevel", newPlayer, MessageBus.WILDCARD });
        app.registerEvent(tnlListener, new Object[] { "setTnl", newPlayer, MessageBus.WILDCARD });
    }

    private void unbindEvents(PlayerProperties player)
    {
        // Mirrors the six keys built in onPlayerUpdated, with the player object in the second slot
        // and MessageBus.WILDCARD in the third.
        app.unregisterEvent(statusListener, new Object[] { "setStatus", player, MessageBus.WILDCARD });
        app.unregisterEvent(nickListener, new Object[] { "setNick", player, MessageBus.WILDCARD });
        app.unregisterEvent(amountListener, new Object[] { "setAmount", player, MessageBus.WILDCARD });
        app.unregisterEvent(goldAmountListener, new Object[] { "setGoldAmount", player, MessageBus.WILDCARD });
        app.unregisterEvent(levelListener, new Object[] { "setLevel", player, MessageBus.WILDCARD });
        app.unregisterEvent(tnlListener, new Object[] { "setTnl", player, MessageBus.WILDCARD });
    }

    /**
     * Returns true only when the player is someone else and the friends store contains them. For
     * example, own id 7 against id 7 gives false without consulting the store, while 7 against 9
     * returns the store's answer.
     */
    final boolean needsAvatarRefresh(PlayerProperties currentPlayer, PlayerProperties player) {
        int currentShootoutLevel = currentPlayer.getId();
        if (currentShootoutLevel != player.getId()) {
            return app.getFriendsStore().contains(player);
        } else {
            return false;
        }
    }

    public final void onEventMainThread(PlayerElement event) {
        PlayerProperties player = event.getPlayerInfo();
        // Ids are matched, so an event about another player leaves the strip alone. A match puts
        // the strip in the friend state and re-enables image2 after AvatarClickListener disabled
        // it.
        if (player.getId() == this.player.getId()) {
            ImageStripHolder thumbnails = viewHolder.getThumbnails();

            ImageView addFriendButton = thumbnails.getImage2();
            addFriendButton.setImageDrawable(iconProvider.getRemoveFriendIcon());
            addFriendButton.setEnabled(true);

            thumbnails.getImage3().setVisibility(View.VISIBLE);
        }
    }
}
