package unnamed;

import java.io.IOException;

final class SchemeSegment extends UrlBuilder {

	private final String scheme;

	SchemeSegment(final UrlBuilder parent, final String scheme) {
		super(parent);
		this.scheme = scheme;
	}

	@Override
	protected final void contributeTo(final Url target) {
		// build visits the newest link first, so a scheme call made after http() or https()
		// overrides that root.
		if(null == target.scheme) {
			target.scheme = this;
		}
	}

	@Override
	protected final void writeTo(final Appendable target) throws IOException {
		if(null != scheme && scheme.length() != 0) {
			target.append(scheme);
			target.append("://");
		}
	}

	@Override
	final String value() {
		return null == scheme ? "" : scheme;
	}
}
