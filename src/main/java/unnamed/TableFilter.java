package unnamed;

// The application's filter of the lobby's tables; the lobby keeps the selections in its own preferences.
public final class TableFilter {
}
