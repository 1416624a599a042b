package com.lannetia.pokerist;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertTrue;

// Job 1, and the README's start: the program starts, finds the stand-in server through the locator,
// connects and shows the login screen; the screen's name is printed and a screenshot written under target/.
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void startFindsTheServerConnectsAndShowsTheLoginScreen() throws Exception
    {
        // The server is called for before Login is built, so it is already there when the program
        // looks for it.
        StandIn.server();
        final Login login = StandIn.onMain(() -> Robolectric.buildActivity(Login.class).setup().get());
        final GameApplication application = (GameApplication)login.getApplication();

        assertTrue("connected to the stand-in", StandIn.await(() -> application.getProtocolClient().isConnected(), 20000));
        // The fragment is looked up once, before the wait. If the tag differs from the one Login
        // uses, shown is null and the wait fails on it.
        final Fragment shown = login.getSupportFragmentManager().findFragmentByTag("Login");
        // Both conditions are needed: the fragment can be visible before its splash view is shown.
        assertTrue("login screen shown", StandIn.await(() -> shown.isVisible() && shown.getView().findViewById(com.lannetia.pokeristPitaya.R.id.SplashView).isShown(), 20000));

        final File picture = StandIn.screenshot(login.getWindow().getDecorView(), "start-login.png");
        System.out.println("Screen shown: " + shown.getClass().getSimpleName() + " (login), connected to the game server on port "
                + StandIn.server().getGamePort() + "; screenshot " + picture.getPath());
    }
}
