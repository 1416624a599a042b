/*
 * Base class for panel presenters: setPlayer stores a changed player and calls onPlayerUpdated
 * with the new and previous values.
 */
package unnamed;

public abstract class PlayerPresenter
{
    protected PlayerProperties player;

    public boolean setPlayer(PlayerProperties newPlayer) {
        boolean updated;
        // newPlayer must be non-null. An equal player returns false without calling the hook.
        if (newPlayer.equals(player)) {
            updated = false;
        } else {
            PlayerProperties oldPlayer = player;
            // player is assigned before the hook runs, so subclasses already see the new player.
            player = newPlayer;
            onPlayerUpdated(newPlayer, oldPlayer);
            updated = true;
        }
        return updated;
    }

    protected abstract void onPlayerUpdated(PlayerProperties newPlayer, PlayerProperties oldPlayer);

    public void onDetach() {
    }
}
