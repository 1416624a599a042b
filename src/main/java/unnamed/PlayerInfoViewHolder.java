/*
 * Inflates the player info layout chosen by styleRes into PlayerInfoStub and keeps references to
 * its views for PlayerInfoPresenter. getThumbnails and getDescription are inherited from
 * ExpandableDetailsHolder, which is built on the outer container.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannetia.pokerist.widget.images.AvatarLoaderView;
import com.lannetia.pokeristPitaya.R;

public final class PlayerInfoViewHolder
        extends ExpandableDetailsHolder
{

    private final TextView nicknameView;
    private final TextView chipsView;
    private final TextView goldView;
    private final TextView levelView;
    private final ProgressBar progressBar;
    private final TextView locationView;
    private final AvatarLoaderView avatarView;

    public PlayerInfoViewHolder(View container, int styleRes) {
        super(container);
        ViewStub infoStub = (ViewStub) container.findViewById(R.id.PlayerInfoStub);
        // The layout must be set before inflate. Because the inflated view replaces the stub, the
        // stub is found only by the first holder built over a given container.
        infoStub.setLayoutResource(styleRes);
        View inflatedInfo = infoStub.inflate();

        // These ids are looked up in the inflated view, so every layout passed as styleRes has to
        // contain them; a missing id leaves its field null.
        this.nicknameView = (TextView)inflatedInfo.findViewById(R.id.PlayerNickname);
        this.chipsView = (TextView)inflatedInfo.findViewById(R.id.PlayerAmountChips);
        this.goldView = (TextView)inflatedInfo.findViewById(R.id.PlayerAmountGold);
        this.levelView = (TextView)inflatedInfo.findViewById(R.id.PlayerLevel);

        this.progressBar = (ProgressBar)inflatedInfo.findViewById(R.id.PlayerLevelProgress);

        this.locationView = (TextView)inflatedInfo.findViewById(R.id.PlayerLocation);
        this.avatarView = (AvatarLoaderView)inflatedInfo.findViewById(R.id.PlayerImage);
    }

    public final TextView getNickname() {
        return nicknameView;
    }


    public final TextView getChips() {
        return chipsView;
    }


    public final TextView getGold() {
        return goldView;
    }

    public final TextView getLevel() {
        return levelView;
    }

    public final ProgressBar getProgress() {
        return progressBar;
    }

    public final TextView getLocation() {
        return locationView;
    }

    public final AvatarLoaderView getAvatar() {
        return avatarView;
    }
}
