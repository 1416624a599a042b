/*
 * Turns the shared PlayerButton1 into an Edit button with a gear icon whenever the shown player
 * equals the application's own player. Clicking it posts a profile-open event.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

public final class EditButtonPresenter extends PlayerPresenter
{

    private final View.OnClickListener clickListener;
    private final TextView editButton;
    /**
     * Read once at construction; every later comparison uses this captured object.
     */
    private final PlayerProperties ownPlayer;

    public EditButtonPresenter(View button)
    {
        this.editButton = (TextView) button.findViewById(R.id.PlayerButton1);
        clickListener = new EditClickListener(this);
        ownPlayer = ((GameApplication) button.getContext().getApplicationContext()).getPlayer();
    }

    @Override
    protected final void onPlayerUpdated(PlayerProperties newPlayer, PlayerProperties oldPlayer) {
        // For any other player nothing is touched, so the button keeps whatever text, listener and
        // enabled state it had before.
        if (newPlayer.equals(ownPlayer)) {
            editButton.setText(R.string.Edit);
            editButton.setEnabled(true);
            editButton.setOnClickListener(clickListener);
            editButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gear_button, 0);
        }
    }

}
