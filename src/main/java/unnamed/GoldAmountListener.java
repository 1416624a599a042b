/*
 * Passes the boxed Long from params[2] straight through, so a null payload reaches setGoldAmount
 * and hides the gold view.
 */
package unnamed;

final class GoldAmountListener implements MessageBusListener
{
	private final PlayerInfoPresenter presenter;

	GoldAmountListener(PlayerInfoPresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public final boolean handle(Object[] params) {
        presenter.setGoldAmount((Long) params[2]);
        return false;
    }
}
