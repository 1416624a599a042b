/*
 * Forwards a nickname string from params[2] to PlayerInfoPresenter.setNick, which writes it into
 * the nickname view.
 */
package unnamed;

final class NickListener implements MessageBusListener
{
	private final PlayerInfoPresenter presenter;

	NickListener(PlayerInfoPresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public final boolean handle(Object[] params) {
        presenter.setNick((String) params[2]);
        return false;
    }
}
