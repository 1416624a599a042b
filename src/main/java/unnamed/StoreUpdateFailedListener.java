/*
 * On an UPDATE_FAILED event from the loader, switches the store's flipper to page 2, the page for
 * a failed update.
 */
package unnamed;

final class StoreUpdateFailedListener implements MessageBusListener {

    private StoreFragment fragment;

    StoreUpdateFailedListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handle(Object[] params) {
        this.fragment.showPage(2);
        return false;
    }

}
