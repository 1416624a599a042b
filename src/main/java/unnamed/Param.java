/*
 * Base for query parameters. equals, hashCode and compareTo all use only the key, so inside a
 * Url's hash set a second param with the same key is refused. Value comparison and the value's
 * hash share are left to sameAs and hashPart, which Url.equals and Url.hashCode call.
 */
package unnamed;

import java.util.ArrayList;

abstract class Param extends UrlBuilder implements Comparable {

	@Override
	public int compareTo(final Object that) {
		return compareKeys((Param) that);
	}

	protected final String key;

	protected Param(final UrlBuilder parent, final String key) {
		super(parent);

		// Rejected up front because equals, hashCode and compareKeys all dereference key.
		if(null == key) {
			throw new NullPointerException("Key can not be null");
		}

		this.key = key;
	}

	public String getKey() {
		return key;
	}

	@Override
	public boolean equals(final Object that) {
		// A single and a multi param with the same key are equal here regardless of their values.
		return that == this || (that instanceof Param) && key.equals(((Param) that).key);
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}

	public int compareKeys(final Param that) {
		return key.compareTo(that.key);
	}

	abstract void addTo(final ArrayList target);
	abstract boolean sameAs(final Param that);
	abstract int hashPart();
}
