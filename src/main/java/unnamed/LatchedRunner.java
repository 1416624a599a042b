/*
 * Runs its job, then counts down the latch if one was given, so a waiting thread sees this job
 * finish; if execute throws, no countdown happens.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class LatchedRunner implements Runnable {
	Job job = null;

	CountDownLatch latch = null;

	public LatchedRunner(Job job, CountDownLatch latch) {
		this.job = job;
		this.latch = latch;
	}

	@Override
	public void run() {
		this.job.execute();

		if(this.latch != null) {
			this.latch.countDown();
		}
	}
}
