/*
 * Builder link for the host. On build it takes the Url's host slot only if still empty, and build
 * visits newer links first, so the newest host wins. The text is written without encoding and null
 * reads back as "".
 */
package unnamed;

import java.io.IOException;

final class HostSegment extends UrlBuilder {

	private final String text;

	HostSegment(final UrlBuilder parent, final String text) {
		super(parent);
		this.text = text;
	}

	@Override
	public final void contributeTo(final Url target) {
		if(null == target.host) target.host = this;
	}

	@Override
	protected final void writeTo(final Appendable target) throws IOException {
		if(null != text) target.append(text);
	}

	@Override
	final String value() {
		return null == text ? "" : text;
	}
}
