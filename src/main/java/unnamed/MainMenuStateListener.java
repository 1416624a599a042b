package unnamed;

/**
 * Receives the main menu state changes carried by {@link MainMenuStateEvent}.
 */
public interface MainMenuStateListener {
    /**
     * Called through MainMenuStateEvent.dispatchTo, one method per state.
     */
    void onReset();

    void onLoading();

    void onLoaded();

    void onGameStart();

    void onFailed();

    void onRefresh();

    void onUpdate();
}
