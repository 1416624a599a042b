/*
 * Logo fragment that shows a players-online count and opens a dialog when tapped. The count is
 * read from the application's device status when the view is created. After that, each ValueHolder
 * posted on the default EventBus replaces it while the view exists. The dialog's Open button goes
 * to OpenSiteClickListener, with the dialog title string as the address, and Cancel goes to
 * CancelDialogClickListener.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import unnamed.BaseDialog;
import unnamed.ValueHolder;
import de.greenrobot.event.EventBus;

public final class PlayersOnlineLogoFragment extends Fragment implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_menu_logo, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // playersOnlineView must be set before showPlayersOnline runs and before registration,
        // because both paths write to it.
        playersOnlineView = (TextView)view.findViewById(R.id.PlayersOnlineCount);
        GameApplication application = (GameApplication)getActivity().getApplication();
        int playersOnline = application.getDeviceStatus();
        showPlayersOnline(playersOnline);
        view.setOnClickListener(this);

        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Unregistering with the view stops ValueHolder events from writing to a detached
        // TextView.
        EventBus.getDefault().unregister(this);
    }

    public final void onEvent(final ValueHolder newStatus) {
        showPlayersOnline(newStatus.getValue());
    }

    private void showPlayersOnline(int playersOnline)
    {
        // Zero or negative counts clear the text. A count of 1500, for example, shows as 1500, a
        // space, then the players_online string.
        if (playersOnline > 0) {
            String playersOnlineText = Integer.toString(playersOnline) + " " + getString(R.string.players_online);
            playersOnlineView.setText(playersOnlineText);
        }
        else {
            playersOnlineView.setText(null);
        }
    }

    @Override
    public final void onClick(final View view) {
        Context context = getActivity();

        BaseDialog dialog = new BaseDialog(context);
        String title = context.getString(R.string.http___pokerist_com);
        dialog.setTitle(title);
        dialog.setMessage(R.string.Do_you_want_to_open_Pokerist_Club_site_);

        dialog.setPositiveButton(R.string.Open, new OpenSiteClickListener(this, title, context));

        dialog.setNegativeButton(R.string.Cancel, new CancelDialogClickListener(this));
        dialog.show();
    }

    private TextView playersOnlineView;
}
