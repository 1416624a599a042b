/*
 * Formats a record as its raw message, without parameter substitution; when an exception is
 * attached, a newline and the full stack trace follow.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

final class StackTraceFormatter extends Formatter {
    public final String format(LogRecord record) {
        Throwable thr = record.getThrown();
        String msg;
        if (thr != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            sw.write(record.getMessage());
            sw.write("\n");

            thr.printStackTrace(pw);
            // The flush moves what the PrintWriter buffered into the StringWriter before it is
            // read.
            pw.flush();
            msg = sw.toString();
        } else {
            msg = record.getMessage();
        }

        return msg;
    }
}
