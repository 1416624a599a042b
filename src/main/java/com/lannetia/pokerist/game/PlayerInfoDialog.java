/*
 * Dialog that shows one player's profile summary and the action icons for that player. bindPlayer
 * stores the player in selectedPlayer and fills every view. The listener classes in this package
 * read selectedPlayer, host, application and the icon set through package-visible fields, so
 * bindPlayer must run before any icon is tapped. Icons 2 to 4 get fixed listeners in the
 * constructor, icon 5 is rewired on each bind, and the caller sets icon 1 through
 * setActionListener.
 */
package com.lannetia.pokerist.game;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.widget.AutoResizeTextView;
import com.lannetia.pokerist.widget.EmojiTextView;
import com.lannetia.pokeristPitaya.R;

import unnamed.CoinFormat;
import de.greenrobot.event.EventBus;
import unnamed.PlayerProperties;
import unnamed.PlayerSummaryHolder;
import unnamed.PlayerUpdatedEvent;
import unnamed.PropertyGridPage;
import unnamed.TableSettings;
import unnamed.ThemedCloseDialog;

public final class PlayerInfoDialog
extends ThemedCloseDialog
implements View.OnClickListener {
    final GameApplication application;
    final GameDeskFragment host;
    /**
     * Null until bindPlayer runs; replaced on each bindPlayer call.
     */
    PlayerProperties selectedPlayer;
    final PlayerSummaryHolder viewHolder;
    final PlayerInfoIcons actionButtons;
    private final TableSettings playerData;
    /**
     * Checked and updated for per-player chat blocking by bindPlayer and
     * FavoriteToggleClickListener.
     */
    final BlockChatDialog listener;
    private final PropertyGridPage rankAdapter;
    /**
     * Supplied by the caller and attached to icon 5 only when the dialog shows the local player.
     */
    private final View.OnClickListener actionClickListener;
    /**
     * Attached to icon 5 when another player is shown.
     */
    private final View.OnClickListener chatClickListener = new ChatOpenClickListener(this);

    public PlayerInfoDialog(GameDeskFragment $host, GameApplication $application, TableSettings $extra, BlockChatDialog $service, View.OnClickListener $listener) {
        // The host fragment must be attached, because its activity is the dialog's context.
        super($host.getActivity());
        this.application = $application;
        this.host = $host;
        this.playerData = $extra;
        this.listener = $service;
        this.actionClickListener = $listener;
        // The layout is set first so that the Root lookup below can find the view.
        this.setContentView(R.layout.player_info_dialog);
        this.viewHolder = new PlayerSummaryHolder(this.findViewById(R.id.Root));
        this.rankAdapter = new PlayerRankAdapter(this, this.host.getGameActivity(), this.application, false);
        this.actionButtons = new PlayerInfoIcons($host.getGameActivity());
        ActionClickListener $actionListener = new ActionClickListener(this);
        this.viewHolder.getIcon2().setOnClickListener($actionListener);
        FavoriteToggleClickListener $muteListener = new FavoriteToggleClickListener(this);
        this.viewHolder.getIcon3().setOnClickListener($muteListener);
        FriendToggleClickListener $friendListener = new FriendToggleClickListener(this);
        this.viewHolder.getIcon4().setOnClickListener($friendListener);
    }

    @Override
    protected final void onCreate(Bundle $savedState) {
        super.onCreate($savedState);
        // onSelect receives the inflated root once, when the dialog is created.
        this.rankAdapter.onSelect(this.viewHolder.getRoot());
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Registered only while the dialog is started; EventBus delivers to onEventMainThread on
        // the main thread.
        EventBus.getDefault().register(this);
        this.rankAdapter.onShow();
    }

    @Override
    protected final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        this.rankAdapter.onHide();
    }

    public final void bindPlayer(PlayerProperties $result) {
        this.selectedPlayer = $result;
        this.rankAdapter.setPlayer($result);
        Resources $r = this.host.getResources();
        String $nick = $result.getNick();
        EmojiTextView $title = this.viewHolder.getNickname();
        $title.setText($nick);
        $title.setSelected(true);
        this.viewHolder.getSubtitle().setText($r.getString(R.string.Level___d, $result.getLevel()));
        // getTnl is used as a fraction of the bar: with a max of 100 and a value of 0.35 the bar
        // shows 35, and the cast truncates.
        this.viewHolder.getProgress().setProgress((int)(this.viewHolder.getProgress().getMax() * $result.getTnl()));
        AutoResizeTextView $chips = this.viewHolder.getAmount();
        // The chip total is shown only when getIngame is non-null; otherwise the field is cleared.
        if ($result.getIngame() != null) {
            $chips.setText(CoinFormat.formatMoney($result.getTotalAmount()));
        } else {
            $chips.setText(null);
        }
        TextView $rank = this.viewHolder.getLevel();
        // The location needs both parts; country X and city Y give "[X] Y".
        if ($result.getCountry() == null || $result.getCity() == null) {
            $rank.setText(null);
        } else {
            $rank.setText(String.format("[%s] %s", $result.getCountry(), $result.getCity()));
        }
        this.viewHolder.getAvatar().setImage($result.getId(), $result.getAvatarHash());
        // For another player, both toggles are enabled and show the current block and friend
        // state. For the local player they are dimmed and disabled, with default icons.
        if (!$result.equals(this.application.getPlayer())) {
            boolean $mute = this.listener.isPlayerBlocked(this.selectedPlayer.getId());
            boolean $isFriend = this.application.getFriendsStore().contains($result);
            // The follow button is enabled only outside tournaments.
            this.setFollowButton(false, !this.playerData.isTournament());
            this.setFirstButtonImage($mute ? this.actionButtons.getChatBlockedIcon() : this.actionButtons.getChatUnblockedIcon(), true, true);
            this.setSecondButtonImage($isFriend ? this.actionButtons.getRemoveFriendIcon() : this.actionButtons.getAddFriendIcon(), true, true);
        } else {
            this.setFollowButton(true, !this.playerData.isTournament());
            this.setFirstButtonImage(this.actionButtons.getChatUnblockedIcon(), true, false);
            this.setSecondButtonImage(this.actionButtons.getAddFriendIcon(), true, false);
        }
    }

    /**
     * The last flag both enables the third icon and picks full opacity (255) or dimmed (64).
     */
    private void setFirstButtonImage(Drawable $drawable, boolean $visible, boolean $mute) {
        ImageView $icon = this.viewHolder.getIcon3();
        $icon.setVisibility(View.VISIBLE);
        $icon.setImageDrawable($drawable);
        $icon.setAlpha($mute ? 255 : 64);
        $icon.setEnabled($mute);
    }

    /**
     * Package-visible so BuddyStatusListener can reset the friend icon after a removal.
     */
    final void setSecondButtonImage(Drawable $drawable, boolean $visible, boolean $enabled) {
        ImageView $icon = this.viewHolder.getIcon4();
        $icon.setVisibility(View.VISIBLE);
        $icon.setImageDrawable($drawable);
        $icon.setEnabled($enabled);
    }

    /**
     * For the local player, icon 5 shows the transfer icon and runs the caller's action listener.
     * For others it shows the send-chips icon and runs ChatOpenClickListener.
     */
    private void setFollowButton(boolean $isSelf, boolean $enabled) {
        ImageView $icon = this.viewHolder.getIcon5();
        if ($isSelf) {
            $icon.setImageDrawable(this.actionButtons.getTransferMoneyIcon());
            $icon.setOnClickListener(this.actionClickListener);
        } else {
            $icon.setImageDrawable(this.actionButtons.getSendChipsIcon());
            $icon.setOnClickListener(this.chatClickListener);
        }
        $icon.setAlpha($enabled ? 255 : 64);
        $icon.setEnabled($enabled);
    }

    public final PlayerProperties getSelectedPlayer() {
        return this.selectedPlayer;
    }

    public final void setActionListener(View.OnClickListener $actionListener) {
        this.viewHolder.getIcon1().setOnClickListener($actionListener);
    }

    /**
     * Refreshes the amount only when the dialog shows the local player. The null check covers an
     * update that arrives before bindPlayer.
     */
    public final void onEventMainThread(PlayerUpdatedEvent $event) {
        if (this.selectedPlayer != null && this.selectedPlayer.equals(this.application.getPlayer())) {
            this.viewHolder.getAmount().setText(CoinFormat.formatMoney($event.getPlayer().getTotalAmount()));
        }
    }
}
