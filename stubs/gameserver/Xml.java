package gameserver;

// Writes the one-line XML documents of the game server's answers and notifications.
final class Xml {
    private final StringBuilder sb = new StringBuilder();

    // <NAME A="v" ...> ; attributes come as name, value pairs, a null value is left out
    final Xml open(final String name, final Object... attributes) {
        sb.append('<').append(name);
        appendAttributes(attributes);
        sb.append('>');
        return this;
    }

    final Xml empty(final String name, final Object... attributes) {
        sb.append('<').append(name);
        appendAttributes(attributes);
        sb.append("/>");
        return this;
    }

    final Xml close(final String name) {
        sb.append("</").append(name).append('>');
        return this;
    }

    final Xml raw(final String xml) {
        sb.append(xml);
        return this;
    }

    private void appendAttributes(final Object[] attributes) {
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            if (attributes[i + 1] != null) {
                sb.append(' ').append(attributes[i]).append("=\"").append(escape(String.valueOf(attributes[i + 1]))).append('"');
            }
        }
    }

    static String escape(final String s) {
        final StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            final char c = s.charAt(i);
            switch (c) {
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '&':
                    out.append("&amp;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                case '\n':
                    out.append("&#10;");
                    break;
                case '\r':
                    out.append("&#13;");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    @Override
    public final String toString() {
        return sb.toString();
    }
}
