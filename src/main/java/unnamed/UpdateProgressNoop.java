/*
 * Listener that ignores each progress call; its constructor argument is not kept.
 */
package unnamed;

final class UpdateProgressNoop implements UpdateProgressListener {
    UpdateProgressNoop(CheckUpdateClickListener listener) {
    }

    @Override
    public final void onProgress(int progress) {
    }
}
