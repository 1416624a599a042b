package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.LinkedList;

/**
 * Allows for usage of multiple {@link Closeable} instances in a single try block. Closes them
 * in the reverse order that they were registered.
 *<p>
 * Example:
 * <pre>
 * CloseableScope scope = new CloseableScope();
 * try {
 *     InputStream is =
 *         scope.register(new FileInputStream(file));
 *     OutputStream os =
 *         scope.register(new FileOutputStream(file));
 * } catch (Throwable e) {
 *     throw scope.rethrow(e);
 * } finally {
 *     scope.close();
 * }
 * </pre>
 */
public final class CloseableScope implements Closeable {

    /**
     * Keeps a stack of the closeables so they can be closed in the reverse order that they were
     * opened.
     */
    private final LinkedList resources;

    /**
     * The throwable that was thrown within the try block.
     */
    private Throwable thrown;

    public CloseableScope() {
        resources = new LinkedList();
    }

    /**
     * Registers a closeable resource to be closed when {@link #close()} is called.
     *
     * @param closeable the resource to be closed
     * @return <code>closeable</code>
     */
    public final Closeable register(Closeable closeable) {
        // addFirst makes the list a stack, so close() releases the last-registered resource first.
        resources.addFirst(closeable);
        return closeable;
    }

    /**
     * Saves the passed throwable, given that it occurred in the try block, and
     * rethrows it. A throwable that is neither an {@link IOException}, an {@link Error} nor a
     * {@link RuntimeException} is wrapped in a {@link RuntimeException}.
     *
     * @param throwable the throwable to be rethrown
     * @return never returns normally; the return type allows syntax to simply say
     *         <code>throw rethrow(throwable)</code>.
     * @throws IOException if <code>throwable</code> instanceof {@link IOException}
     * @throws Error if <code>throwable</code> instanceof {@link Error}
     * @throws RuntimeException if <code>throwable</code> instanceof {@link RuntimeException},
     *         or wrapping any other throwable
     */
    public final RuntimeException rethrow(Throwable throwable)
        throws IOException
    {
        thrown = throwable;
        // A null argument ends in NullPointerException rather than being rethrown.
        if (throwable == null)
            throw new NullPointerException();
        if (throwable instanceof IOException)
            throw (IOException) throwable;
        if (throwable instanceof Error)
            throw (Error) throwable;
        if (throwable instanceof RuntimeException)
            throw (RuntimeException) throwable;
        else
            throw new RuntimeException(throwable);
    }

    /**
     * Close all registered resources in the reverse order in which they were registered. If there
     * was an original error recorded through passing to {@link #rethrow(Throwable)}, and any
     * registered resource threw an exception while being closed, that Throwable will only be
     * logged, in favor of the originally supplied exception. Otherwise, if no exception was
     * recorded, and a resource threw an exception during closing, the exception thrown will be the
     * first exception thrown while closing; later ones are logged.
     */
    @Override
    public final void close()
        throws IOException
    {
        Throwable throwable = thrown;
        while (!resources.isEmpty()) {
            // Each resource is removed before closing, so a second close() never closes it again.
            Closeable closeable = (Closeable) resources.removeFirst();
            try {
                closeable.close();
            }
            catch (Throwable closeThrowable) {
                if (throwable == null) {
                    throwable = closeThrowable;
                }
                else {
                    ErrorLogger.warn(closeThrowable, new Object[] {
                            "Suppressing exception thrown when closing", closeable
                    });
                }
            }
        }
        // Throws only when the try block recorded nothing; otherwise the recorded exception is
        // already propagating and wins.
        if (thrown == null && throwable != null) {
            if (throwable instanceof IOException)
                throw (IOException) throwable;
            if (throwable instanceof Error)
                throw (Error) throwable;
            if (throwable instanceof RuntimeException) {
                throw (RuntimeException) throwable;
            } else {
                // Only IOException is declared, so any other checked throwable is wrapped in
                // AssertionError.
                throw new AssertionError(throwable);
            }
        } else {
            return;
        }
    }
}
