/*
 * Models a table of nine seats on an AbsoluteLayout. Child 0 is an icon, children 1 through 9 are
 * seat slots each wrapped in an AvatarSlotHolder, and child 10 is a label. Each seat holder reads
 * its own avatar, nickname and amount in turn, so the whole table is resolved in one constructor
 * call.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class SeatLayoutHolder {
	private final AbsoluteLayout absoluteLayout;
	private final ImageView icon;
	private final AvatarSlotHolder seat1;
	private final AvatarSlotHolder seat2;
	private final AvatarSlotHolder seat3;
	private final AvatarSlotHolder seat4;
	private final AvatarSlotHolder seat5;
	private final AvatarSlotHolder seat6;
	private final AvatarSlotHolder seat7;
	private final AvatarSlotHolder seat8;
	private final AvatarSlotHolder seat9;
	private final TextView label;
	public SeatLayoutHolder(View root) {
		ViewGroup layout = (ViewGroup) root;
		this.absoluteLayout = (AbsoluteLayout) root;
		this.icon = (ImageView) layout.getChildAt(0);
		// Seat n is child n, so seat1 is child 1 and seat9 is child 9. A slot that is not a
		// FrameLayout makes the nested constructor throw.
		this.seat1 = new AvatarSlotHolder(layout.getChildAt(1));
		this.seat2 = new AvatarSlotHolder(layout.getChildAt(2));
		this.seat3 = new AvatarSlotHolder(layout.getChildAt(3));
		this.seat4 = new AvatarSlotHolder(layout.getChildAt(4));
		this.seat5 = new AvatarSlotHolder(layout.getChildAt(5));
		this.seat6 = new AvatarSlotHolder(layout.getChildAt(6));
		this.seat7 = new AvatarSlotHolder(layout.getChildAt(7));
		this.seat8 = new AvatarSlotHolder(layout.getChildAt(8));
		this.seat9 = new AvatarSlotHolder(layout.getChildAt(9));
		// The label follows the last seat at index 10. Adding a seat to the layout would shift the
		// label and break this cast.
		this.label = (TextView) layout.getChildAt(10);
	}
	public final AbsoluteLayout getLayout() {
		return absoluteLayout;
	}
	public final ImageView getIcon() {
		return icon;
	}
	public final AvatarSlotHolder getSeat1() {
		return seat1;
	}
	public final AvatarSlotHolder getSeat2() {
		return seat2;
	}
	public final AvatarSlotHolder getSeat3() {
		return seat3;
	}
	public final AvatarSlotHolder getSeat4() {
		return seat4;
	}
	public final AvatarSlotHolder getSeat5() {
		return seat5;
	}
	public final AvatarSlotHolder getSeat6() {
		return seat6;
	}
	public final AvatarSlotHolder getSeat7() {
		return seat7;
	}
	public final AvatarSlotHolder getSeat8() {
		return seat8;
	}
	public final AvatarSlotHolder getSeat9() {
		return seat9;
	}
	public final TextView getLabel() {
		return label;
	}
}
