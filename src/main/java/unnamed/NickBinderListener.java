/*
 * Forwards a nickname string from the third bus parameter to PlayerInfoBinder.setNick, which
 * writes it into the holder's name view.
 */
package unnamed;

final class NickBinderListener implements MessageBusListener
{
    private final PlayerInfoBinder presenter;

    NickBinderListener(PlayerInfoBinder binder)
    {
        this.presenter = binder;
    }

    @Override
    public final boolean handle(Object[] params)
    {
        presenter.setNick((String)params[2]);
        return false;
    }
}
