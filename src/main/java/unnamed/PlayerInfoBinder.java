/*
 * Keeps an AvatarNameHolder showing one player's nick, chip total, gold and avatar. setPlayer
 * moves three message bus subscriptions and the EventBus registration from the old player to the
 * new one, then writes the current values. As updates arrive, the binder listeners call back into
 * setNick, setAmount and setGoldAmount. A PlayerRefreshEvent rebinds the holder to the
 * application's own player.
 */
package unnamed;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;
import de.greenrobot.event.EventBus;

public final class PlayerInfoBinder
{

    private final GameApplication app;
    private final AvatarNameHolder holder;
    /**
     * Last player passed to setPlayer. Its keys are used for unregistering, so it must be the same
     * object that was registered.
     */
    private PlayerProperties currentPlayer;

    private final MessageBusListener nickListener = new NickBinderListener(this);

    private final MessageBusListener amountListener = new AmountBinderListener(this);

    private final MessageBusListener goldAmountListener = new GoldAmountBinderListener(this);

    final void setNick(String nick) {
        holder.getName().setText(nick);
    }

    final void setAmount(long amount) {
        holder.getTitle().setText(CoinFormat.formatMoney(amount));
    }

    final void setGoldAmount(long amount) {
        // Gold is shown through the _d_coins string with CoinFormat.formatNumber, while chips use
        // CoinFormat.formatMoney.
        holder.getSubtitle().setText(app.getResources().getString(R.string._d_coins, CoinFormat.formatNumber(amount)));
    }

    public final void setPlayer(PlayerProperties player) {
        PlayerProperties oldPlayer = currentPlayer;
        if (player != oldPlayer || player == null || !player.equals(oldPlayer))
        {
            // The old keys are unregistered first so that listeners for the previous player stop
            // writing into this holder.
            if (oldPlayer != null)
            {
                app.unregisterEvent(nickListener, new Object[] { "setNick", oldPlayer, MessageBus.WILDCARD });
                app.unregisterEvent(amountListener, new Object[] { "setAmount", oldPlayer, MessageBus.WILDCARD });
                app.unregisterEvent(goldAmountListener, new Object[] { "setGoldAmount", oldPlayer, MessageBus.WILDCARD });
                EventBus.getDefault().unregister(this);
            }
            if (player != null) {
                app.registerEvent(nickListener, new Object[] { "setNick", player, MessageBus.WILDCARD });
                app.registerEvent(amountListener, new Object[] { "setAmount", player, MessageBus.WILDCARD });
                app.registerEvent(goldAmountListener, new Object[] { "setGoldAmount", player, MessageBus.WILDCARD });
                EventBus.getDefault().register(this);
            }
        }
        // Values are rewritten even when the player is unchanged, so rebinding the same player
        // still refreshes the text and the avatar.
        if (player != null) {
            setNick(player.getNick());
            setAmount(player.getTotalAmount());
            setGoldAmount(player.getRealAmount());
            int playerId = player.getId();
            String imageUrl = player.getAvatarHash();
            holder.getAvatar().setImage(playerId, imageUrl);
        }
        currentPlayer = player;
    }

    public PlayerInfoBinder(AvatarNameHolder holder) {
        this.holder = holder;
        this.app = (GameApplication) holder.getAvatar().getContext().getApplicationContext();
    }

    public final void onEvent(PlayerRefreshEvent event) {
        setPlayer(app.getPlayer());
    }
}
