/*
 * Posted by HostEventDispatcher.onSeventh; dispatch replays it as onSeventh on a given listener.
 */
package unnamed;

final class SeventhCallback extends ListenerEvent
{

    SeventhCallback(HostEventDispatcher hosteventdispatcher) {
    }

    @Override
    public final void dispatch(HostListener listener)
    {
        listener.onSeventh();
    }
}
