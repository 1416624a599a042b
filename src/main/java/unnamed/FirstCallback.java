/*
 * Posted by HostEventDispatcher.onFirst; dispatch replays it as onFirst on a given listener.
 */
package unnamed;

final class FirstCallback extends ListenerEvent
{

    FirstCallback(HostEventDispatcher hosteventdispatcher) {
    }

    @Override
    public final void dispatch(HostListener listener)
    {
        listener.onFirst();
    }
}
