package unnamed;

/**
 * Receives the result of a content load: the result code and the loaded {@link ContentItem}s.
 */
public interface ContentCallback {
    /**
     * resultObject is a ContentItem[]. On ERROR it is empty, never null.
     */
    void onResult(ContentResult resultCode, Object resultObject);
}
