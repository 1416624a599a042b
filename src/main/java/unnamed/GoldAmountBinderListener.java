/*
 * Forwards a gold amount from a bus message to PlayerInfoBinder.setGoldAmount; params[2] must be a
 * non-null Long because it is unboxed.
 */
package unnamed;

final class GoldAmountBinderListener implements MessageBusListener
{
    private final PlayerInfoBinder presenter;

    GoldAmountBinderListener(PlayerInfoBinder binder)
    {
        this.presenter = binder;
    }

    @Override
    public final boolean handle(Object[] params)
    {
        presenter.setGoldAmount(((Long)params[2]).longValue());
        return false;
    }
}
