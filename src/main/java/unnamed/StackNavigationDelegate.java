/*
 * Forwards each lifecycle callback to one fragment stack; the constructor marks the stack's top
 * fragment shown at once, so the stack must already have a top when this object is built.
 */
package unnamed;

public final class StackNavigationDelegate implements LifecycleListener {
    private final FragmentStack stack;

    public StackNavigationDelegate(final FragmentStack stack) {
        this.stack=stack;
        stack.getTop().setShown(true);
    }

    @Override
    public void onShowPanels() {
        this.stack.onPanelsShown();
    }

    @Override
    public void onHidePanels() {
        this.stack.onPanelsHidden();
    }

    @Override
    public void onResumeNavigation() {
        this.stack.activate();
    }

    @Override
    public void onPauseNavigation() {
        this.stack.deactivate();
    }
}
