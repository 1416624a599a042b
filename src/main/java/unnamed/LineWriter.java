/*
 * Writer that splits written characters into lines at '\n' and buffers each line until a newline,
 * flush or close; the newline itself is never buffered.
 */
package unnamed;

import java.io.Writer;

public final class LineWriter extends Writer {
    /**
     * Reused for every line and emptied in place after each one; its starting capacity is 128
     * chars.
     */
    private StringBuilder lineBuffer;
    private final String tag;

    public LineWriter(final String tag) {
        this.lineBuffer = new StringBuilder(128);
        this.tag = tag;
    }

    @Override
    public final void close() {
        this.flushLine();
    }

    @Override
    public final void flush() {
        this.flushLine();
    }

    @Override
    public final void write(final char[] cbuf, final int off, final int len) {
        // Only '\n' ends a line; a '\r' stays in the buffer, so CRLF input leaves a trailing '\r'
        // on each line.
        for (int i = off; i < off + len; ++i) {
            final char c = cbuf[i];
            if (c == '\n') {
                this.flushLine();
            }
            else {
                this.lineBuffer.append(c);
            }
        }
    }

    // the buffered line is discarded without being written anywhere
    private void flushLine() {
        if (this.lineBuffer.length() > 0) {
            final String tag = this.tag;
            final StringBuilder sb = this.lineBuffer;
            this.lineBuffer.delete(0, this.lineBuffer.length());
        }
    }
}
