/*
 * Provides the shared store screen: a list of item groups and a list of the goods in the chosen
 * group. The layout is inflated and wired in onViewCreated, and the view fields stay null until
 * then. Each onResume asks the subclass to load its groups through loadItems, which calls
 * setGroups. A non-empty list then selects its first group later, through a task posted to the
 * list. One click listener serves both lists: a group click refreshes the goods list, and a goods
 * click hands the item to the subclass's purchase dialog.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import java.util.List;

public abstract class StoreFragmentBase
    extends Fragment
    implements AdapterView.OnItemClickListener {

  /**
   * The player properties that subclasses hand to their purchase dialogs.
   */
  protected final PlayerProperties callback;
  private AdapterView goodsList;
  private ViewAnimator groupContainer;
  /**
   * Package-private, so SelectFirstGroupTask can select rows and read them.
   */
  AdapterView groupList;

  protected StoreFragmentBase(PlayerProperties player) {
    this.callback = player;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
    return inflater.inflate(R.layout.goods_store, container, false);
  }

  @Override
  public final void onViewCreated(View fragmentView, Bundle savedState) {
    super.onViewCreated(fragmentView, savedState);
    GameApplication app = (GameApplication) fragmentView.getContext().getApplicationContext();
    this.groupList = (AdapterView) fragmentView.findViewById(R.id.GoodsGroupList);
    this.groupList.setOnItemClickListener(this);
    this.groupList.setAdapter(new GoodsGroupListAdapter());
    this.groupContainer = (ViewAnimator) fragmentView.findViewById(R.id.GoodsGroupContainer);
    this.goodsList = (AdapterView) this.groupContainer.findViewById(R.id.GoodsList);
    // The goods adapter gets the player's VIP flag once, when the view is created.
    this.goodsList.setAdapter(new GoodsListAdapter(app.getPlayer().isVip()));
    this.goodsList.setOnItemClickListener(this);
  }

  // support Fragment callback; loads the item groups
  @Override
  public final void onResume() {
    super.onResume();
    // Loading on every resume refreshes the groups whenever the fragment comes back to the
    // foreground.
    loadItems((GameApplication) getActivity().getApplication());
  }

  protected final void setGroups(List list) {
    ((GoodsGroupListAdapter) this.groupList.getAdapter()).setItems(list);
    if (!list.isEmpty()) {
      // Posting delays the selection until the list has taken in the new items. An empty list
      // skips this step, since row 0 would not exist.
      this.groupList.post(new SelectFirstGroupTask(this));
    }
  }

  void showGroup(ItemGroup group) {
    // Switches the container back to its first child before filling the goods list.
    this.groupContainer.setDisplayedChild(0);
    ((GoodsListAdapter) this.goodsList.getAdapter()).setItems(group);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Both lists share this listener, so the parent view shows which one was tapped. Any click
    // that does not come from the group list is treated as a goods click.
    if (parent == this.groupList) {
      showGroup((ItemGroup) this.groupList.getItemAtPosition(position));
    } else {
      showPurchaseDialog((Item) this.goodsList.getItemAtPosition(position));
    }
  }

  protected abstract void loadItems(GameApplication app);

  protected abstract void showPurchaseDialog(Item item);

}
