package unnamed;

final class PurchaseCompletionListener implements ImageLoadListener {

    private StoreFragment fragment;
    private int position;

    PurchaseCompletionListener(StoreFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onImageLoaded(ImageResult result, boolean fromMemory) {
        if (this.fragment.selectedPosition == this.position) {
            this.fragment.imageReady = true;
            this.fragment.applyRewards(this.position);
        }
    }

    @Override
    public final void onImageFailed(NetworkError error) {
        if (this.fragment.selectedPosition == this.position) {
            this.fragment.imageReady = true;
            this.fragment.applyRewards(this.position);
        }
    }

}
