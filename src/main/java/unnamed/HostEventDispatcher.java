package unnamed;

public final class HostEventDispatcher
    implements HostListener
{

    @Override
    public final void onFirst()
    {
        EventHub.getDefault().post(new FirstCallback(this));
    }

    @Override
    public final void onSeventh()
    {
        EventHub.getDefault().post(new SeventhCallback(this));
    }

    @Override
    public final void onFifth()
    {
        EventHub.getDefault().post(new FifthCallback(this));
    }

    @Override
    public final void onFourth()
    {
        EventHub.getDefault().post(new FourthCallback(this));
    }

    @Override
    public final void onSecond()
    {
        EventHub.getDefault().post(new SecondCallback(this));
    }

    @Override
    public final void onSixth()
    {
        EventHub.getDefault().post(new SixthCallback(this));
    }

    @Override
    public final void onThird()
    {
        EventHub.getDefault().post(new ThirdCallback(this));
    }
}
