/*
 * Posted by HostEventDispatcher.onSecond; dispatch replays it as onSecond on a given listener.
 */
package unnamed;

final class SecondCallback extends ListenerEvent
{

    SecondCallback(HostEventDispatcher hosteventdispatcher) {
    }

    @Override
    public final void dispatch(HostListener listener)
    {
        listener.onSecond();
    }
}
