package unnamed;

final class RewardCallback implements RewardListener {

    private StoreFragment fragment;
    private int position;

    RewardCallback(StoreFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onResult(RewardResult result, Object payload) {
        RewardConfig[] configList = (RewardConfig[]) payload;

        this.fragment.rewardRequest = null;

        if (this.fragment.holder != null) {
            if (result == RewardResult.OK) {
                this.fragment.onRewardsLoaded(configList, this.position);
            }
            else {
                this.fragment.onRewardsLoaded(new RewardConfig[0], this.position);
            }
        }
    }

}
