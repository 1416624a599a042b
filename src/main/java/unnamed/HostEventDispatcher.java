/*
 * Turns HostListener callbacks into EventBus events. Each method posts a matching ListenerEvent to
 * the default bus, and that event's dispatch later replays the same call on a subscriber's
 * listener. The dispatcher keeps no state and passes itself to each event constructor.
 */
package unnamed;

import de.greenrobot.event.EventBus;

public final class HostEventDispatcher
    implements HostListener
{

    @Override
    public final void onFirst()
    {
        EventBus.getDefault().post(new FirstCallback(this));
    }

    @Override
    public final void onSeventh()
    {
        EventBus.getDefault().post(new SeventhCallback(this));
    }

    @Override
    public final void onFifth()
    {
        EventBus.getDefault().post(new FifthCallback(this));
    }

    @Override
    public final void onFourth()
    {
        EventBus.getDefault().post(new FourthCallback(this));
    }

    @Override
    public final void onSecond()
    {
        EventBus.getDefault().post(new SecondCallback(this));
    }

    @Override
    public final void onSixth()
    {
        EventBus.getDefault().post(new SixthCallback(this));
    }

    @Override
    public final void onThird()
    {
        EventBus.getDefault().post(new ThirdCallback(this));
    }
}
