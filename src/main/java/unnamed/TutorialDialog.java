/*
 * Shows the scheme view in a dialog with no title that a touch outside closes, and lights its
 * corners in turn through EventBus. The dialog is its own Runnable on one handler: onStart zeroes
 * step and posts it after 500 ms, and each run resets the corner lit before, blinks the next and
 * reposts itself after 1500 ms. onStop removes the pending run and resets the corner lit last.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;

import com.lannetia.pokerist.ThumbnailsGameActivity;
import com.lannetia.pokerist.widget.commonview.Anchor;
import com.lannetia.pokerist.widget.commonview.thumbnail.BlinkEvent;
import com.lannetia.pokerist.widget.commonview.thumbnail.ResetEvent;
import com.lannetia.pokerist.widget.commonview.thumbnail.ThumbnailsSchemeView;

import de.greenrobot.event.EventBus;

// The tutorial of the multiple screens mode: the scheme of the four screens, each lit in turn,
// as are the screens buttons of the game; a touch closes it.
public final class TutorialDialog extends BaseGameDialog implements Runnable {
    private final Handler handler = new Handler();
    private int step;

    public TutorialDialog(final ThumbnailsGameActivity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The height is three quarters of the width: if 160 dp comes to 320 px, the view is 320 by
        // 320 * 3 / 4 = 240 px.
        final int size = DimensUtil.dpToPixels(160);
        setContentView(new ThumbnailsSchemeView(getContext(), null), new ViewGroup.LayoutParams(size, size * 3 / 4));
    }

    @Override
    protected final void onStart() {
        super.onStart();
        this.step = 0;
        this.handler.postDelayed(this, 500L);
    }

    @Override
    protected final void onStop() {
        this.handler.removeCallbacks(this);
        // step counts the blinks made, so the corner lit last is (step - 1) mod n, and adding n
        // keeps the sum from going negative at step 0; with n = 4 and step 5, (5 + 3) % 4 = 0, the
        // corner lit when step was 4.
        EventBus.getDefault().post(new ResetEvent(Anchor.CORNERS[(this.step + Anchor.CORNERS.length - 1) % Anchor.CORNERS.length]));
        super.onStop();
    }

    @Override
    public final void run() {
        final Anchor[] corners = Anchor.CORNERS;
        if (this.step > 0) {
            EventBus.getDefault().post(new ResetEvent(corners[(this.step - 1) % corners.length]));
        }
        // step only grows and the modulo wraps it, so with 4 corners step 4 resets corner 3 and
        // blinks corner 0 again.
        EventBus.getDefault().post(new BlinkEvent(corners[this.step % corners.length]));
        ++this.step;
        this.handler.postDelayed(this, 1500L);
    }
}
