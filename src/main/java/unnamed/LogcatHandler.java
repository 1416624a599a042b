/*
 * A java.util.logging handler that writes each record to Android logcat. The tag is the logger
 * name, and the text comes from StackTraceFormatter, so attached exceptions include their stack
 * trace.
 */
package unnamed;

import android.util.Log;

import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class LogcatHandler extends Handler {

    private static final Formatter formatter = new StackTraceFormatter();

    public LogcatHandler() {
        this.setFormatter(formatter);
    }

    public final void close() {
    }

    public final void flush() {
    }

    public final void publish(LogRecord record) {
        int level = record.getLevel().intValue();
        int androidLevel;

        // Thresholds map SEVERE to ERROR, WARNING to WARN, INFO to INFO, and CONFIG, FINE and all
        // finer levels to DEBUG.
        if (level >= Level.SEVERE.intValue()) {
            androidLevel = Log.ERROR;
        } else if (level >= Level.WARNING.intValue()) {
            androidLevel = Log.WARN;
        } else if (level >= Level.INFO.intValue()) {
            androidLevel = Log.INFO;
        } else {
            androidLevel = Log.DEBUG;
        }

        String tag = record.getLoggerName();

        try {
            String message = this.getFormatter().format(record);
            Log.println(androidLevel, tag, message);
        } catch (RuntimeException e) {
            Log.e("DebugLogHandler", "Error logging message.", e);
        }

    }
}
