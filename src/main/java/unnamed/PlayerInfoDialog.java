/*
 * BaseDialog showing an inviting player's profile next to a summary of the table they invite to.
 * The constructor inflates player_info into a FrameLayout wrapper so the root can be given
 * wrap-content width and horizontal centring, and caches its child views. bindInvitation fills
 * those views from an Invitation and sets the title and message by table type.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannetia.pokerist.widget.images.AvatarLoaderView;
import com.lannetia.pokeristPitaya.R;

public final class PlayerInfoDialog extends BaseDialog {
    private final TextView nickName;
    private final ProgressBar levelBar;
    private final TextView amountText;
    private final TextView levelText;
    private final AvatarLoaderView avatar;
    private final Drawable defaultAvatar;

    public PlayerInfoDialog(Context context) {
        super(context);
        final FrameLayout frame = new FrameLayout(context);
        // Inflated against the frame so the root gets FrameLayout.LayoutParams, which the cast
        // below depends on; attachToRoot is false, so the root is added by hand.
        final ViewGroup root = (ViewGroup) getLayoutInflater().inflate(R.layout.player_info, frame, false);
        frame.addView(root);
        setView(frame);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        avatar = (AvatarLoaderView) root.findViewById(R.id.Avatar);
        levelText = (TextView) root.findViewById(R.id.Level);
        amountText = (TextView) root.findViewById(R.id.Amount);
        levelBar = (ProgressBar) root.findViewById(R.id.PlayerInfoLevelBar);
        nickName = (TextView) root.findViewById(R.id.NickName);
        // Resolved once from the theme; set as the avatar's background in bindInvitation.
        defaultAvatar = ThemeUtils.getDrawable(context.getTheme(), R.attr.playerDefaultAvatar48Bitmap);
    }

    public final void bindInvitation(final Invitation invitation) {
        final TableSettings table = invitation.getTable();
        final PlayerInfo player = invitation.getPlayer();
        final Resources res = getContext().getResources();

        CharSequence players = res.getText(R.string.Players);

        if (table.isTournament()) {
            // Tournament message on two lines: buy-in plus fee, then the player count.
            String infoString = String.format("%s: %s + %s\n%s: %d", res.getText(R.string.Buy_In_and_Fee), CoinFormat.formatMoney(table.getTnBuyin()), CoinFormat.formatMoney(table.getTnFee()), players, table.countPlayers());
            setMessage(infoString);
            setTitle(R.string.Invitation_to_tournament);
        } else {
            // Cash-table message: the min/max stakes ratio, then the player count.
            String infoString = String.format("%s: %s\n%s: %d", res.getText(R.string.Stakes), CoinFormat.formatRatio(table.getMinBet(), table.getMaxBet()), players, table.countPlayers());
            setMessage(infoString);
            setTitle(R.string.Invitation_to_game);
        }

        avatar.setImage(player.getId(), player.getAvatarHash());
        levelText.setText(Integer.toString(player.getLevel()));
        amountText.setText(CoinFormat.formatMoney(player.getCardsCount()));
        nickName.setText(player.getNick());
        avatar.setBackgroundDrawable(defaultAvatar);

        final ProgressBar progressBar = levelBar;
        final float max = levelBar.getMax();
        // getTnl is scaled by the bar's maximum and truncated: with max 100 and tnl 0.5, progress
        // is (int) 50.0 = 50.
        progressBar.setProgress((int) (player.getTnl() * max));
    }
}
