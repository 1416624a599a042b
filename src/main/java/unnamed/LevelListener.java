/*
 * Forwards a level from a bus message to PlayerInfoPresenter.setLevel; params[2] must be a
 * non-null Integer because it is unboxed.
 */
package unnamed;

final class LevelListener implements MessageBusListener
{
	private final PlayerInfoPresenter presenter;

	LevelListener(PlayerInfoPresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public final boolean handle(Object[] params) {
        presenter.setLevel(((Integer) params[2]).intValue());
        return false;
    }
}
