/*
 * Posted by HostEventDispatcher.onFourth; dispatch replays it as onFourth on a given listener.
 */
package unnamed;

final class FourthCallback extends ListenerEvent
{

    FourthCallback(HostEventDispatcher hosteventdispatcher) {
    }

    @Override
    public final void dispatch(HostListener listener)
    {
        listener.onFourth();
    }
}
