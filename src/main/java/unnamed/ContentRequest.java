package unnamed;

/**
 * A content load in progress.
 */
public interface ContentRequest {
    /**
     * Stops the load. ContentLoad does this by cancelling its Volley request.
     */
    void cancel();
}
