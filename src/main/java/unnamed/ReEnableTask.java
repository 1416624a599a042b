/*
 * Re-enables the search button on the handler's holder; SearchResponseHandler posts it 1000 ms
 * after each reply.
 */
package unnamed;

final class ReEnableTask implements Runnable {
    private SearchResponseHandler owner;

    ReEnableTask(SearchResponseHandler handler) {
        owner = handler;
    }

    @Override
    public final void run() {
        owner.views.getSearchButton().setEnabled(true);
    }
}
