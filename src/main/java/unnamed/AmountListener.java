/*
 * Forwards a chip total from params[2] to PlayerInfoPresenter.setAmount; the value must be a
 * non-null Long because it is unboxed.
 */
package unnamed;

final class AmountListener implements MessageBusListener
{
	private final PlayerInfoPresenter presenter;

	AmountListener(PlayerInfoPresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public final boolean handle(Object[] params) {
        presenter.setAmount(((Long) params[2]).longValue());
        return false;
    }
}
