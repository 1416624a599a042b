/*
 * Query parameter holding one key with several values. It enters a Url's param set like any Param,
 * so identity is by key alone. It writes itself as repeated key=value pairs joined by '&'. sameAs
 * compares values against a single or multi param, and hashPart and addTo give the hash share and
 * the flattened single params.
 */
package unnamed;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

final class MultiQueryParam extends Param implements Iterable {

	/**
	 * Entries may be null; each null is written as an empty value.
	 */
	String[] values;

	@Override
	public final void contributeTo(final Url target) {
		// The set refuses a param whose key is already present, and hasQuery is set only when this
		// one was actually added.
		if(target.add(this)) target.hasQuery = true;
	}

	@Override
	protected final void writeTo(final Appendable target) throws IOException {

		// URLEncoder form-encodes, so a space becomes '+'. For key k and values {"a", null} this
		// writes "k=a&k=", and with no values just "k=".
		target.append(URLEncoder.encode(key, "UTF-8"));
		target.append('=');

		if(values.length > 0) {
			String v = values[0];
			target.append(null != v ? URLEncoder.encode(v, "UTF-8") : "");

			for(int i = 1; i < values.length; i++) {
				v = values[i];
				target.append('&');
				target.append(URLEncoder.encode(key, "UTF-8"));
				target.append('=');
				target.append(null != v ? URLEncoder.encode(v, "UTF-8") : "");
			}
		}
	}

	@Override
	public final Iterator iterator() {
		return new MultiParamIterator(this);
	}

	@Override
	final boolean sameAs(final Param that) {

		// Keys already match here, because Url.equals found that param by key lookup; only values
		// are compared.
		final String[] v = values;
		boolean result = true;

		if(that instanceof QueryParam) {

			// That param is single, so this one needs exactly one equal value.
			if(v.length != 1 || !((QueryParam) that).value.equals(v[0])) {
				result = false;
			}

		} else {

			// Any param that is not a QueryParam is taken to be a MultiQueryParam.
			final String[] thoseValues = ((MultiQueryParam) that).values;

			// Both have same amount of values.
			if(v.length == thoseValues.length) {

				// Each value has to have at least one pair.
				X: for(final String s : v) {

					// A null value pairs with a null value.
					if(null != s) {

						for(final String x : thoseValues) {
							if(s.equals(x)) continue X;
						}

					} else {
						for(final String x : thoseValues) {
							if(null == x) continue X;
						}
					}

					result = false;
					break X;
				}
			} else {
				result = false;
			}
		}

		return result;
	}

	@Override
	final int hashPart() {
		int i = 0;
		for(final String s : values) {
			// Each value adds 31 plus its hash; because the terms are summed, value order does not
			// change the result, and null counts like "".
			i = i + 31 + (null == s ? "".hashCode() : s.hashCode());
		}
		return i;
	}

	@Override
	final void addTo(final ArrayList target) {

		final String thisKey = this.key;
		final String[] v = values;

		// Flattens into one single param per value in array order; QueryParam turns a null value
		// into "".
		for(final String thisValue : v) {
			target.add(new QueryParam(null, thisKey, thisValue));
		}
	}

	protected MultiQueryParam() {
		super(null, null);
	}
}
