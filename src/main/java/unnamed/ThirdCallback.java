/*
 * Posted by HostEventDispatcher.onThird; dispatch replays it as onThird on a given listener.
 */
package unnamed;

final class ThirdCallback extends ListenerEvent
{

    ThirdCallback(HostEventDispatcher hosteventdispatcher) {
    }

    @Override
    public final void dispatch(HostListener listener)
    {
        listener.onThird();
    }
}
