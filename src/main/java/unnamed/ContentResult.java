package unnamed;

/**
 * Outcome of a content load.
 */
public enum ContentResult {
    OK,
    /**
     * Comes with an empty item array.
     */
    ERROR
}
