/*
 * Base store tab that lists purchasable products and shows details of the selected one, with each
 * subclass supplying loader, adapter, formatter, background, placement and store type. Once the
 * loader has data, populate fills the list and, if prices are missing, starts ItemsLoadTask.
 * Selecting an item starts a reward content request and, for items with a picture, an image load;
 * applyRewards waits for both before showing an offer or the plain details. Callbacks check
 * holder, which is null once the view is destroyed, and ignore replies for positions no longer
 * selected.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.UpdateEvent;
import com.lannetia.pokeristPitaya.R;

import de.greenrobot.event.EventBus;

/**
 * Store fragment listing purchasable items with details of the selected one
 */
public abstract class StoreFragment extends BaseFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    protected GameApplication app;
    /**
     * Taken from the player's id in onCreate and passed as the first argument of each
     * PurchaseRequest.
     */
    private int shootoutLevel;
    /**
     * True once the selected item's picture has loaded or failed, or at once when it has none;
     * applyRewards needs it.
     */
    boolean imageReady;
    /**
     * Null outside the view's lifetime; callbacks test it before touching any view.
     */
    BuyChipsHolder holder;
    private ChipListAdapter adapter;
    private ChipListLoader loader;
    /**
     * Rewards for the selected item: null while a request is pending, an empty array when there
     * are none.
     */
    private ContentItem[] rewardConfigs;
    ContentRequest rewardRequest;
    /**
     * List position of the item being shown; reward and image replies for any other position are
     * ignored.
     */
    int selectedPosition;
    /**
     * The running price lookup; ItemsLoadTask clears it when it ends and onDestroyView cancels it.
     */
    AsyncTask priceTask;
    /**
     * Lets StoreRefreshListener find the same product again after the list is reloaded.
     */
    String selectedAppstoreId;
    private LevelIndicator levelIndicator;
    /**
     * Created on the first offer shown and dropped with the view.
     */
    private CountdownTask pendingTask;
    /**
     * Created with the fragment, and registered only between onViewCreated and onDestroyView.
     */
    private final MessageBusListener changeListener = new StoreRefreshListener(this);
    private final MessageBusListener updateFailedListener = new StoreUpdateFailedListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.app = (GameApplication) getActivity().getApplication();
        this.shootoutLevel = this.app.getPlayer().getId();
        // The loader is created once per fragment and outlives re-creation of the view.
        this.loader = createLoader();

        this.app.getTracker().a(
                "Store", "Open", getStoreType(), Long.valueOf(1L));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.holder = new BuyChipsHolder(inflater, container, false);
        return this.holder.getFlipper();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.holder.getFlipper().setAnimateFirstView(false); // no animation to the first page

        this.holder.getSwitcher().setAnimateFirstView(false); // no animation to the first page

        this.holder.getListView().setOnItemClickListener(this);

        this.holder.getCloseButton().setOnClickListener(this);

        this.holder.getItemHolder().getActionButton().setOnClickListener(this);
        this.holder.getStatsHolder().getActionButton().setOnClickListener(this);

        // The badges use the subclass's background resource.
        this.levelIndicator = new LevelIndicator(this.holder.getFooter(), getBackgroundRes());

        // onDestroyView must unregister with exactly the same arguments.
        this.app.registerEvent(this.changeListener, UpdateEvent.CHANGED, this.loader);
        this.app.registerEvent(this.updateFailedListener, UpdateEvent.UPDATE_FAILED, this.loader, MessageBus.WILDCARD);
        // Subscribes onEventMainThread to PurchaseEvent posts until onDestroyView.
        EventBus.getDefault().register(this);

        showPage(1); // show progress bar
    }

    @Override
    public final void onResume() {
        super.onResume();

        // With data already loaded, the list is refilled and the last position (0 the first time)
        // reselected; otherwise progress is shown and an update requested, after which
        // StoreRefreshListener fills the list on CHANGED or StoreUpdateFailedListener shows page
        // 2.
        if (this.loader.isLoaded()) {
            populate(this.holder);
            selectItem(this.selectedPosition);
        }
        else {
            showPage(1);
            this.loader.update();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // When data is loaded, onResume's selectItem starts a new reward request.
        if (this.rewardRequest != null) {
            this.rewardRequest.cancel();
            this.rewardRequest = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.app.unregisterEvent(this.changeListener, UpdateEvent.CHANGED, this.loader);
        this.app.unregisterEvent(this.updateFailedListener, UpdateEvent.UPDATE_FAILED, this.loader, MessageBus.WILDCARD);

        this.levelIndicator = null;
        this.pendingTask = null;
        // With holder cleared, every pending callback skips its view work.
        this.holder = null;
        if (this.priceTask != null) {
            // A cancelled AsyncTask does not reach onPostExecute, so the field is cleared here
            // instead.
            this.priceTask.cancel(true);
            this.priceTask = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the list from the loader and shows it when the shared formatter already holds prices,
     * which survive from an earlier lookup; otherwise it replaces any running lookup with a new
     * ItemsLoadTask, which shows the list when it ends.
     */
    void populate(BuyChipsHolder holder) {
        ChipListAdapter adapter = getOrCreateAdapter(holder);
        ChipProduct[] items = this.loader.getChips();

        adapter.setItems(items);
        holder.getListView().setAdapter(adapter);

        if (createFormatter().hasPrices()) {
            showPage(0);
        }
        else {
            if (this.priceTask != null) {
                this.priceTask.cancel(true);
            }
            this.priceTask = new ItemsLoadTask(this).execute(items);
        }
    }

    /**
     * Flipper pages: 0 the content, 1 progress, 2 the page shown when an update fails. Calls
     * without a view are ignored, and the page is only set when it differs.
     */
    void showPage(int index) {
        if (this.holder != null) {
            ViewAnimator a = this.holder.getFlipper();
            if (a.getDisplayedChild() != index) {
                a.setDisplayedChild(index);
            }
        }
    }

    /**
     * Fills the detail panel for a position: items with a bonus multiplier and no picture use the
     * stats layout, switcher child 1, and others the banner layout, child 0. The action button is
     * then set from buyButtonTitle and tagged with the product.
     */
    void bindItem(int position) {
        if (this.holder != null) {
            ChipProduct product = (ChipProduct) this.holder.getListView().getItemAtPosition(position);
            long chipsAmount = product.amount;
            int multiplier = product.bonusMultiplier;
            int bonusLevel = multiplier;
            PriceFormatter format = createFormatter();

            Button actionButton;

            if (bonusLevel != 0 && TextUtils.isEmpty(product.picUrl)) {
                this.holder.getSwitcher().setDisplayedChild(1);

                StatsRowHolder statsRowHolder = this.holder.getStatsHolder();

                Resources r = this.app.getResources();
                String customItemTitle = product.customItemTitle;

                // A null custom title gives the default three lines; for example amount 1000 with
                // multiplier 2 shows 1000 formatted, a free-bonus line built from 3, and a total
                // of 3000 formatted.
                if (customItemTitle == null) {
                    statsRowHolder.getHeader().setVisibility(View.VISIBLE);
                    statsRowHolder.getFirstText().setText(format.formatAmount(chipsAmount));
                    statsRowHolder.getSecondText().setText(r.getString(R.string.Get_for_free___dx_, bonusLevel + 1));
                    statsRowHolder.getThirdText().setText(r.getString(R.string.Total___d, format.formatAmount(chipsAmount * (bonusLevel + 1))));
                }
                else {
                    // An empty custom title hides the header; a non-empty one replaces the three
                    // lines with the title alone.
                    if (customItemTitle.length() == 0) {
                        statsRowHolder.getHeader().setVisibility(View.GONE);
                    }
                    else {
                        statsRowHolder.getHeader().setVisibility(View.VISIBLE);
                        statsRowHolder.getFirstText().setText(customItemTitle);
                        statsRowHolder.getSecondText().setText(null);
                        statsRowHolder.getThirdText().setText(null);
                    }
                }

                actionButton = statsRowHolder.getActionButton();
            }
            else {
                this.holder.getSwitcher().setDisplayedChild(0);

                BannerItemHolder itemHolder = this.holder.getItemHolder();

                // Without a picture the formatted amount takes the banner's place.
                if (TextUtils.isEmpty(product.picUrl)) {
                    itemHolder.getLabel().setVisibility(View.VISIBLE);
                    itemHolder.getLabel().setText(format.formatAmount(chipsAmount));
                    itemHolder.getBanner().setVisibility(View.GONE);
                }
                else {
                    itemHolder.getLabel().setVisibility(View.GONE);
                    itemHolder.getBanner().setImageUrl(product.picUrl);
                    itemHolder.getBanner().setVisibility(View.VISIBLE);
                }

                actionButton = itemHolder.getActionButton();
            }

            String buyButtonTitle = product.buyButtonTitle;
            // Same rule as the custom title: null gives the formatted buy text, empty hides the
            // button, and anything else becomes the label.
            if (buyButtonTitle == null) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(format.formatBuyButton(product));
            }
            else {
                if (buyButtonTitle.length() == 0) {
                    actionButton.setVisibility(View.GONE);
                }
                else {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(buyButtonTitle);
                }
            }
            // onClick reads this tag to know which product to buy.
            actionButton.setTag(product);
        }
    }

    /**
     * Shows switcher child 2 with the offer's title and message. The countdown task is made once
     * per view; when it finishes, ItemSelectTask binds the item details.
     */
    private void showOffer(ContentItem config, int position) {
        if (this.holder != null) {
            this.holder.getSwitcher().setDisplayedChild(2);
            if (this.pendingTask == null) {
                this.pendingTask = new ItemSelectTask(this, this.holder.getFooterHolder().getAnimator(), position);
            }
            this.pendingTask.setTitle(config.getTitle());
            this.pendingTask.setMessage(config.getMessage());
            this.pendingTask.show();
        }
    }

    /**
     * Also scrolls the list to the position; a tap on a row calls showItemDetails alone.
     */
    void selectItem(int position) {
        if (this.holder != null) {
            showItemDetails(position);
            this.holder.getListView().setSelection(position);
        }
    }

    /**
     * Records the selection, shows switcher child 3 until rewards and image are ready, sets the
     * level badges and starts both loads.
     */
    private void showItemDetails(int position) {
        if (this.holder != null) {
            ChipProduct product = (ChipProduct) this.holder.getListView().getItemAtPosition(position);

            this.selectedPosition = position;
            this.selectedAppstoreId = product.appstoreId;

            this.holder.getSwitcher().setDisplayedChild(3);

            int bonusLevel = product.bonusMultiplier;
            int maxLevel = product.maxMultiplier;
            // Badges show only for items with a bonus and a positive maximum; for example
            // multiplier 2 with maximum 5 shows five badges and marks badge 2.
            if (bonusLevel != 0 && maxLevel > 0) {
                this.levelIndicator.show();
                this.levelIndicator.setLevels(maxLevel, bonusLevel);
            }
            else {
                this.levelIndicator.hide();
            }

            if (this.holder != null) {
                // Reset so that applyRewards waits for this item's rewards rather than using the
                // previous item's.
                this.rewardConfigs = null;

                if (this.rewardRequest != null) {
                    this.rewardRequest.cancel();
                }

                ChipProduct chipProduct = (ChipProduct) this.holder.getListView().getItemAtPosition(position);
                StatsTracker statsTracker = this.app.getStatsTracker();
                // The player's total amount is handed to the stats tracker before the request.
                statsTracker.setBalance(this.app.getPlayer().getTotalAmount());
                // The request is keyed by "Store", by "Store." plus the appstoreId and by the
                // placement; for example the id pack1 gives "Store.pack1".
                this.rewardRequest = statsTracker.load(
                        new RewardCallback(this, position),
                        "Store", "Store." + chipProduct.appstoreId, getPlacement());
            }
            if (this.holder != null) {
                ChipProduct chipProduct = (ChipProduct) this.holder.getListView().getItemAtPosition(position);

                // No picture means nothing to wait for; otherwise PurchaseCompletionListener sets
                // this once the image loads or fails.
                this.imageReady = TextUtils.isEmpty(chipProduct.picUrl);
                if (!this.imageReady) {
                    this.app.getBitmapPool().get(chipProduct.picUrl, new PurchaseCompletionListener(this, position));
                }
            }
        }
    }

    /**
     * Rewards received, now see if we have picture loaded
     */
    public final void onRewardsLoaded(ContentItem[] rewards, int position) {
        // Replies for an item no longer selected are dropped.
        if (position == this.selectedPosition) {
            this.rewardConfigs = rewards;
            applyRewards(position);
        }
    }

    /**
     * Runs when either the rewards or the image arrives and acts only once both are in. No rewards
     * means plain details; otherwise the first item whose key is "Store", this tab's placement, or
     * "Store." plus the selected appstoreId is shown.
     */
    void applyRewards(int position) {
        ContentItem[] rewardConfigs = this.rewardConfigs;

        if (rewardConfigs != null && this.imageReady) {
            if (rewardConfigs.length == 0) {
                bindItem(position);
            }
            else if (this.holder != null) {
                ChipProduct chipProduct = (ChipProduct) this.holder.getListView().getItemAtPosition(position);

                for (ContentItem config : rewardConfigs) {
                    String[] bits;

                    String entry = config.getKey();
                    // Keys are checked in array order, so the first match wins; for the per-item
                    // case "Store.pack1" splits with limit 2 into "Store" and "pack1".
                    if ("Store".equals(entry)) {
                        // offer for the whole store
                    }
                    else if (getPlacement().equals(entry)) {
                        // offer for this store tab
                    }
                    else if ((bits = entry.split("\\.", 2)).length == 2
                            && "Store".equals(bits[0])
                            && chipProduct.appstoreId.equals(bits[1])) {
                        // offer for the selected item
                    }
                    else {
                        continue;
                    }

                    showOffer(config, position);
                    return;
                }

                // Reached when no key matches, so a non-empty reward list always leads to an
                // offer.
                showOffer(rewardConfigs[0], position);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        showItemDetails(position);
    }

    @Override
    public void onClick(View view) {
        // Buy clicks get their product from the tag set in bindItem; Refresh shows progress and
        // asks the loader again.
        if (view.getId() == R.id.BuyChipsButton) {
            purchase((ChipProduct) view.getTag());
        }
        else if (view.getId() == R.id.Refresh) {
            showPage(1);
            this.loader.update();
        }
    }

    /**
     * Browser items open the product page. Otherwise billing takes the purchase when it is
     * available, a system app falls back to the product page, and in every other case an
     * unavailable-billing dialog is shown.
     */
    private void purchase(ChipProduct product) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (product.openInBrowser) {
                openProductUrl(activity, product);
            }
            else {
                BaseGameActivity baseGameActivity = (BaseGameActivity) getActivity();
                BillingHelper billing = baseGameActivity.getToolbarHelper();
                if (billing.isAvailable()) {
                    billing.purchase(product.appstoreId, new PurchaseRequest(this.shootoutLevel, product.statSku, product.cost, product.name, getStoreType()));
                }
                else if (DeviceTracker.isSystemApp(activity)) {
                    openProductUrl(activity, product);
                }
                else {
                    BaseDialog.show(activity, R.string.billing_unavailable_error_title, R.string.billing_unavailable_error_message);
                }
            }
        }
    }

    private static void openProductUrl(Context context, ChipProduct product) {
        // The product's itemUrl is appended to a fixed base address and opened with ACTION_VIEW.
        String url = "http://shop.example" + product.itemUrl;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The adapter is made once per fragment and kept when the view is re-created; it is attached
     * to the list when first made.
     */
    ChipListAdapter getOrCreateAdapter(BuyChipsHolder holder) {
        if (this.adapter == null) {
            this.adapter = createAdapter();
            holder.getListView().setAdapter(this.adapter);
        }
        return this.adapter;
    }

    /**
     * EventBus delivers this on the main thread. The first loaded product with the event's
     * appstoreId is bought; nothing happens when none matches, no products are loaded or the
     * fragment is detached.
     */
    public void onEventMainThread(PurchaseEvent event) {
        if (getActivity() != null) {
            ChipProduct[] items = this.loader.getChips();
            if (items != null) {
                for (ChipProduct item : items) {
                    if (item.appstoreId.equals(event.getAppstoreId())) {
                        purchase(item);
                        break;
                    }
                }
            }
        }
    }

    protected abstract int getBackgroundRes();

    protected abstract ChipListAdapter createAdapter();

    protected abstract ChipListLoader createLoader();

    /**
     * ChipsStoreFragment and GoldStoreFragment return a cached singleton, so prices set on one
     * result are seen by later calls and by the adapter.
     */
    protected abstract PriceFormatter createFormatter();

    /**
     * Passed with each reward request and matched as a reward key in applyRewards.
     */
    protected abstract String getPlacement();

    /**
     * Passed in onCreate and with each PurchaseRequest.
     */
    protected abstract String getStoreType();
}
