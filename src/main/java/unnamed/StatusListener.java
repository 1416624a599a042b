/*
 * Forwards a status string from params[2] to setStatus, where an empty or null value hides the
 * description view.
 */
package unnamed;

final class StatusListener implements MessageBusListener
{
	private final PlayerInfoPresenter presenter;

	StatusListener(PlayerInfoPresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public final boolean handle(Object[] params) {
        presenter.setStatus((String) params[2]);
        return false;
    }
}
