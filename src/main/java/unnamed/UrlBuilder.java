/*
 * Immutable chain of URL parts: each fluent call returns a new link pointing at its parent, so the
 * shared roots can be reused freely. build walks from the newest link back to the root, letting
 * each link contribute to a fresh Url. Slots are filled only when empty and repeated param keys
 * are refused, so the most recent call wins. For example, chaining a=1 then a=2 builds a=2. parse
 * turns a query string into a chain of single params.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

public class UrlBuilder {

	/**
	 * The root link contributes nothing, so chains on it build a Url with no scheme.
	 */
	private static final UrlBuilder ROOT = new UrlBuilder(null);

	private static final UrlBuilder HTTP = new SchemeSegment(null, "http");

	private static final UrlBuilder HTTPS = new SchemeSegment(null, "https");

	private final UrlBuilder parent;

	protected UrlBuilder(final UrlBuilder parent) {
		this.parent = parent;
	}

	protected void contributeTo(final Url target) {}

	protected void writeTo(final Appendable target) throws IOException {}

	public static UrlBuilder root() {
		return ROOT;
	}

	public static UrlBuilder http() {
		return HTTP;
	}

	public static UrlBuilder https() {
		return HTTPS;
	}

	public final UrlBuilder host(final String host) {
		return new HostSegment(this, host);
	}

	public final UrlBuilder path(final String path) {
		return new PathSegment(this, path);
	}

	public final UrlBuilder scheme(final String scheme) {
		return new SchemeSegment(this, scheme);
	}

	public final UrlBuilder withParam(final String key, final int value) {
		// Numbers become decimal strings, for example -5 becomes "-5".
		return new QueryParam(this, key, Integer.toString(value));
	}

	public final UrlBuilder withParam(final String key, final long value) {
		return new QueryParam(this, key, Long.toString(value));
	}

	public final UrlBuilder withParam(final String key, final boolean value) {
		return new QueryParam(this, key, Boolean.toString(value));
	}

	/**
	 * Note: Null strings are encoded as empty strings.
	 */
	public final UrlBuilder withParam(final String key, final String value) {
		return new QueryParam(this, key, value);
	}

	public final UrlBuilder withParam(final String key, final CharSequence value) {
		// Converted once here; a null value throws before any param is made.
		return new QueryParam(this, key, value.toString());
	}

	@Override
	public String toString() {
		return build().toString();
	}

	public final Url build() {

		final Url result = new Url();

		UrlBuilder segment = this;
		// Newest link first, which is why later calls take precedence in each slot.
		while(null != segment) {
			segment.contributeTo(result);
			segment = segment.parent;
		}

		return result;
	}

	/**
	 * Note: A key without a value gets a null value.
	 */
	public static UrlBuilder parse(UrlBuilder parent, final String queryString) throws UnsupportedEncodingException {

		final Pattern equals = Pattern.compile("=");

		// String.split drops trailing empty strings, so "a=1&" yields one pair, while "a=1&&b"
		// yields an empty middle pair with key "".
		final String[] pairs = queryString.split("&");
		for(final String thisPair : pairs) {
			// Limit 2 keeps further '=' in the value: "a=x=y" gives key "a" and value "x=y"; "b"
			// alone gives a null value, stored as "".
			final String[] keyValue = equals.split(thisPair, 2);
			parent = parent.withParam(

					// Decode those values.
					URLDecoder.decode(keyValue[0], "UTF-8"),
					keyValue.length == 2 ? URLDecoder.decode(keyValue[1], "UTF-8") : null);
		}

		// The last link added, which chains every parsed param onto the given parent.
		return parent;
	}

	/**
	 * Default text for links without their own value; Url's getters use it for comparison and
	 * hashing.
	 */
	String value() {
		return "";
	}
}
