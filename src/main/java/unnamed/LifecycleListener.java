/*
 * Four callbacks for panels being shown or hidden and for navigation resuming or pausing; the
 * stack delegate and the view state controller implement them.
 */
package unnamed;

public interface LifecycleListener {
    void onShowPanels();

    void onHidePanels();
    
    void onResumeNavigation();
    
    void onPauseNavigation();
}
