/*
 * Posted by HostEventDispatcher.onSixth; dispatch replays it as onSixth on a given listener.
 */
package unnamed;

final class SixthCallback extends ListenerEvent
{

    SixthCallback(HostEventDispatcher hosteventdispatcher) {
    }

    @Override
    public final void dispatch(HostListener listener)
    {
        listener.onSixth();
    }
}
