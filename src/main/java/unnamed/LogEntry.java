/*
 * One log line read from XML attributes: a zero-based place, URL-decoded text and nick, a
 * timestamp and a player id, with a default for each missing attribute. All values are read once
 * in the constructor. getTime returns the stored Calendar itself, so changing that Calendar
 * changes the entry.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;

import org.xml.sax.Attributes;

public final class LogEntry {
	/**
	 * Keeps the creation time when TIME is absent.
	 */
	private Calendar time = Calendar.getInstance();
	private String text;
	private int place;
	private String nick;
	private int pid;

	public LogEntry(Attributes attributes) {
		String valuePlace = attributes.getValue("PLACE"); //$NON-NLS-1$
		if (valuePlace != null) {
			int val = Integer.valueOf(valuePlace);
			// Negative places stay as given, so -1 still means no player, while PLACE="1" becomes
			// 0.
			if (val >= 0) {
				--val; // server place starts with 1 (if message belongs to a particular player)
			}
			place = val;
		} else {
			place = -1;
		}
		
		String valueText = attributes.getValue("TEXT"); //$NON-NLS-1$
		if (valueText != null) {
			try {
	            // Decoding turns + into a space and %XX escapes into bytes, and a malformed escape
	            // throws IllegalArgumentException out of the constructor. UTF-8 is always
	            // supported, so the catch never runs.
	            valueText = URLDecoder.decode(valueText, "UTF-8"); //$NON-NLS-1$
            } catch (UnsupportedEncodingException e) {
            }
			text = valueText;
		} else {
			text = ""; //$NON-NLS-1$
		}
		
		String valueTime = attributes.getValue("TIME"); //$NON-NLS-1$
				if (valueTime != null) {
			// TIME is epoch milliseconds; non-numeric text throws NumberFormatException.
			time.setTimeInMillis(Long.valueOf(valueTime));
		}
		
		String valueNick = attributes.getValue("NICK"); //$NON-NLS-1$
		if (valueNick != null) {
			try {
				valueNick = URLDecoder.decode(valueNick, "UTF-8"); //$NON-NLS-1$
            } catch (UnsupportedEncodingException e) {
            }
			nick = valueNick;
		} else {
			nick = ""; //$NON-NLS-1$
		}
		
		String valuePid = attributes.getValue("PID"); //$NON-NLS-1$
		if (valuePid != null) {
			pid = Integer.valueOf(valuePid);
		} else {
			// A missing PID leaves 0.
			pid = 0;
		}
		
	}

	public final int getPlace() {
		return place;
	}

	public final String getText() {
		return text;
	}

	public final Calendar getTime() {
		return time;
	}

	public final String getNick() {
		return nick;
	}

	public final int getPid() {
		return pid;
	}

}
