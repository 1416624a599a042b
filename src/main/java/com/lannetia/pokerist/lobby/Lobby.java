/*
 * Runs the poker lobby screen: a stake or bet selector, four table filters, and a gallery of
 * tables with a text message that can take its place. The filters are restored from preferences
 * when the view is built and saved back in enableHint. searchTables turns the filter positions and
 * the selected stake into a server request, and setFriendTables or updateFriendTables load the
 * results into friendTables and the gallery. One Handler runs the click unlock and two refresh
 * runnables, and postRefresh keeps at most one refresh pending. onCreate must run before
 * onCreateView, because the view setup switches on lobbyMode and reads the player stored there.
 */
package com.lannetia.pokerist.lobby;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.StackGameActivity;
import com.lannetia.pokerist.PlayerInfoPanel;
import com.lannetia.pokerist.game.SeatLayout;
import com.lannetia.pokerist.widget.ItemClickListener;
import com.lannetia.pokerist.widget.ItemContainer;
import com.lannetia.pokerist.widget.ItemTapListener;
import com.lannetia.pokerist.widget.MyAbsSpinner;
import com.lannetia.pokerist.widget.RoomsContainer;
import com.lannetia.pokerist.widget.commonview.Anchor;
import com.lannetia.pokerist.widget.commonview.thumbnail.SchemeType;
import com.lannetia.pokerist.widget.commonview.thumbnail.SelectEvent;
import com.lannetia.pokerist.widget.commonview.thumbnail.ThumbnailsSchemeView;
import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseDialog;
import unnamed.AvatarSlotHolder;
import unnamed.CoinFormat;
import unnamed.ConnectionHolder;
import unnamed.ContentRequest;
import unnamed.DimensUtil;
import unnamed.MessageBus;
import unnamed.EventsView;
import unnamed.HintsDialog;
import unnamed.PlayerProperties;
import unnamed.ProtocolClient;
import unnamed.MessageBusListener;
import unnamed.Seat;
import unnamed.StatsTracker;
import unnamed.TableSettings;

import de.greenrobot.event.EventBus;

/**
 * Implements both gallery listener interfaces so the desk and stake galleries can deliver their
 * clicks to onItemClick, onSelectionCleared and onAddDeskClick.
 */
public class Lobby extends BaseGameFragment implements ItemTapListener, ItemClickListener
{
    /**
     * Used to keep the lobby dialog from being shown again within 30 minutes.
     */
    static long lastDialogTime;


	// Values sent to the server for each position of the filters
	private static final int[] speedFilterValues = {-1, 0, 1};
	/**
	 * Each array is indexed by its FilterController's selected index, so its order must match the
	 * caption arrays built in onCreateView (for seats: Any, 5, 9 maps to 0, 5, 9).
	 */
	private static final int[] seatsFilterValues = {0, 5, 9};
	/**
	 * Position 0 (Not VIP) sends 2, position 1 (VIP) sends 1, and position 2 (Any tables) sends 0.
	 * Players who are not VIP are forced to position 2.
	 */
	private static final int[] vipFilterValues   = {2, 1, 0};

    /**
     * Created in onCreateView, then unregistered and set to null in onDestroyView.
     */
    PlayerInfoPanel tableControls;

	private Animation upperPanelShowAnim;
	Animation upperPanelHideAnim;
	View upperPanel;
	private FilterController sitsFilter;
	private FilterController speedFilter;
	private FilterController fullFilter;
	private FilterController vipFilter;
	/**
	 * Read once in onCreate and holds one of MODE_STAKE, MODE_CASH or MODE_BET. It chooses the
	 * stake adapter, the search request and the stake used for new private tables.
	 */
	private int lobbyMode;
	/**
	 * Non-null from the moment maybeShowDialog starts a load. While it is set, no second load
	 * starts. onDestroyView cancels it and sets it to null.
	 */
	ContentRequest disclaimerDialog;

	/**
	 * Holds Long items from StakeValuesAdapter in stake mode and Integer items from StakeAdapter
	 * in bet mode. It is hidden in cash mode. searchTables casts the selected item to match the
	 * mode.
	 */
	RoomsContainer stakeSpinner;
	private TextView messageView;
	TextView footerStakes;
	/**
	 * Child 0 is the stake view and child 1 is the friends view. searchTables uses the displayed
	 * child to choose between a user search and a table list request.
	 */
	ViewAnimator playerMessageSwitcher;
    ViewAnimator stakeFriendsButtonSwitcher;

	/**
	 * showStakeView and showFriendsView swap the texts of these two label switchers.
	 */
	TextSwitcher footerStakesLabel;
	TextSwitcher headerFriendsLabel;

	FriendsPanel challengesPanel;
	private EventsView eventsPanel;
	/**
	 * Created in onCreate. It runs the click unlock runnable and the two refresh runnables on the
	 * thread that created it.
	 */
	private Handler handler;

	private Animation cellShowAnim;

	Animation cellHideAnim;
	/**
	 * The player object returned by application.getPlayer(). It supplies the lobby mode, the
	 * stakes, the balance and the VIP state.
	 */
	PlayerProperties table;
	/**
	 * While this is true, onAddDeskClick returns at once. onAddDeskClick sets it and posts a
	 * ClickUnlockRunnable to run 500 ms later.
	 */
	boolean clickLocked;
	/**
	 * Stored by setStake even before the view exists. In stake mode, onCreateView gives a positive
	 * value priority over the last stake and the balance.
	 */
	private long pendingStake;
	/**
	 * Set by each search and refresh. activate uses it to keep refreshes about 30 seconds apart.
	 */
	long lastSearchTime;
	int pendingCount;
	private HintsDialog infoDialog;

    RoomsContainer desksGallery;

	@Override
	public final Drawable createBackground(Resources.Theme theme)
	{
		// The TypedArray must be recycled after the drawable is read from index 0, the only
		// requested attribute.
		final TypedArray attrs = theme.obtainStyledAttributes(new int[]{R.attr.lobbyBackground});
		final Drawable background = attrs.getDrawable(0);
		attrs.recycle();
		return background;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );

		// These fields must be set before onCreateView, which switches on lobbyMode and reads
		// table.
		table = application.getPlayer();
		lobbyMode = table.getLobbyMode();

        handler = new Handler();
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		final View contentView = inflater.inflate( R.layout.lobby, container, false );

		// Each call of onCreateView loads its own fade animations, so a rebuilt view never reuses
		// old Animation objects.
		upperPanelShowAnim  = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in );
		upperPanelHideAnim  = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out );
		cellShowAnim        = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in );
		cellHideAnim        = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out );

		messageView = (TextView)contentView.findViewById( R.id.Message );
		footerStakes = (TextView)contentView.findViewById( R.id.StakeDetails );

		playerMessageSwitcher = (ViewAnimator) contentView.findViewById( R.id.FriendsBlindsSwitcher );
		upperPanel = contentView.findViewById( R.id.UpperPanel );
		challengesPanel = new FriendsPanel(application, playerMessageSwitcher, new FriendsPanelCallback(this));

		// One factory supplies the child views for both label switchers.
		final LabelViewFactory factory = new LabelViewFactory(this, inflater);

		footerStakesLabel = (TextSwitcher)contentView.findViewById( R.id.LowerLabel2 );
		footerStakesLabel.setFactory( factory );
		// Turning off the first-view animation makes the initial label appear without a fade.
		footerStakesLabel.setAnimateFirstView( false );
		footerStakesLabel.setText( getString( R.string.Blinds ) );

		headerFriendsLabel = (TextSwitcher) contentView.findViewById( R.id.LowerLabel3 );
		headerFriendsLabel.setFactory( factory );
		headerFriendsLabel.setAnimateFirstView( false );
		headerFriendsLabel.setText(getString( R.string.Friends));

		desksGallery = (RoomsContainer)contentView.findViewById( R.id.DesksGallery );
		desksGallery.setCallbackDuringFling( false );
		desksGallery.setOnItemClickListener((ItemClickListener) this);
		desksGallery.setItemTapListener( (ItemTapListener) this );
		// The negative spacing of 50 dp makes neighbouring desks overlap. Unselected desks are
		// drawn at 70% alpha.
		desksGallery.setSpacing(DimensUtil.dpToPixels(-50) );
		desksGallery.setUnselectedAlpha(0.7f);

		desksGallery.scrollStartListener = new GalleryScrollStartListener(this);
        desksGallery.scrollStopListener = new GalleryScrollStopListener(this);

		// The caption order defines the filter positions that the value arrays and onAddDeskClick
		// depend on.
		final String[] caption3   = {getString( R.string.Any_seats ), getString( R.string._5_seats ),    getString( R.string._9_seats )};
		final String[] caption4   = {getString( R.string.Any_speed ), getString( R.string.Normal ),getString( R.string.Fast )};
		final String[] caption5   = {getString( R.string.Show ),getString( R.string.Hide )};
		final String[] caption6   = {getString( R.string.Not_VIP ), getString( R.string.VIP ), getString( R.string.Any_tables )};

        // showStakeView and showFriendsView later swap these two texts between the label
        // switchers.
        headerFriendsLabelText = getString( R.string.Friends );
        footerStakesLabelText = getString( R.string.Stakes );

		sitsFilter = new FilterController(contentView, R.id.SitsFilter, caption3,getString( R.string.Seats ));
		speedFilter = new FilterController(contentView, R.id.SpeedFilter, caption4,getString( R.string.Speed ));
		fullFilter = new FilterController(contentView, R.id.FullFilter, caption5,getString( R.string.Full_tables ));
		vipFilter = new VipFilterMenu(this, contentView, R.id.VIPFilter, caption6, getString( R.string.VIP_tables ));
		// One listener is shared by all four filters.
		final SelectionListener filterListener = new TableFilterListener(this);
		deskSwitcher = (ViewAnimator)contentView.findViewById( R.id.DeskToTextSwitcher );
		deskSwitcher.setAnimateFirstView( false );

        final SharedPreferences prefs = getPreferences();

		stakeSpinner = (RoomsContainer) contentView.findViewById( R.id.Stake );
		stakeSpinner.setCallbackDuringFling( false );
        stakeSpinner.setOnItemClickListener((ItemClickListener) this);
        stakeSpinner.setGravity(Gravity.CENTER_VERTICAL);
		stakeSpinner.setFadingEdgeLength(0);

        switch(lobbyMode){

            case (Lobby.MODE_STAKE):
				((MyAbsSpinner) stakeSpinner).setAdapter( new StakeValuesAdapter(application));
				// Chooses the first selection in this order: pendingStake, then the last stake,
				// then the balance divided by 1000. For example, with no pending or last stake and
				// a total of 250000, the value 250 picks the highest stake that does not exceed
				// 250. The last two branches clamp a -1 index to 0.
				stakeSpinner.setSelection(pendingStake > 0 ? findStakeIndex(pendingStake) : table.getLastStake() > 0 ? Math.max(findStakeIndex(table.getLastStake()), 0) : Math.max(findStakeIndex(table.getTotalAmount() / 1000L), 0), false );
                contentView.findViewById(R.id.Profile).setOnClickListener(new ProfileClickListener(this));
                break;

            case (Lobby.MODE_CASH):
                stakeSpinner.setVisibility(View.GONE);
                footerStakes.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 17f );
                // -1 for both sizes is MATCH_PARENT, so the footer text fills the frame centred.
                footerStakes.setLayoutParams( new FrameLayout.LayoutParams(-1, -1 ) );
                footerStakes.setGravity(Gravity.CENTER);
                footerStakes.setTypeface(footerStakes.getTypeface(), Typeface.BOLD);
                break;

            case (Lobby.MODE_BET):
                ((MyAbsSpinner) stakeSpinner).setAdapter( new StakeAdapter());
				// Bet mode always starts on position 1 of StakeAdapter.
				stakeSpinner.setSelection(1, false );
                break;
        }


        tableControls = new PlayerInfoPanel(contentView,application,table);
        stakeFriendsButtonSwitcher = (ViewAnimator) contentView.findViewById( R.id.StakeFriendsButtonSwitcher );
        stakeFriendsButtonSwitcher.findViewById( R.id.SwitchToFriendsButton ).setOnClickListener(switchToFriendsListener);
        stakeFriendsButtonSwitcher.findViewById( R.id.SwitchToStakeButton ).setOnClickListener( switchToStakeListener );

		infoDialog = new HintsDialog(getActivity(), contentView);


		// The saved positions are restored before the filter listeners are attached below, so no
		// filter listener is registered while these values are set.
		sitsFilter.selectIndex( prefs.getInt( "SitsFilter", 0 ) );
		speedFilter.selectIndex( prefs.getInt( "SpeedFilter", 0 ) );
		fullFilter.selectIndex( prefs.getInt( "FullFilter", 0 ) );


		// A VIP player gets the saved VIP position. Anyone else is set to position 2 (Any tables).
		vipFilter.selectIndex( table.isVip() ? prefs.getInt( "ShowVIP", 0 ) : 2 );


		sitsFilter.setSelectionListener(filterListener);
		speedFilter.setSelectionListener(filterListener);
		fullFilter.setSelectionListener(filterListener);
		vipFilter.setSelectionListener(filterListener);

		final BaseGameActivity activity = (BaseGameActivity) getActivity();
		eventsPanel = new EventsView(contentView.findViewById(R.id.Events), activity);
		// The panel is unregistered from EventBus in onDestroyView.
		eventsPanel.start();

		return contentView;
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		// Registered only while the fragment is resumed. onPause unregisters it with the same
		// event name, player and wildcard.
		application.registerEvent(balanceListener , new Object[]{"setRealAmount", table, MessageBus.WILDCARD});
        // Registration lets EventBus call onEventMainThread(ConnectionHolder) and
        // onEvent(SelectEvent), but only between onResume and onPause.
        EventBus.getDefault().register(this);
	}

	@Override
	public final void onPause()
	{
		super.onPause();

		application.unregisterEvent( balanceListener, "setRealAmount", table, MessageBus.WILDCARD );
        EventBus.getDefault().unregister(this);
	}

	@Override
	public final void onDestroyView()
	{
		// Releases the helpers bound to the destroyed view. Setting them to null lets each release
		// happen only once.
		super.onDestroyView();

        if(tableControls != null){
            tableControls.unregister();
            tableControls = null;
        }

		if (challengesPanel != null)
		{
			challengesPanel.detach();
			challengesPanel = null;
		}

		if (eventsPanel != null)
		{
			EventBus.getDefault().unregister( eventsPanel );
			eventsPanel = null;
		}

		if (disclaimerDialog != null)
		{
			disclaimerDialog.cancel();
			disclaimerDialog = null;
		}

		friendTables.clear();
	}

	/**
	 * A raw list of TableSettings shown in desksGallery. Gallery positions are shifted by one:
	 * onAddDeskClick reads position - 1 and treats the first and last positions as create-table
	 * slots.
	 */
	final List friendTables = new ArrayList( 20 );

	private final View.OnClickListener switchToFriendsListener = new SwitchToFriendsClickListener(this);
	private final View.OnClickListener switchToStakeListener = new SwitchToStakeClickListener(this);

	void openTable(TableSettings t)
	{
		// The call is skipped while the fragment is detached and getActivity() returns null.
		final BaseGameActivity activity = (BaseGameActivity) getActivity();
		if (activity != null)
			activity.getScreen().handleResult( t );
	}

	void closeTable(TableSettings t)
	{
		final BaseGameActivity activity = (BaseGameActivity) getActivity();
		if (activity != null)
			activity.getScreen().closeTable( t.getTableId() );
	}

	// Shows the buy-in range of the first table, or hides the label when there is none
	void showBuyInRange(TableSettings[] tables)
	{
		// An empty array makes the label INVISIBLE, which keeps its space, while clicks on the
		// stake spinner make it GONE.
		if (tables.length > 0)
		{
			final TableSettings first = tables[0];
			final CharSequence range = CoinFormat.formatRatio( first.getMinAmount(), first.getMaxAmount() );
			footerStakes.setText( getString( R.string.MinMaxBuyIn_, new Object[]{range} ) );
			footerStakes.setVisibility( View.VISIBLE );
		}
		else
		{
			footerStakes.setVisibility( View.INVISIBLE );
		}
	}

	/**
	 * Saves the filter and stake positions. A null sitsFilter means the view was never built, so
	 * nothing is saved. commit() writes synchronously.
	 */
	@Override
	public final void enableHint()
	{
		super.enableHint();

		if (sitsFilter != null)
		{
			final SharedPreferences.Editor editor = getPreferences().edit();
			editor.putInt( "SitsFilter", sitsFilter.getSelectedIndex() );
			editor.putInt( "SpeedFilter", speedFilter.getSelectedIndex() );
			editor.putInt( "FullFilter", fullFilter.getSelectedIndex() );
			editor.putInt( "ShowVIP", vipFilter.getSelectedIndex() );
			editor.putInt( "BetFilter", stakeSpinner.getSelectedItemPosition() );
			editor.commit();
		}
		hideProgress();

	}

	@Override
	public final void disableHint()
	{
		super.disableHint();

		// Redraws the desks, rebinds the player panel and asks for a fresh profile if logged in.
		// The lobby dialog is offered only inside a StackGameActivity.
		final DeskAdapter adapter = (DeskAdapter) this.desksGallery.getAdapter();
		if (adapter != null)
			adapter.notifyDataSetChanged();

		tableControls.setPlayer(table);

		if (application.isLoggedIn())
			application.getProtocolClient().getProfile(new LobbyResponseCallback(this));

		if (getActivity() instanceof StackGameActivity )
			maybeShowDialog();
	}

    /**
     * EventBus calls this on the main thread after a ConnectionHolder event. While the lobby is
     * active, it schedules a friends refresh in 500 ms and replaces any pending refresh.
     */
    public void onEventMainThread(ConnectionHolder event){
        if(isActive())
            postRefresh(friendsRefreshRunnable, 500L);
    }

	public static final int MODE_STAKE = 0;
	public static final int MODE_CASH = 1;
	public static final int MODE_BET = 2;

	private ViewAnimator deskSwitcher;
	private final MessageBusListener balanceListener = new BalanceListener(this);

	/**
	 * Records the search time and shows the searching message first. A missing stake selection
	 * therefore leaves the message in place without sending a request.
	 */
	final void searchTables()
	{
		lastSearchTime = System.currentTimeMillis();
		showMessage2( R.string.Looking_for_tables___ );
		// The friends view runs a user search instead of a filtered table list.
		if (playerMessageSwitcher.getDisplayedChild() != 0)
		{
			application.getProtocolClient().searchUser( new TableListRefreshCallback(this) );
			return;
		}
		final int sitsFilter1 = seatsFilterValues[sitsFilter.getSelectedIndex()];
		final int speedFilter1 = speedFilterValues[speedFilter.getSelectedIndex()];
		// Position 1 of the full-tables filter is "Hide", which sends true.
		final boolean fullFilter1 = this.fullFilter.getSelectedIndex() == 1 ;
		final int vipFilter1 = vipFilterValues[vipFilter.getSelectedIndex()];
		final TableListLoadCallback rl =
            new TableListLoadCallback(this);

		final ProtocolClient protC = application.getProtocolClient();
		long l,r;
		switch(lobbyMode){
            // Stake mode asks for up to 20 tables with limits from the stake to twice the stake.
            // For example, a selected stake of 100 requests the range 100 to 200.
            case(Lobby.MODE_STAKE):
                final Long stakeLevel = (Long) stakeSpinner.getSelectedItem();
                if (stakeLevel != null)
                {
                    l = stakeLevel;
                    r = 2 * l;
                    protC.listDesksWithLimits( 20, l, r, speedFilter1, sitsFilter1, fullFilter1, vipFilter1, rl );
                }
                break;

            case(Lobby.MODE_CASH):
                // Cash mode sends 0 where bet mode sends the selected bet.
                protC.listDesks( 20, 0, speedFilter1, sitsFilter1, fullFilter1, vipFilter1, rl );

                break;

            case(Lobby.MODE_BET):
                final Integer value = (Integer) stakeSpinner.getSelectedItem();
                if (value != null)
                {
                    protC.listDesks(20, value.intValue(), speedFilter1, sitsFilter1, fullFilter1, vipFilter1 , rl );
                }
                break;
        }
	}

	// Reloads the friends' tables, or searches again when the list is empty
	void refreshFriendTables()
	{
		// Both paths update lastSearchTime, because searchTables also sets it.
		if (isStopped())
			return;
		if (friendTables.isEmpty())
		{
			searchTables();
			return;
		}
		lastSearchTime = System.currentTimeMillis();
		application.getProtocolClient().getDesksInfo( friendTables, new FriendTablesRefreshCallback(this) );
	}

	@Override
	public final void onItemClick(ItemContainer parent, View view, int position, long id)
    {
		// Only clicks on the stake spinner are handled. They hide the buy-in footer and schedule
		// tickRunnable in 1 s, which replaces any pending refresh.
		switch (parent.getId())
        {
            case R.id.Stake:
                footerStakes.setVisibility(View.GONE);
                postRefresh( tickRunnable, 1000L );
                break;
        }


	}

	@Override
	public final void onSelectionCleared(ItemContainer parent)
	{
		footerStakes.setVisibility( View.GONE );
	}

	/**
	 * Marks the adapter so that every desk hides its seats. On the selected desk it then fades out
	 * the seat label, names and amounts, and clears the avatar images.
	 */
	void hideSelectedTableSeats()
	{
		final DeskAdapter adapter = (DeskAdapter) desksGallery.getAdapter();
		if (adapter == null)
			return;
		adapter.setSeatsVisible( false );
		final View view = desksGallery.getSelectedView();
		// The create-table button has no DeskViewHolder, so it is skipped.
		if (view == null || view.getId() == R.id.desk_add_button)
			return;
		final DeskViewHolder holder = (DeskViewHolder) view.getTag();
		if (holder == null || holder.getTable() == null)
			return;
		final TextView seatsView = holder.getSeatsLabel();
		if (seatsView.getVisibility() == View.VISIBLE)
		{
			seatsView.setVisibility( View.INVISIBLE );
			seatsView.startAnimation(cellHideAnim);
		}
		final Seat[] seats = holder.getTable().getSeats();
		// Maps the 9 view slots to indexes in the seat array for this table size. A -1 marks a
		// slot that this table size does not use, and the loop skips it.
		final int[] indexes = SeatLayout.indexesForTableSize( holder.getTable().getPlaces() );
		for (int i = 0; i < 9; i++)
		{
			final int arrayIndex = indexes[i];
			if (arrayIndex == -1)
			{
				continue;
			}
			final Seat seat = seats[arrayIndex];
			final AvatarSlotHolder slot = holder.getSlot(i);
			final View avatarLayout = slot.getRoot();
			if (seat != null)
			{
				if (avatarLayout.getVisibility() != View.VISIBLE)
				{
					avatarLayout.setVisibility( View.VISIBLE );
				}
				slot.getNickname().setVisibility( View.INVISIBLE );
				slot.getNickname().startAnimation(cellHideAnim);
				slot.getAmount().setVisibility( View.INVISIBLE );
				slot.getAmount().startAnimation(cellHideAnim);
				// An id of 0 with a null hash, over 300, clears the avatar of an occupied seat
				// while its slot stays visible.
				slot.getAvatar().setImage( 0, null, 300 );
				continue;
			}

			if (avatarLayout.getVisibility() != View.INVISIBLE)
			{
				avatarLayout.setVisibility( View.INVISIBLE );
			}
		}
	}

	/**
	 * Counterpart of hideSelectedTableSeats. It marks the adapter to show seats and fills the
	 * selected desk.
	 */
	void showSelectedTableSeats()
	{
		final DeskAdapter adapter = (DeskAdapter) desksGallery.getAdapter();
		if (adapter == null)
			return;
		adapter.setSeatsVisible( true );
		final View view = desksGallery.getSelectedView();
		if (view == null || view.getId() == R.id.desk_add_button)
			return;
		final DeskViewHolder holder = (DeskViewHolder) view.getTag();
		if (holder != null && holder.getTable() != null)
			showTableSeats( holder );
	}

	private void showTableSeats(DeskViewHolder holder)
	{
		final TextView seatsView = holder.getSeatsLabel();
		// Each view is animated only when its visibility actually changes, so views that are
		// already visible do not replay the fade.
		if (seatsView.getVisibility() != View.VISIBLE)
		{
			seatsView.setVisibility( View.VISIBLE );
			seatsView.startAnimation(cellShowAnim);
		}
		final TableSettings avatarHolder = holder.getTable();
		final Seat[] seats = avatarHolder.getSeats();
		final int[] indexes = SeatLayout.indexesForTableSize( avatarHolder.getPlaces() );
		for (int i = 0; i < 9; i++)
		{
			final int arrayIndex = indexes[i];
			if (arrayIndex == -1)
			{
				continue;
			}
			final AvatarSlotHolder slot = holder.getSlot(i);
			final View avatarLayout = slot.getRoot();
			final Seat s = seats[arrayIndex];
			if (s != null)
			{
				// Occupied seats load the avatar of the seated player. Empty seats hide the whole
				// slot.
				slot.getAvatar().setImage( s.getId(), s.getAvatarHash(), 300 );
				if (avatarLayout.getVisibility() != View.VISIBLE)
				{
					avatarLayout.setVisibility( View.VISIBLE );
				}
				if (slot.getNickname().getVisibility() != View.VISIBLE)
				{
					slot.getNickname().setVisibility( View.VISIBLE );
					slot.getNickname().startAnimation(cellShowAnim);
				}
				if (slot.getAmount().getVisibility() != View.VISIBLE)
				{
					slot.getAmount().setVisibility( View.VISIBLE );
					slot.getAmount().startAnimation(cellShowAnim);
				}
				continue;
			}


			if (avatarLayout.getVisibility() != View.INVISIBLE)
			{
				avatarLayout.setVisibility( View.INVISIBLE );
			}
		}
	}

	@Override
	public final void onAddDeskClick(ItemContainer gallery, View v1, int position, long id)
	{
		// Ignores repeated clicks for 500 ms.
		if (clickLocked)
			return;
		clickLocked = true;
		handler.postDelayed( new ClickUnlockRunnable(this), 500L );
		int seatCount;
		boolean speed;
		// Inner positions are tables. A tap on a table opens it only when it is already selected.
		// Any other tap just returns.
		if (position != 0 && position != gallery.getCount() - 1)
		{
			if (gallery.getSelectedItemPosition() == position)
				openTable( (TableSettings) friendTables.get( position - 1 ) );
			return;
		}
		if (getActivity() == null)
			return;
		// The stake defaults to 1. Stake mode uses the selected stake, and other modes use the
		// minimum bet of the first listed table.
		long stakeMin = 1;
		if (lobbyMode == Lobby.MODE_STAKE ){
			final Long selectedStake = (Long) stakeSpinner.getSelectedItem();
			if (selectedStake != null)
				stakeMin = selectedStake;
		}else{

			if (!friendTables.isEmpty()){
				stakeMin = ((TableSettings) friendTables.get(0)).getMinBet();
			}
		}

		// Only seats position 1 gives 5 seats. "Any" and "9" both give 9.
		if (sitsFilter.getSelectedIndex() == 1)
		{
			seatCount = 5;
		}
		else
		{
			seatCount = 9;
		}
		// Only speed position 2 (Fast) makes the table fast.
		if (speedFilter.getSelectedIndex() == 2)
		{
			speed = true;
		}
		else
		{
			speed = false;
		}
		final BaseDialog dialog = new BaseDialog(getActivity());
		dialog.setTitle( R.string.Create_private_table );
		final StringBuilder builder = new StringBuilder();
		// The dialog shows the stakes as stakeMin and twice stakeMin. For example, 50 is shown as
		// the pair 50 and 100.
		builder.append( getString( R.string.Stakes ) ).append( ": " ).append( CoinFormat.formatRatio( stakeMin, 2L * stakeMin ) ).append( '\n' );
		builder.append( getString( R.string.Seats ) ).append( ": " ).append( seatCount ).append( '\n' );
		builder.append( getString( R.string.Speed ) ).append( ": " ).append( speed ? getString( R.string.Fast ) : getString( R.string.Normal ) );
		dialog.setMessage( builder.toString() );
		dialog.setPositiveButton( R.string.Create, new CreatePrivateTableClickListener(this, stakeMin, seatCount, speed));
		dialog.show();
	}

	final Runnable tickRunnable = new LobbyDelayedTask(this);
	private final Runnable friendsRefreshRunnable = new LobbyRefreshTask(this);

	/**
	 * When friendTables is empty, the call is handled by setFriendTables. Otherwise only the seats
	 * of tables already listed are updated, matched by table id. New tables in the response are
	 * ignored, and listed tables that are missing from it keep their old seats.
	 */
	public final void updateFriendTables(TableSettings[] table)
	{
		if (friendTables.isEmpty())
		{
			setFriendTables( table );
			return;
		}
		if (table.length != 0 && deskSwitcher.getDisplayedChild() != 0)
		{
			deskSwitcher.setDisplayedChild( 0 );
		}
		for (final TableSettings current : (List<TableSettings>) friendTables)
		{
			for (final TableSettings s2 : table)
			{
				if (current.getTableId() == s2.getTableId())
				{
					current.setSeats(s2.getSeats());
					break;
				}
			}
		}
		((DeskAdapter) desksGallery.getAdapter()).notifyDataSetChanged();
		// Schedules the next friends refresh in 30 s.
		postRefresh( friendsRefreshRunnable, 30000L );
	}

	/**
	 * Cancels both refresh runnables before posting, so scheduling a tick drops a pending friends
	 * refresh and the other way round.
	 */
	void postRefresh(Runnable callback, long delay)
	{
		cancelRefreshCallbacks();
		handler.postDelayed( callback, delay );
	}

	private void cancelRefreshCallbacks()
	{
		handler.removeCallbacks( tickRunnable );
		handler.removeCallbacks( friendsRefreshRunnable );
	}

	/**
	 * Replaces the list, leaving out tables that are already open (removeAll matches by equals),
	 * and sorts it with SeatFillComparator. The adapter is created on first use.
	 */
	public final void setFriendTables(TableSettings[] table)
	{
		android.support.v4.app.FragmentActivity activity = getActivity();
		if (activity == null)
			return;
		List friends = new ArrayList( Arrays.asList( table ) );

        final BaseGameActivity host = (BaseGameActivity)getActivity();
        if(host != null)
            friends.removeAll(host.getScreen().getOpenTables());

		table = (TableSettings[]) friends.toArray(new TableSettings[friends.size()]);
		Arrays.sort(table, new SeatFillComparator(this));
		friendTables.clear();
		friendTables.addAll( Arrays.asList(table) );
		DeskAdapter adapter = (DeskAdapter) desksGallery.getAdapter();
		if (adapter == null)
		{
			adapter = new DeskAdapter(activity, new TableClickListener(this), new DeskCloseCallback(this));
			((MyAbsSpinner) desksGallery).setAdapter( adapter );
		}
		adapter.setItems( friendTables );

		if (friendTables.isEmpty())
		{
			showMessage2( R.string.No_friends_playing_right_now );
			return;
		}
		deskSwitcher.setDisplayedChild( 0 );
		// Position 0 is the create-table slot, so position 1 is the first table.
		desksGallery.setSelection( 1 );

        View view = desksGallery.getSelectedView();
        if(view != null && view.getTag() != null)
            showTableSeats((DeskViewHolder)view.getTag());

		postRefresh( friendsRefreshRunnable, 30000L );
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu( menu, inflater );
		inflater.inflate( R.menu.lobby, menu );

	}

	/**
	 * Switches both switchers back to child 0 and restores the label texts. It shows the upper
	 * panel with a fade only if it was not visible.
	 */
	final void showStakeView()
	{

        if (playerMessageSwitcher.getDisplayedChild() != 0)
        {
            playerMessageSwitcher.setDisplayedChild( 0 );
            stakeFriendsButtonSwitcher.setDisplayedChild( 0 );
            footerStakesLabel.setText(footerStakesLabelText);
            headerFriendsLabel.setText(headerFriendsLabelText);
        }

        if (upperPanel.getVisibility() != View.VISIBLE )
		{
			upperPanel.setVisibility( View.VISIBLE );
			upperPanel.startAnimation(upperPanelShowAnim);
		}
	}

	/**
	 * The upper panel is hidden in the friends view, together with the screens button that
	 * addScreensButton adds to it.
	 */
	void showFriendsView()
	{
        if (playerMessageSwitcher.getDisplayedChild() != 1)
        {
            playerMessageSwitcher.setDisplayedChild( 1 );
            stakeFriendsButtonSwitcher.setDisplayedChild( 1 );
            footerStakesLabel.setText(headerFriendsLabelText);
            headerFriendsLabel.setText(footerStakesLabelText);
        }

        if (upperPanel.getVisibility() == View.VISIBLE )
		{
			upperPanel.setVisibility( View.GONE );
			upperPanel.startAnimation(upperPanelHideAnim);
		}
	}

    String headerFriendsLabelText;
    String footerStakesLabelText;

	/**
	 * deskSwitcher child 1 shows the message and child 0 shows the gallery.
	 */
	public final void showMessage2(int resId)
	{
		deskSwitcher.setDisplayedChild( 1 );
		messageView.setText( resId );
	}

	// Index of the highest stake that does not exceed the given value
	private int findStakeIndex(long stake)
	{
		final StakeValuesAdapter adapter = (StakeValuesAdapter) stakeSpinner.getAdapter();
		if (adapter == null)
			return -1;
		final int count = adapter.getCount();
		for (int i = 0; i < count; i++)
		{
			if ((Long) adapter.getItem( i ) > stake)
				return i == 0 ? 0 : i - 1;
		}
		return count - 1;
	}

	// Moves the stake spinner to the current balance and keeps ticking while anything changed
	void updateStakeTick()
	{
		boolean repost = true;
		boolean changed = false;
		final int index = Math.max( findStakeIndex( table.getTotalAmount() / 1000L ), 0 );
		if (stakeSpinner.getSelectedItemPosition() != index)
		{
			stakeSpinner.setSelection( index );
			changed = true;
		}
		if (playerMessageSwitcher.getDisplayedChild() != 0)
			showStakeView();
		else
			repost = changed;
		if (repost)
			postRefresh( tickRunnable, 1000L );
	}


	@Override
	public final void activate()
	{
		super.activate();

		// Refreshes 500 ms after activation if the last search was more than 30 s ago, which
		// includes the first time, when lastSearchTime is 0. Otherwise it waits for the rest of
		// the 30 s: a search 10 s ago gives 20000 ms.
		final long t = System.currentTimeMillis() - lastSearchTime;
		final long t2 = t > 30000L ? 500L : 30000L - t;

		postRefresh( friendsRefreshRunnable, t2 );
		application.getTracker().trackPage("/Lobby");
	}

	@Override
	public final void deactivate()
	{
		super.deactivate();
		// Stops all pending refreshes. If the friends view was open, it resets to the stake view
		// with the searching message.
		cancelRefreshCallbacks();
		if (stakeFriendsButtonSwitcher.getDisplayedChild() == 1)
		{
            stakeFriendsButtonSwitcher.setDisplayedChild( 0 );
			showMessage2( R.string.Looking_for_tables___ );
            challengesPanel.clear();
			showStakeView();
		}
	}

	public final void setStake(long stake)
	{
		// Kept even when the view does not exist, so onCreateView can apply it later. When the
		// view exists, the selection is set at once without clamping.
		pendingStake = stake;
		if (stakeSpinner != null)
		{
			stakeSpinner.setSelection( findStakeIndex( stake ) );
			showStakeView();
			postRefresh( tickRunnable, 1000L );
		}
	}

	@Override
	public final void showHelp()
	{
		infoDialog.show();
	}

	public void onEvent(SelectEvent event)
	{
		// Only a selection at the RIGHT_BOTTOM anchor may show the lobby dialog.
		if (event.getAnchor() == Anchor.RIGHT_BOTTOM){
			maybeShowDialog();
		}
	}

    private void maybeShowDialog()
    {

        // 30 * 60 * 1000 is 1,800,000 ms. lastDialogTime is static, so the gap applies to all
        // Lobby instances, and this method does not update it.
        if (disclaimerDialog == null &&
                System.currentTimeMillis() - lastDialogTime >=
                        30 * 60 * 1000/*ms*/)
        {
            final StatsTracker factory = application.getStatsTracker();
            // The user id is set on the tracker before the dialog content is requested.
            factory.setUserId( Integer.toString( application.getPlayer().getId() ) );


            disclaimerDialog = factory.load( new LobbyDialogCallback(this) , "Lobby.Dialog");
        }
    }

    @Override
	protected final void addScreensButton(){

        final ViewGroup layout = (ViewGroup)upperPanel;
		final android.support.v4.app.FragmentActivity activity = getActivity();
		final LayoutInflater inflater = LayoutInflater.from( activity );
		View button;
		// A StackGameActivity gets a back button. Other activities get a thumbnails button that
		// opens with the RIGHT_BOTTOM anchor selected.
		if (activity instanceof StackGameActivity )
        {
			button = inflater.inflate( R.layout.lobby_back_button, layout, false );
			button.setOnClickListener(new BackButtonClickListener(this,activity));
        }
        else
        {
			final ThumbnailsSchemeView thumbnailsButton = (ThumbnailsSchemeView) inflater.inflate( R.layout.lobby_screens_button, layout, false );
			thumbnailsButton.setScheme( SchemeType.LOBBY );
			thumbnailsButton.selectAnchor(Anchor.RIGHT_BOTTOM);
			thumbnailsButton.setOnClickListener(new ScreensButtonClickListener(this,activity));
			button = thumbnailsButton;
		}
		layout.addView(button);
	}

}
