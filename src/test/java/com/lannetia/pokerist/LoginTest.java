/*
 * Robolectric tests that drive the log-in screens through the views a user would see, found by
 * their exact text or hint. Each screen started is followed with next, which builds the new
 * activity from the started intent and destroys the old one if it finished. signOut reaches the
 * login form from a guest's main menu, and the controllers every test opens are kept in opened so
 * that closeAll can destroy them after it. elapse moves the looper's clock on for the program's
 * delayed tasks.
 */
package com.lannetia.pokerist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.model.GraphUser;
import com.lannetia.pokeristPitaya.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Jobs 2 and 3: log in as guest, with e-mail and password, with Facebook and again with the saved token;
// register a profile and restore a password; each from the login form that signing out of the main menu shows.
@RunWith(RobolectricTestRunner.class)
public class LoginTest
{
    /**
     * Every controller open built, in order; close destroys those still alive and empties the
     * list, so each test begins with none.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Test
    public void guestButtonLogsInANewGuest() throws Exception
    {
        final LoginFragment form = signOut();
        // The id before the press, so the test can show that the guest button made a new player
        // and did not keep the guest who signed out.
        final int before = player(form.getActivity());
        StandIn.press(button(form.getActivity(), "Login as Guest"));

        final Activity game = next(form.getActivity());
        // await gets up to 20000 ms for the guest's menu, which shows both the Guest nick and a
        // Sign In button.
        assertTrue("a guest's main menu", StandIn.await(() -> shown(game, "Guest") != null && shown(game, "Sign In") != null, 20000));
        assertNotEquals("a new guest", before, player(game));
    }

    @Test
    public void emailAndPasswordLogIn() throws Exception
    {
        final LoginFragment form = signOut();
        // The fields are set inside onMain, like every other view access here; the lambda returns
        // null only because onMain takes one that returns a value.
        StandIn.onMain(() -> {
            hinted(form.getActivity(), "E-mail").setText("demo@example.com");
            hinted(form.getActivity(), "Password").setText("secret");
            return null;
        });
        StandIn.press(button(form.getActivity(), "Sign In"));

        final Activity game = next(form.getActivity());
        assertEquals("demo@example.com's player", 1001, player(game));
        // The nick is read from the application after the log-in, so the menu check does not fix
        // it in the test.
        final String nick = StandIn.onMain(() -> ((GameApplication)game.getApplication()).getPlayer().getNick());
        assertTrue("his main menu", StandIn.await(() -> shown(game, nick) != null && shown(game, "Sign out") != null, 20000));
    }

    @Test
    public void facebookLogIn() throws Exception
    {
        final LoginFragment form = signOut();
        com.facebook.av.signIn("fb-token-11", new Date(System.currentTimeMillis() + 3600000L), new GraphUser()
        {
            public String getId()
            {
                return "711";
            }

            public String getName()
            {
                return "Fiona";
            }
        });
        StandIn.screenshot(form.getActivity().getWindow().getDecorView(), "login-form.png");
        StandIn.press(form.getView().findViewById(R.id.LoginWithFacebookButton));
        // Without moving the clock, tasks that the press posts with a delay would never run under
        // the paused looper.
        elapse(500);

        final Activity game = next(form.getActivity());
        assertTrue("the Facebook player's main menu", StandIn.await(() -> shown(game, "Facebook 711") != null && shown(game, "Sign out") != null, 20000));
    }

    @Test
    public void savedTokenLogsInTheSamePlayerAgain() throws Exception
    {
        // A first start of Login, with no intent, must reach a guest's main menu, known by its
        // Sign In button.
        final Activity game = next(open(Login.class, null));
        final GameApplication application = (GameApplication)game.getApplication();
        assertTrue(StandIn.await(() -> shown(game, "Sign In") != null, 20000));
        final int guest = player(game);
        close();
        // close destroys both screens, and the clock is moved 3000 ms before the test waits up to
        // 15 s for the protocol client to disconnect.
        elapse(3000);
        assertTrue("the session ends in the background", StandIn.await(() -> !application.getProtocolClient().isConnected(), 15000));

        // A second Login start must log in again on its own and give the same player id as the
        // first.
        final Activity again = next(open(Login.class, null));
        assertTrue("the guest's main menu", StandIn.await(() -> shown(again, "Guest") != null, 20000));
        assertEquals("the same guest", guest, player(again));
    }

    @Test
    public void registrationCreatesTheProfileAndLogsIn() throws Exception
    {
        final LoginFragment form = signOut();
        StandIn.press(form.getView().findViewById(R.id.RegisterButton));
        // The register screen is known by its E-mail field; the same hinted lookups then fill in
        // the fields.
        assertTrue(StandIn.await(() -> hinted(form.getActivity(), "E-mail") != null, 10000));
        StandIn.onMain(() -> {
            hinted(form.getActivity(), "E-mail").setText("newcomer11@example.com");
            hinted(form.getActivity(), "Password").setText("s3cret");
            hinted(form.getActivity(), "Nickname").setText("Newcomer");
            return null;
        });
        StandIn.press(button(form.getActivity(), "Create"));

        final Activity game = next(form.getActivity());
        assertTrue("the new player's main menu", StandIn.await(() -> shown(game, "Newcomer") != null && shown(game, "Sign out") != null, 20000));
    }

    @Test
    public void restorePasswordAsksTheSite() throws Exception
    {
        final LoginFragment form = signOut();
        StandIn.onMain(() -> {
            ((EditText)form.getView().findViewById(R.id.login)).setText("demo@example.com");
            return null;
        });
        StandIn.press(form.getView().findViewById(R.id.ForgotPasswordButton));
        // The latest alert is the one ForgotPasswordButton opened; the answer is told apart below
        // as a newer dialog, by identity, whose message must name the address typed.
        final AlertDialog restore = StandIn.onMain(() -> ShadowAlertDialog.getLatestAlertDialog());
        StandIn.press(restore.getButton(AlertDialog.BUTTON_POSITIVE));

        assertTrue("the site's answer", StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != restore
                && ((TextView)ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString().contains("demo@example.com"), 20000));
    }

    // the rules and error paths the log-in rests on

    @Test
    public void wrongPasswordShowsTheAlertOnTheForm() throws Exception
    {
        final LoginFragment form = signOut();
        StandIn.onMain(() -> {
            ((EditText)form.getView().findViewById(R.id.login)).setText("demo@example.com");
            ((EditText)form.getView().findViewById(R.id.Password)).setText("wrong");
            return null;
        });
        StandIn.press(form.getView().findViewById(R.id.SignInButton));

        final TextView alert = (TextView)form.getView().findViewById(R.id.AlertMessage);
        // Both the alert and SignInButton must be shown: the form stays up after the wrong
        // password.
        assertTrue("the alert on the form", StandIn.await(() -> alert.isShown() && form.getView().findViewById(R.id.SignInButton).isShown(), 20000));
        assertEquals("Invalid login or password", StandIn.onMain(() -> alert.getText().toString()));
        // getNextStartedActivity returns null when no activity was started, so no game screen
        // followed.
        assertNull("no game", shadowOf(form.getActivity()).getNextStartedActivity());
    }

    @Test
    public void cancelledFacebookSignInReturnsToTheForm() throws Exception
    {
        final LoginFragment form = signOut();
        StandIn.press(form.getView().findViewById(R.id.LoginWithFacebookButton));
        elapse(500);

        assertTrue("the form again", StandIn.await(() -> form.getView().findViewById(R.id.SignInButton).isShown(), 20000));
        assertNull("no game", shadowOf(form.getActivity()).getNextStartedActivity());
    }

    @Test
    public void unknownSavedTokenEndsOnTheLoginForm() throws Exception
    {
        // A guest log-in with a token the server does not know, written with commit rather than
        // apply so it is stored before Login opens.
        StandIn.onMain(() -> RuntimeEnvironment.getApplication().getSharedPreferences("com.lannetia.pokerist.Login", 0).edit()
                .putString("LoginMethod", "Guest").putString("AuthToken", "forgotten-token").commit());
        final Login login = (Login)open(Login.class, null);
        // The form is the fragment tagged Login; its SignInButton is looked up before the test
        // waits for it to show.
        final View signIn = StandIn.onMain(() -> login.getSupportFragmentManager().findFragmentByTag("Login").getView().findViewById(R.id.SignInButton));

        assertTrue("the login form", StandIn.await(() -> signIn.isShown(), 20000));
        assertNull("no game", shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registeringATakenEmailShowsTheServersError() throws Exception
    {
        final LoginFragment form = signOut();
        StandIn.press(form.getView().findViewById(R.id.RegisterButton));
        assertTrue(StandIn.await(() -> hinted(form.getActivity(), "E-mail") != null, 10000));
        StandIn.onMain(() -> {
            hinted(form.getActivity(), "E-mail").setText("demo@example.com");
            hinted(form.getActivity(), "Password").setText("other");
            return null;
        });
        StandIn.press(button(form.getActivity(), "Create"));

        assertTrue("the server's message", StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ((TextView)ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString().equals("E-mail is already registered"), 20000));
        // Create is still enabled after the server's error, so the same form can be sent again.
        assertTrue("the form stays, to try again", StandIn.onMain(() -> button(form.getActivity(), "Create").isEnabled()));
        assertNull("no game", shadowOf(form.getActivity()).getNextStartedActivity());
    }

    /**
     * JUnit runs this after every test, a failed one too, so no screen outlives its test.
     */
    @After
    public void closeAll() throws Exception
    {
        com.facebook.av.signIn(null, null, null);
        close();
    }

    // signs out of a guest's main menu: the login form
    private LoginFragment signOut() throws Exception
    {
        // Each call opens a fresh Login and waits for the guest's menu; the Login that Sign In
        // starts holds the form under the tag Login.
        final Activity game = next(open(Login.class, null));
        assertTrue(StandIn.await(() -> shown(game, "Sign In") != null, 20000));
        StandIn.press(button(game, "Sign In"));
        final LoginFragment form = (LoginFragment)((Login)next(game)).getSupportFragmentManager().findFragmentByTag("Login");
        assertTrue("the login form", StandIn.await(() -> form.getView().findViewById(R.id.SignInButton).isShown(), 20000));
        return form;
    }

    private Activity open(final Class<? extends Activity> type, final Intent intent) throws Exception
    {
        StandIn.server();
        // setup takes the activity through create, start and resume and makes it visible, as a
        // launch would.
        final ActivityController<? extends Activity> controller = StandIn.onMain(() -> Robolectric.buildActivity(type, intent).setup());
        opened.add(controller);
        return controller.get();
    }

    // the screen that the activity started; the activity, if it finished, is closed as the system would
    private Activity next(final Activity from) throws Exception
    {
        final Intent[] next = new Intent[1];
        // Robolectric removes each intent it returns from getNextStartedActivity, so every poll
        // takes the next start and the array keeps the one found for use outside the lambda.
        assertTrue("a next screen", StandIn.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 30000));
        for (final ActivityController<?> controller : opened)
        {
            // Only the finishing screen is destroyed here; one that did not finish stays alive
            // under the next, for a later close.
            if (controller.get() == from && from.isFinishing())
            {
                StandIn.onMain(() -> controller.pause().stop().destroy());
            }
        }
        // The next screen is built from the class named in the started intent, with that same
        // intent, and is added to opened by open.
        final Activity shown = open((Class<? extends Activity>)Class.forName(next[0].getComponent().getClassName()), next[0]);
        StandIn.closePrize(shown);
        return shown;
    }

    private void close() throws Exception
    {
        for (final ActivityController<?> controller : opened)
        {
            // Controllers that next has already destroyed are skipped, so none is destroyed twice.
            if (!controller.get().isDestroyed())
            {
                StandIn.onMain(() -> controller.pause().stop().destroy());
            }
        }
        opened.clear();
    }

    // the program's delayed tasks wait on the looper's clock, which stands still unless moved on
    private static void elapse(final long millis) throws Exception
    {
        StandIn.onMain(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
            return null;
        });
    }

    private static int player(final Activity activity) throws Exception
    {
        // The activity's application must be a GameApplication, or the cast throws.
        return StandIn.onMain(() -> ((GameApplication)activity.getApplication()).getPlayer().getId());
    }

    private static Button button(final Activity activity, final String text)
    {
        return (Button)find(activity.getWindow().getDecorView(), text, Button.class);
    }

    private static TextView shown(final Activity activity, final String text)
    {
        return (TextView)find(activity.getWindow().getDecorView(), text, TextView.class);
    }

    private static EditText hinted(final Activity activity, final String hint)
    {
        return (EditText)find(activity.getWindow().getDecorView(), hint, EditText.class);
    }

    private static View find(final View view, final String text, final Class<? extends TextView> type)
    {
        // A view matches only when it is shown, an instance of the type and its text equals the
        // one given; an EditText is compared by its hint instead. As Button and EditText are both
        // TextViews, shown(game, "Sign In") also finds the Sign In button.
        return StandIn.find(view, v -> v.isShown() && type.isInstance(v)
                && text.equals(String.valueOf(type == EditText.class ? ((EditText)v).getHint() : ((TextView)v).getText())));
    }
}
