/*
 * Declares desk state that a caller can read or set, on top of PlayerProperties: open and running
 * flags, stake, desk id, title, start time and server name.
 */
package unnamed;

import java.util.Calendar;

public abstract interface DeskInfo extends PlayerProperties
{

	public abstract boolean isOpen();

	public abstract int getDeskStake();

	public abstract void setOpen(boolean open);

	@NameAnnotation(name="setDeskId")
	public abstract void setDeskId(int deskId);

	public abstract void setTitle(String title);

	public abstract int getDeskId();

	public abstract Calendar getStartTime();

	public abstract boolean isRunning();

	public abstract String getServerName();
}
