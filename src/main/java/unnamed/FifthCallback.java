/*
 * Posted by HostEventDispatcher.onFifth; dispatch replays it as onFifth on a given listener.
 */
package unnamed;

final class FifthCallback extends ListenerEvent
{

    FifthCallback(HostEventDispatcher hosteventdispatcher) {
    }

    @Override
    public final void dispatch(HostListener listener)
    {
        listener.onFifth();
    }
}
