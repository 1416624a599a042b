/*
 * Writes Android log lines at error, info or warning level under one fixed tag. Each line is
 * prefixed with the calling class, method and line number, found on the current thread's stack.
 * The varargs are joined with single spaces through Cursors after that prefix. The Throwable
 * overloads also pass the exception to Log so its stack trace is printed.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

public final class ErrorLogger
{
    public static void error(final Object... array) {
        Log.e("Pokerist", Cursors.joinInto(callerPrefix(2), Cursors.ofArray(array), " ").toString());
    }
    
    public static void error(final Throwable t, final Object... array) {
        Log.e("Pokerist", Cursors.joinInto(callerPrefix(2), Cursors.ofArray(array), " ").toString(), t);
    }
    
    public static void info(final Object... array) {
        Log.i("Pokerist", Cursors.joinInto(callerPrefix(2), Cursors.ofArray(array), " ").toString());
    }
    
    public static void warn(final Object... array) {
        Log.w("Pokerist", Cursors.joinInto(callerPrefix(2), Cursors.ofArray(array), " ").toString());
    }
    
    public static void warn(final Throwable t, final Object... array) {
        Log.w("Pokerist", Cursors.joinInto(callerPrefix(2), Cursors.ofArray(array), " ").toString(), t);
    }
    
    // The caller's frame sits two entries after the first frame of this class.
    private static StringBuilder callerPrefix(final int n) {
        final String name = ErrorLogger.class.getName();
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int n2 = 0;
        StackTraceElement stackTraceElement;
        while (true) {
            stackTraceElement = null;
            if (n2 < stackTrace.length) {
                // startsWith also matches nested classes of ErrorLogger; the first matching frame
                // is callerPrefix itself.
                if (stackTrace[n2].getClassName().startsWith(name)) {
                    stackTraceElement = stackTrace[n2 + 2];
                    break;
                }
            }
            else {
                break;
            }
            ++n2;
        }
        return (stackTraceElement != null) ? describeCaller(stackTraceElement) : new StringBuilder("[]: ");
    }
    
    private static StringBuilder describeCaller(final StackTraceElement stackTraceElement) {
        Class<?> forName = null;
        try {
            // If the class cannot be loaded, simpleNameOf gets null and the prefix shows an empty
            // class name.
            forName = Class.forName(stackTraceElement.getClassName());
        }
        catch (final ClassNotFoundException ex) {}
        return new StringBuilder("[").append(simpleNameOf(forName)).append(":").append(stackTraceElement.getMethodName()).append(":").append(stackTraceElement.getLineNumber()).append("]: ");
    }
    
    private static String simpleNameOf(final Class<?> clazz) {
        // Anonymous classes have an empty simple name, so the loop walks outward to the first
        // enclosing class that has one. For example, an anonymous listener inside Foo is reported
        // as Foo.
        for (Class<?> clazz2 = clazz; clazz2 != null; clazz2 = clazz2.getEnclosingClass()) {
            final String simpleName = clazz2.getSimpleName();
            if (!TextUtils.isEmpty((CharSequence)simpleName)) {
                return simpleName;
            }
        }
        return "";
    }
}
