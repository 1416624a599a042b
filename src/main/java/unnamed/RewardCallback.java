/*
 * Receives the reward content requested in showItemDetails. It clears the fragment's pending
 * request, then, only while the view exists, passes the items on, or an empty array when the
 * result is not OK, which makes applyRewards show the plain item details.
 */
package unnamed;

final class RewardCallback implements ContentCallback {

    private StoreFragment fragment;
    private int position;

    RewardCallback(StoreFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onResult(ContentResult result, Object payload) {
        ContentItem[] configList = (ContentItem[]) payload;

        this.fragment.rewardRequest = null;

        if (this.fragment.holder != null) {
            if (result == ContentResult.OK) {
                this.fragment.onRewardsLoaded(configList, this.position);
            }
            else {
                this.fragment.onRewardsLoaded(new ContentItem[0], this.position);
            }
        }
    }

}
