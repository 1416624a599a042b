/*
 * Runnable that creates a new UpdateTask for the given ServiceLocator, stores it in the locator's
 * updateTask field, then executes it with no arguments.
 */
package unnamed;

final class UpdateTaskStarter implements Runnable {
    private ServiceLocator controller;

    UpdateTaskStarter(ServiceLocator controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.updateTask = new UpdateTask(controller, controller.context);
        controller.updateTask.execute(new Void[0]);
    }
}
