/*
 * Builds and shows the game screen's dialogs (errors, exit confirmation, invitations, the
 * cross-login prompt, the stores, settings and the stake picker) and runs the play-now table
 * search. The search is guarded by playNowPending. playNowWithStake and playNowAtTable set it when
 * they send a request. The PlayNowEvent handler clears it, or onTableJoinFailed does when a
 * WrappedException arrives. While the flag is set, further play-now calls do nothing, and one
 * GameProgressDialog made in the constructor serves as the wait indicator.
 */
package com.lannetia.pokerist;

import com.lannetia.pokeristPitaya.R;

import de.greenrobot.event.EventBus;
import unnamed.ChipsStoreTabFactory;
import unnamed.GoldStoreTabFactory;
import unnamed.NotEnoughChipsDialog;
import unnamed.Invitation;
import unnamed.PlayNowEvent;
import unnamed.PlayerProperties;
import unnamed.SettingsKeys;
import unnamed.BaseDialog;
import unnamed.PlayerInfoDialog;
import unnamed.GameProgressDialog;
import unnamed.ShootoutEnterDialog;
import unnamed.TournamentSummary;
import unnamed.TournamentEnterDialog;
import unnamed.WrappedException;

public final class GameDialogs {

    /**
     * Checks gold against buy-in plus fee. For example, a buy-in of 1000 and a fee of 100 need
     * 1100, so a player with 1050 gold gets the not-enough dialog for 1100. Only the buy-in is
     * sent to the server as the stake. A call made while a search is pending is ignored without
     * any feedback.
     */
    static void playNowWithStake(final GameDialogs dialogs, final TournamentSummary option) {
        final PlayerProperties player = dialogs.application.getPlayer();
        final long required = option.buyIn + option.fee;
        if (player.getGoldAmount() < required) {
            new NotEnoughChipsDialog(dialogs.activity, required).show();
        } else {
            final long stake = option.buyIn;
            if (!dialogs.playNowPending) {
                if (!dialogs.activity.getScreen().canOpenGame()) {
                    dialogs.showErrorMessage(R.string.error_can_not_open_game);
                } else {
                    dialogs.showWaitTimed(R.string.Searching_table);
                    // The flag is set before the request is sent, so a second tap cannot start
                    // another search.
                    dialogs.playNowPending = true;
                    dialogs.application.getProtocolClient().tournamentPlayNow(stake, new ResultReloadCallback(dialogs));
                }
            }
        }
    }

    /**
     * Dismisses through dismissSafely, the same call stopWaitIndicator makes; dismissWaitIndicator
     * uses plain dismiss instead.
     */
    public final void hideWaitIndicator() {
        if (this.waitDialog != null) {
            this.waitDialog.dismissSafely();
        }
    }

    /**
     * Shows the indicator through showDelayed, whereas showWaitTimed uses showImmediately.
     */
    public final void showWaitMessage(final int stringResId) {
        if (this.waitDialog != null) {
            this.waitDialog.showDelayed(stringResId);
        }
    }

    public final void showWaitTimed(final int stringResId) {
        if (this.waitDialog != null) {
            this.waitDialog.showImmediately(stringResId);
        }
    }

    public final void dismissWaitIndicator() {
        if (this.waitDialog != null) {
            this.waitDialog.dismiss();
        }
    }

    public final void stopWaitIndicator() {
        if (this.waitDialog != null) {
            this.waitDialog.dismissSafely();
        }
    }

    /**
     * Shows the chips store as a fragment tagged "BuyChips" and returns the shown instance.
     */
    public final ChipsStoreTabFactory createBuyChipsDialog() {
        final ChipsStoreTabFactory dialog = new ChipsStoreTabFactory(activity);
        dialog.showFragment(this.activity.getSupportFragmentManager(), "BuyChips");
        return dialog;
    }

    public final GoldStoreTabFactory createBuyGoldDialog() {
        final GoldStoreTabFactory dialog = new GoldStoreTabFactory(this.activity);
        dialog.showFragment(this.activity.getSupportFragmentManager(), "BuyGold");
        return dialog;
    }

    public final void showCannotSitError() {
        final BaseDialog dialog = new BaseDialog(this.activity);
        dialog.setTitle(R.string.Error);
        dialog.setMessage(R.string.Cannot_sit_to_table);
        dialog.setPositiveButton(R.string.OK, new DismissClickListener(this));
        dialog.show();
    }

    public final void showCloseWindowsError() {
        final BaseDialog dialog = new BaseDialog(this.activity);
        dialog.setTitle(R.string.Error);
        dialog.setMessage(R.string.Please_close_at_least_one_window);
        dialog.setPositiveButton(R.string.OK, new DismissClickListener(this));
        dialog.show();
    }

    /**
     * Differs from showErrorDialog only in the OK listener: AcceptActionListener here,
     * DeclineActionListener there.
     */
    public final void showErrorMessage(final int stringResId) {
        final BaseDialog dialog = new BaseDialog(this.activity);
        dialog.setTitle(R.string.Error);
        dialog.setMessage(stringResId);
        dialog.setPositiveButton(R.string.OK, new AcceptActionListener(this));
        dialog.show();
    }

    public final void showErrorDialog(final int stringResId) {
        final BaseDialog dialog = new BaseDialog(this.activity);
        dialog.setTitle(R.string.Error);
        dialog.setMessage(stringResId);
        dialog.setPositiveButton(R.string.OK, new DeclineActionListener(this));
        dialog.show();
    }

    /**
     * A num of 1 or 2 picks the one-desk or two-desk warning; any other value leaves the dialog
     * with only its title. EXIT goes to FinishActivityClickListener and Cancel just dismisses.
     */
    public final void showExitConfirm(final int num) {
        final BaseDialog dialog = new BaseDialog(this.activity);
        dialog.setTitle(R.string.exit_game_alert);
        if (num == 1) {
            dialog.setMessage(R.string.exit_warning_one_desk);
        } else if (num == 2) {
            dialog.setMessage(R.string.exit_warning_two_desks);
        }
        dialog.setPositiveButton(R.string.EXIT, new FinishActivityClickListener(this));
        dialog.setNegativeButton(R.string.Cancel, BaseDialog.DISMISS_LISTENER);
        dialog.show();
    }

    /**
     * Accept hands the invitation on to ConfirmRequestClickListener, and bindInvitation fills the
     * dialog from the same invitation.
     */
    public final void showInvitation(final Invitation info) {
        final BaseDialog dialog = new PlayerInfoDialog(this.activity);
        dialog.setPositiveButton(R.string.Accept, new ConfirmRequestClickListener(this, info));
        dialog.setNegativeButton(R.string.Ignore, new CancelClickListener(this));
        ((PlayerInfoDialog)dialog).bindInvitation(info);
        dialog.show();
    }

    public final void showCrossLoginDialog() {
        final BaseDialog dialog = new BaseDialog(this.activity);
        // Touching outside does not close this dialog, so the user has to pick Restore or Sign
        // out; a back-press cancel still reaches CancelDialogListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(R.string.Connected_from_another_device);
        dialog.setMessage(R.string.crosslogin_message);
        dialog.setPositiveButton(R.string.Restore, new RetryClickListener(this));
        dialog.setNegativeButton(R.string.Sign_out, new SignOutClickListener(this));
        dialog.setOnCancelListener(new CancelDialogListener(this));
        dialog.show();
    }

    public final void showSettings() {
        new SettingsKeys(this.activity).show(this.activity.getSupportFragmentManager(), "Settings");
    }

    public final void showInfoDialog() {
        new ShootoutEnterDialog(this.activity).show();
    }

    public final void showPlayNowDialog() {
        final TournamentEnterDialog dialog = new TournamentEnterDialog(this.activity);
        // Seeds the picker with the application's winners data and the player's current gold; the
        // chosen option goes to DialogSelectionListener.
        dialog.setStakes(this.application.getWinners(), this.application.getPlayer().getGoldAmount());
        dialog.setButton(R.string.Play_Now, new DialogSelectionListener(this));
        dialog.show();
    }

    /**
     * Uses the same guard and order as playNowWithStake, but skips the gold check and asks for a
     * specific game id, with ErrorReloadCallback as the callback.
     */
    public final void playNowAtTable(final int gameId) {
        if (!this.playNowPending) {
            if (!this.activity.getScreen().canOpenGame()) {
                this.showErrorMessage(R.string.error_can_not_open_game);
            } else {
                this.showWaitTimed(R.string.Searching_table);
                this.playNowPending = true;
                this.application.getProtocolClient().tournamentPlayNowTable(gameId, new ErrorReloadCallback(this));
            }
        }
    }

    // Only a play now request that is still pending takes the result.
    public final void onEventMainThread(final PlayNowEvent event) {
        // The flag is cleared first, so a late duplicate event is dropped. A failed result only
        // removes the wait indicator.
        if (!this.playNowPending) {
            return;
        }
        this.playNowPending = false;
        this.dismissWaitIndicator();
        if (event.isSuccess()) {
            this.activity.getScreen().handleResult(event.getResult());
        }
    }

    /**
     * Ends the pending search: clears the flag so play-now works again, closes the indicator and
     * tells the user no table was found.
     */
    final void onTableJoinFailed() {
        this.playNowPending = false;
        this.stopWaitIndicator();
        BaseDialog.show(this.activity, R.string.Cannot_sit_to_table, R.string.Tables_not_found);
    }

    /**
     * Any WrappedException that arrives while a search is pending is treated as a failed table
     * join.
     */
    public final void onEventMainThread(final WrappedException event) {
        if (this.playNowPending) {
            this.onTableJoinFailed();
        }
    }

    final GameApplication application;
    /**
     * True from sending a play-now request until its outcome. It is package-private so the static
     * playNowWithStake can read and set it.
     */
    boolean playNowPending;
    final BaseGameActivity activity;
    private final GameProgressDialog waitDialog;

    /**
     * The activity's application must be a GameApplication, or the cast throws ClassCastException.
     */
    public GameDialogs(final BaseGameActivity activity) {
        this.activity = activity;
        this.application = (GameApplication)activity.getApplication();
        this.waitDialog = new GameProgressDialog(this.activity);
    }

}
