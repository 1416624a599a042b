/*
 * Base for queued UI steps; a subclass calls finish when done so its queue starts the next
 * command.
 */
package unnamed;

public abstract class Command implements Runnable {
    final UiTaskQueue queue;

    public Command(UiTaskQueue queue) {
        this.queue = queue;
    }

    public final void finish() {
        this.queue.runNext();
    }
}
