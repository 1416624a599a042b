/*
 * Starts a fresh UpdateTask for the locator, storing it on locator.updateTask before executing it
 * with no parameters.
 */
package unnamed;

final class StartTaskRunnable implements Runnable {

    private ServiceLocator locator;

    StartTaskRunnable(ServiceLocator locator){
        this.locator = locator;
    }

    @Override
    public final void run() {
        this.locator.updateTask = new UpdateTask(this.locator, this.locator.context);
        this.locator.updateTask.execute(new Void[0]);
    }

}
