/*
 * Result of UrlBuilder.build. It keeps at most one scheme, host and path link, and its set entries
 * are the query params keyed by param key. writeTo renders scheme, host and path, then '?' and the
 * params joined by '&' in hash-table order. equals and hashCode compare and combine the same
 * parts, leaving param values to sameAs and hashPart.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class Url extends OpenHashSet {

	UrlBuilder scheme;

	UrlBuilder host;

	UrlBuilder path;

	boolean hasQuery;

	Url() {
		super();
	}

	private void writeTo(final Appendable target) throws IOException {

		if(null != scheme) {
			scheme.writeTo(target);
		}

		if(null != host) {
			host.writeTo(target);
		}

		if(null != path) {
			path.writeTo(target);
		}

		// Build query.
		if(!isEmpty()) {
			// Checking isEmpty first guarantees the first next call has an element.
			target.append('?');
			final Iterator p = iterator();
			((Param) p.next()).writeTo(target);
			while(p.hasNext()) {
				target.append('&');
				((Param) p.next()).writeTo(target);
			}
		}
	}

	@Override
	public final String toString() {
		final StringBuilder target = new StringBuilder();
		try {
			// Appending to a StringBuilder does not throw IOException, so nothing is caught in
			// practice.
			writeTo(target);
		} catch(final IOException e) {}
		return target.toString();
	}

	private String getScheme() {
		return null == scheme ? "" : scheme.value();
	}

	private String getHost() {
		return null == host ? "" : host.value();
	}

	private String getPath() {
		return null == path ? "" : path.value();
	}

	public final ArrayList getQueryParams() {

		final ArrayList target = new ArrayList(size());

		for(final Param param : (Iterable<Param>) this) {
			param.addTo(target);
		}

		return target;
	}

	@Override
	public final boolean equals(final Object that) {

		if(that == this) {
			return true;
		}

		if(!(that instanceof Url)) {
			return false;
		}

		final Url other = (Url) that;

		// value() reports a null part as "", so a missing part and an empty one compare alike.
		if(!getScheme().equals(other.getScheme()) || !getHost().equals(other.getHost())
				|| !getPath().equals(other.getPath()) || size() != other.size()) {
			return false;
		}

		// For every param in this one,
		for(final Param x : (Iterable<Param>) this) {

			// Find a match by the key.
			final Param thatValue = (Param) other.lookup(x);

			// Found it and that param equals this param as well,
			if(null != thatValue && x.sameAs(thatValue)) {

				// Check the next one...
				continue;
			}

			// Otherwise this param does not have a match.
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {

		// Sum scheme, host and path.
		int hash = getScheme().hashCode() + 80 + getHost().hashCode() + getPath().hashCode() + "".hashCode();

		// Sum all params.
		for(final Param param : (Iterable<Param>) this) {
			// Summed per param, so the hash does not depend on table order.
			hash += param.getKey().hashCode();
			hash += param.hashPart();
		}
		return hash;
	}
}
