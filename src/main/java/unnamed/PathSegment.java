/*
 * Builder link for the path. On build it takes the Url's path slot only if still empty. On write
 * it ensures a leading slash, keeps every slash and percent-encodes the text between slashes.
 */
package unnamed;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.StringTokenizer;

final class PathSegment extends UrlBuilder {

	private final String path;

	PathSegment(final UrlBuilder parent, final String path) {
		super(parent);
		this.path = path;
	}

	@Override
	public final void contributeTo(final Url target) {
		if(null == target.path) target.path = this;
	}

	@Override
	protected final void writeTo(final Appendable target) throws IOException {
		if(null != path) {

			// If is empty or does not start with slash /.
			if(path.length() == 0 || path.charAt(0) != '/') {
				// Append the leading forward slash.
				target.append('/');
			}

			// With returnDelims true each '/' comes back as its own token and is copied as is. For
			// "a b/c": '/' is prefixed, "a b" becomes "a+b" then "a%20b", giving "/a%20b/c".
			final StringTokenizer tokenizer = new StringTokenizer(path, "/", true);

			String token;
			while(tokenizer.hasMoreElements()) {
				token = tokenizer.nextToken();
				if("/".equals(token)) {
					target.append(token);
					continue;
				}
				if(token.length() != 0) {
					// URLEncoder writes spaces as '+', which is replaced by %20; a literal '+' was
					// already encoded as %2B, so it is unaffected.
					target.append(URLEncoder.encode(token, "UTF-8").replace("+", "%20"));
				}
			}
		}
	}

	@Override
	final String value() {
		return null == path ? "" : path;
	}
}
