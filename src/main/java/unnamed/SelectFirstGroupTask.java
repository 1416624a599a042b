/*
 * Selects the first row of a store fragment's group list and shows that group's items. setGroups
 * posts it to the list, so it runs after the new items are in place.
 */
package unnamed;

final class SelectFirstGroupTask implements Runnable {

  private StoreFragmentBase fragment;

  SelectFirstGroupTask(StoreFragmentBase fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    this.fragment.groupList.setSelection(0);
    this.fragment.showGroup((ItemGroup) this.fragment.groupList.getItemAtPosition(0));
  }

}
