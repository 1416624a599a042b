/*
 * Runs commands one at a time: enqueue starts a command at once when none is current and otherwise
 * appends it. A command's finish calls runNext, which starts the next command or leaves the queue
 * idle.
 */
package unnamed;

public final class UiTaskQueue {
    private final LinkedCommandList pending = new LinkedCommandList();
    private Command current;

    public final void enqueue(Command command) {
        // A command may only join the queue given to its constructor.
        if (command.queue != this) {
            throw new IllegalArgumentException("Can not add command to this queue");
        } else if (this.current == null) {
            this.current = command;
            command.run();
        } else {
            this.pending.add(command);
        }
    }

    final void runNext() {
        this.current = (Command) this.pending.poll();

        if (this.current != null) {
            this.current.run();
        }
    }
}
