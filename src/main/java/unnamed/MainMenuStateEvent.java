/*
 * Each constant calls the one MainMenuStateListener method that matches its name, so a listener
 * that receives the event from the bus does not have to switch on it itself.
 */
package unnamed;

/**
 * Main menu state change, posted on the event bus and handed to a {@link MainMenuStateListener}.
 */
public enum MainMenuStateEvent {
    RESET,
    LOADING,
    LOADED,
    GAME_START,
    FAILED,
    REFRESH,
    UPDATE;

    public final void dispatchTo(MainMenuStateListener listener) {
        // A constant added without a case here reaches no listener method and fails silently.
        switch (this) {
            case RESET:
                listener.onReset();
                break;
            case LOADING:
                listener.onLoading();
                break;
            case LOADED:
                listener.onLoaded();
                break;
            case GAME_START:
                listener.onGameStart();
                break;
            case FAILED:
                listener.onFailed();
                break;
            case REFRESH:
                listener.onRefresh();
                break;
            case UPDATE:
                listener.onUpdate();
                break;
        }
    }
}
