/*
 * Forwards a chip total from a bus message to PlayerInfoBinder.setAmount; params[2] must be a
 * non-null Long because it is unboxed.
 */
package unnamed;

final class AmountBinderListener implements MessageBusListener
{
    private final PlayerInfoBinder presenter;

    AmountBinderListener(PlayerInfoBinder binder)
    {
        this.presenter = binder;
    }

    @Override
    public final boolean handle(Object[] params)
    {
        presenter.setAmount(((Long)params[2]).longValue());
        return false;
    }
}
