/*
 * Callback that receives update status codes; the callers shown pass 0, 1 or 2.
 */
package unnamed;

public interface UpdateProgressListener {
    void onProgress(int i);
}
