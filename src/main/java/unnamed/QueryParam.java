package unnamed;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

public final class QueryParam extends Param {

	final String value;

	QueryParam(final UrlBuilder parent, final String key, final String value) {
		super(parent, key);
		// Null becomes "", so the value is never null and writeTo and hashPart need no null check.
		this.value = null == value ? "" : value;
	}

	@Override
	public final void contributeTo(final Url target) {
		// The set keeps the first param added for a key, so a later duplicate is dropped.
		target.add(this);
	}

	@Override
	protected final void writeTo(final Appendable target) throws IOException {
		target.append(URLEncoder.encode(key, "UTF-8"));
		target.append('=');
		target.append(URLEncoder.encode(value, "UTF-8"));
	}

	public final String getValue() {
		return value;
	}

	/**
	 * A single param matches a multi param only when the multi param holds exactly one equal
	 * value.
	 */
	@Override
	final boolean sameAs(final Param that) {

		final String v = value;

		return (that instanceof QueryParam)

		// For single that param, just compare values.
		? v.equals(((QueryParam) that).value)

		// Otherwise...
		// This single param here already matches the key of that one
		// so we can just say OK if values[0].equals(v)
		: (((MultiQueryParam) that).values.length == 1 && v.equals(((MultiQueryParam) that).values[0]));
	}

	@Override
	final int hashPart() {
		// Equals MultiQueryParam.hashPart for a single value, which is 31 plus the value hash.
		return 31 + value.hashCode();
	}

	@Override
	final void addTo(final ArrayList target) {
		target.add(this);
	}
}
