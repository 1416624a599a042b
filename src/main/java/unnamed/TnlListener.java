/*
 * Forwards a Float progress fraction from params[2] to setTnl; the value must be non-null because
 * it is unboxed.
 */
package unnamed;

final class TnlListener implements MessageBusListener
{
	private final PlayerInfoPresenter presenter;

	TnlListener(PlayerInfoPresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public final boolean handle(Object[] params) {
        presenter.setTnl(((Float) params[2]).floatValue());
        return false;
    }
}
