package unnamed;

/**
 * A piece of work run by a {@link LatchedRunner}.
 */
public interface Job {
	/**
	 * Takes no arguments and returns nothing, so a job keeps its own results.
	 */
	void execute();
}
