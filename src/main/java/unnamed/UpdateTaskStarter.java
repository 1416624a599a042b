package unnamed;

final class UpdateTaskStarter implements Runnable {
    private ServiceLocator controller;

    UpdateTaskStarter(ServiceLocator controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.task = new UpdateTask(controller, controller.context);
        controller.task.execute(new Void[0]);
    }
}
