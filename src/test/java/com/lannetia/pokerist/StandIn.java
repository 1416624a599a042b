package com.lannetia.pokerist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import com.lannetia.pokeristPitaya.R;

import gameserver.StandInServer;

import unnamed.MessageDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

// The stand-in server, started once for all the tests on this machine's loopback, and the waiting for the
// program, whose main looper runs on its own thread as on a device (looperMode=INSTRUMENTATION_TEST) while
// the simulated clock moves with the time waited.
public final class StandIn
{
    private static StandInServer server;

    public static synchronized StandInServer server() throws IOException
    {
        if (server == null)
        {
            // Only the first call starts the server, and the method is synchronized so that tests
            // calling at once share one server.
            server = StandInServer.start(20010, 0, 80, 443);
        }
        return server;
    }

    // starts the program as a player does, lets it log in as a guest and opens the game screen it goes to
    public static BaseGameActivity startAsGuest() throws Exception
    {
        server();
        // The server is up before Login is built, so that the guest log-in has something to reach.
        return startNext(next(onMain(() -> Robolectric.buildActivity(Login.class).setup().get())));
    }

    // a guest's main menu signs in, as a player does, with the e-mail and the password "secret" of an account of the stand-in
    public static BaseGameActivity signIn(final String email) throws Exception
    {
        final BaseGameActivity guest = startAsGuest();
        // A one-element array lets the lambda keep the button it found, since a lambda can only
        // use effectively final locals.
        final View[] signIn = new View[1];
        if (!await(() -> (signIn[0] = find(guest.getWindow().getDecorView(),
                v -> v instanceof Button && v.isShown() && "Sign In".contentEquals(((Button)v).getText()))) != null, 20000))
        {
            throw new AssertionError("no Sign In button on the guest's main menu");
        }
        press(signIn[0]);
        final Intent toLogin = next(guest);
        // The test builds the next screen from the intent it caught, because nothing starts it on
        // its own.
        final Login login = onMain(() -> Robolectric.buildActivity(Login.class, toLogin).setup().get());
        if (!await(() -> login.findViewById(R.id.SignInButton) != null && login.findViewById(R.id.SignInButton).isShown(), 20000))
        {
            throw new AssertionError("no login form");
        }
        onMain(() ->
        {
            ((EditText)login.findViewById(R.id.login)).setText(email);
            ((EditText)login.findViewById(R.id.Password)).setText("secret");
            return null;
        });
        press(login.findViewById(R.id.SignInButton));
        return startNext(next(login));
    }

    // the screen the activity opens next
    public static Intent next(final Activity from) throws Exception
    {
        final Intent[] next = new Intent[1];
        if (!await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 30000))
        {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        return next[0];
    }

    public static BaseGameActivity startNext(final Intent intent) throws Exception
    {
        // The class comes from the intent's component, so the intent must name its class
        // explicitly.
        final Class<? extends Activity> type = (Class<? extends Activity>)Class.forName(intent.getComponent().getClassName());
        // The cast fails unless the next screen is a BaseGameActivity.
        final BaseGameActivity game = (BaseGameActivity)onMain(() -> Robolectric.buildActivity(type, intent).setup().get());
        closePrize(game);
        return game;
    }

    // the prize a first log-in won is told in a dialog over the game screen, which a player closes with its OK, unless
    // what a link asked for is told over it: he answers that first
    public static void closePrize(final Activity game) throws Exception
    {
        // The shown dialogs are copied on the main thread, so the loop doesn't run over a list
        // that the main thread changes.
        for (final Dialog prize : onMain(() -> new ArrayList<Dialog>(ShadowDialog.getShownDialogs())))
        {
            // A dialog's context wraps its activity, so comparing the base context keeps only this
            // screen's dialogs.
            if (prize instanceof MessageDialog && ((ContextWrapper)prize.getContext()).getBaseContext() == game && onMain(() -> prize.isShowing()))
            {
                final View[] ok = new View[1];
                // A width above zero means the dialog has been laid out, and assertPressable fails
                // before that.
                if (await(() -> (ok[0] = shownText(prize.getWindow().getDecorView(), game.getString(R.string.OK))) != null && ok[0].getWidth() > 0, 5000))
                {
                    // looked at and pressed in one step, so that what a link asked for is not told over it in between
                    onMain(() -> covered(ok[0]) || touch(ok[0]));
                }
            }
        }
    }

    // a friend request that waited, asked over the game screen at the log-in: left for later with its Ignore, as a
    // player does, and the prize under it closed
    public static void ignoreRequest(final Activity game, final String nick) throws Exception
    {
        if (!await(() -> asked(nick) != null, 20000))
        {
            throw new AssertionError(nick + "'s waiting request not asked");
        }
        // The negative button is the request's Ignore.
        press(onMain(() -> asked(nick).getButton(AlertDialog.BUTTON_NEGATIVE)));
        closePrize(game);
    }

    // the shown friend request of the player
    public static AlertDialog asked(final String nick)
    {
        for (final Dialog d : ShadowDialog.getShownDialogs())
        {
            if (d.isShowing() && d instanceof AlertDialog && shownText(d.getWindow().getDecorView(), nick) != null
                    && shownText(d.getWindow().getDecorView(), "Accept") != null)
            {
                return (AlertDialog)d;
            }
        }
        return null;
    }

    public static boolean await(final Callable<Boolean> condition, final long millis) throws Exception
    {
        // The timeout runs on real time. If millis is zero or less, the condition is never checked
        // and the result is false.
        final long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end)
        {
            if (onMain(condition))
            {
                return true;
            }
            // Each round sleeps 50 real milliseconds and moves the simulated clock by the same 50,
            // so the program's timers and fades go forward while the test waits.
            Thread.sleep(50);
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        }
        return false;
    }

    public static <T> T onMain(final Callable<T> task) throws Exception
    {
        // On the main thread the task runs at once, because posting it and then waiting would
        // block the very thread that must run it.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            return task.call();
        }
        final Object[] result = new Object[1];
        final Throwable[] failure = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                try
                {
                    result[0] = task.call();
                }
                catch (Exception | AssertionError e)
                {
                    failure[0] = e;
                }
                done.countDown();
            }
        });
        if (!done.await(60, TimeUnit.SECONDS))
        {
            throw new AssertionError("the main thread did not run the task");
        }
        // An AssertionError is thrown again as it is, so a test failure inside the task keeps its
        // message.
        if (failure[0] instanceof AssertionError)
        {
            throw (AssertionError)failure[0];
        }
        if (failure[0] != null)
        {
            throw (Exception)failure[0];
        }
        return (T)result[0];
    }

    // presses the view as a finger does, only a pressable one; the touch goes to the nearest view around it that
    // takes clicks, or to the list row it is in
    public static void press(final View view) throws Exception
    {
        onMain(() -> touch(view));
    }

    private static boolean touch(final View view)
    {
        assertPressable(view);
        View touched = view;
        // The walk goes up to the nearest clickable view, but stops at a list row, which takes an
        // item click and not a click.
        while (!touched.isClickable() && !(touched.getParent() instanceof AdapterView) && touched.getParent() instanceof View)
        {
            touched = (View)touched.getParent();
        }
        if (!touched.isClickable() && touched.getParent() instanceof AdapterView)
        {
            final AdapterView<?> list = (AdapterView<?>)touched.getParent();
            final int position = list.getPositionForView(touched);
            return list.performItemClick(touched, position, list.getItemIdAtPosition(position));
        }
        return touched.performClick();
    }

    // fails unless a finger can touch the view: shown, with a size, its middle seen inside its window and the screen,
    // and no dialog or popup of the same screen over it that takes the touch
    public static void assertPressable(final View view)
    {
        final Rect shown = new Rect();
        final int[] at = new int[2];
        final DisplayMetrics screen = view.getResources().getDisplayMetrics();
        final View root = view.getRootView();
        view.getLocationInWindow(at);
        // This is the view's middle in window coordinates. For example, a 100x40 view at 20,300
        // gives 70,320.
        final int x = at[0] + view.getWidth() / 2;
        final int y = at[1] + view.getHeight() / 2;
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0 || !view.getGlobalVisibleRect(shown)
                || !shown.contains(x, y) || x >= root.getWidth() || y >= root.getHeight()
                || root.getWidth() > screen.widthPixels || root.getHeight() > screen.heightPixels || covered(view))
        {
            throw new AssertionError("a player can't press " + name(view) + ": shown " + view.isShown() + ", " + view.getWidth() + "x"
                    + view.getHeight() + " at " + at[0] + "," + at[1] + ", seen " + shown.toShortString() + " in a "
                    + root.getWidth() + "x" + root.getHeight() + " window on a " + screen.widthPixels + "x" + screen.heightPixels + " screen");
        }
    }

    // a window of the same screen over the view's, shown and touchable, that takes all touches or has the view's middle
    // inside it: a dialog of its activity (of a later type, or of the same one shown later) or a popup on its window
    private static boolean covered(final View view)
    {
        final View root = view.getRootView();
        final List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        final List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        // When the view's window is not among the added windows, under is -1, the loop never runs,
        // and nothing covers the view.
        final int under = windows.indexOf(root);
        final int[] at = new int[2];
        final int[] over = new int[2];
        view.getLocationOnScreen(at);
        for (int i = 0; under >= 0 && i < windows.size(); i++)
        {
            final View window = windows.get(i);
            final WindowManager.LayoutParams layout = params.get(i);
            // A window covers the view when it has the same activity token and either a higher
            // type or the same type added later. A popup also covers it, because it carries the
            // view's window token.
            final boolean above = layout.token == params.get(under).token
                    && (layout.type > params.get(under).type || layout.type == params.get(under).type && i > under)
                    || layout.token == root.getWindowToken();
            window.getLocationOnScreen(over);
            final boolean inside = new Rect(over[0], over[1], over[0] + window.getWidth(), over[1] + window.getHeight())
                    .contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
            if (above && window.isShown() && (layout.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
                    && (inside || (layout.flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0))
            {
                return true;
            }
        }
        return false;
    }

    private static String name(final View view)
    {
        // Only ids with a nonzero top byte are resource ids with an entry name. Generated ids have
        // a zero top byte, and looking up their name would throw.
        return view.getId() != View.NO_ID && (view.getId() >>> 24) != 0 ? view.getResources().getResourceEntryName(view.getId())
                : view instanceof TextView ? view.getClass().getSimpleName() + " \"" + ((TextView)view).getText() + "\"" : view.getClass().getName();
    }

    // the first view under the view, itself included, that is the one wanted
    public static View find(final View view, final Predicate<View> wanted)
    {
        if (wanted.test(view))
        {
            return view;
        }
        // The search is depth first, and a view is checked before its children. A view that is not
        // a group ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++)
        {
            final View found = find(((ViewGroup)view).getChildAt(i), wanted);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    // the shown text view with that text, under the view
    public static View shownText(final View view, final String text)
    {
        return find(view, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView)v).getText()));
    }

    // drawn on the main thread, which draws the window's frames too; from the test's thread, once the fades that
    // open a screen have ended
    public static File screenshot(final View view, final String name) throws Exception
    {
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            // From the test's thread, this waits half a second of real and simulated time, so the
            // fades that open a screen have ended.
            await(() -> false, 500);
        }
        return onMain(() ->
        {
            // Bitmap.createBitmap rejects a zero width or height, so an unlaid view is drawn on a
            // 1x1 bitmap.
            final Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
            // no frame sets the window's drawing time here: it is the clock's, so animations are drawn where they are
            final Object attachInfo = ReflectionHelpers.getField(view, "mAttachInfo");
            if (attachInfo != null)
            {
                ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            }
            view.draw(new Canvas(bitmap));
            // The file goes to the build.dir property, or to "target" if it is unset, and a file
            // with the same name is overwritten.
            final File file = new File(System.getProperty("build.dir", "target"), name);
            try (FileOutputStream out = new FileOutputStream(file))
            {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        });
    }
}
