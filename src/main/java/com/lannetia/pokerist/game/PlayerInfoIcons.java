package com.lannetia.pokerist.game;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lannetia.pokeristPitaya.R;

import unnamed.ThemeUtils;

/**
 * Player info icons resolved from theme attributes.
 */
public final class PlayerInfoIcons {

    /**
     * Icons are resolved once in the constructor and never change afterwards.
     */
    private final Drawable chatBlockedIcon;

    private final Drawable chatUnblockedIcon;

    private final Drawable addFriendIcon;
    private final Drawable removeFriendIcon;

    private final Drawable sendChipsIcon;
    private final Drawable transferMoneyIcon;

    /**
     * Initializes the icons from theme attributes.
     * @param context Context to use.
     */
    public PlayerInfoIcons(Context context) {
        // The attribute order here must match the array indexes read below.
        Drawable[] icons = ThemeUtils.getDrawables(
                context.getTheme(),
                R.attr.playerInfoChatBlocked,
                R.attr.playerInfoChatUnblocked,
                R.attr.playerInfoAddFriend,
                R.attr.playerInfoRemoveFriend,
                R.attr.playerInfoSendChips,
                R.attr.playerInfoTransferMoney);

        // Indexes 0 to 5 follow the attribute order above; reordering either side swaps icons
        // between getters.
        chatBlockedIcon = icons[0];
        chatUnblockedIcon = icons[1];
        addFriendIcon = icons[2];
        removeFriendIcon = icons[3];
        sendChipsIcon = icons[4];
        transferMoneyIcon = icons[5];
    }

    /**
     * Returns the chat blocked icon.
     */
    public final Drawable getChatBlockedIcon() {
        return chatBlockedIcon;
    }

    /**
     * Returns the chat unblocked icon.
     */
    public final Drawable getChatUnblockedIcon() {
        return chatUnblockedIcon;
    }

    /**
     * Returns the add friend icon.
     */
    public final Drawable getAddFriendIcon() {
        return addFriendIcon;
    }

    /**
     * Returns the remove friend icon.
     */
    public final Drawable getRemoveFriendIcon() {
        return removeFriendIcon;
    }

    /**
     * Returns the send chips icon.
     */
    public final Drawable getSendChipsIcon() {
        return sendChipsIcon;
    }

    /**
     * Returns the transfer money icon.
     */
    public final Drawable getTransferMoneyIcon() {
        return transferMoneyIcon;
    }
}
