package com.welvera.lightmob.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.welvera.lightmob.DistributorStockistActivity;
import com.welvera.lightmob.Home;
import com.welvera.lightmob.Login;
import com.welvera.lightmob.R;
import com.welvera.lightmob.SalesExecutive;
import com.welvera.lightmob.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Log in to the role's home screen (or resume), install an update, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestSupport.device();
    }

    static SharedPreferences session() {
        return TestSupport.app().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
    }

    @Test
    public void salesExecutiveLandsOnHomeAndTheSessionIsStored() {
        Activity home = TestSupport.login("ravi", "ravi123");
        assertTrue(home instanceof Home);
        assertEquals("1", session().getString("uid", ""));
        assertEquals("5", session().getString("utid", ""));
        assertEquals("0", session().getString("S", ""));
        assertTrue(session().getBoolean("login", false));
        // a stored session skips the Login screen
        Login again = TestSupport.open(Login.class);
        assertTrue(again.isFinishing());
        assertTrue(TestSupport.next(again) instanceof Home);
    }

    @Test
    public void distributorAndManagerLandOnTheirOwnHomeScreens() {
        assertTrue(TestSupport.login("sunrise", "sunrise123") instanceof DistributorStockistActivity);
        assertEquals("101", session().getString("S", ""));
        assertTrue(session().getBoolean("setSh_id", false));
        assertTrue(TestSupport.login("meera", "meera123") instanceof SalesExecutive);
        assertTrue(TestSupport.next(TestSupport.open(Login.class)) instanceof SalesExecutive);
    }

    @Test
    public void refusedLoginsStayOnTheLoginScreen() {
        assertNull(TestSupport.login("ravi", "wrong"));
        assertEquals("INCORRECT USERNAME OR PASSWORD", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.login("idle", "idle123"));
        assertEquals("USER NOT ASSAIGNED FOR TODAY", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.login("ravi", ""));
        assertEquals("Please type your Password!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(session().getBoolean("login", false));
    }

    @Test
    public void logoutReturnsToLogin() {
        Activity home = TestSupport.login("ravi", "ravi123");
        home.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        assertFalse(session().getBoolean("login", false));
        assertTrue(TestSupport.next(home) instanceof Login);
        Activity dist = TestSupport.login("sunrise", "sunrise123");
        dist.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        assertFalse(session().getBoolean("login", false));
        assertEquals(Login.class.getName(), shadowOf(dist).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void installUpdateOpensTheDownloadedPackage() {
        TestSupport.open(Login.class).findViewById(R.id.btn_apk_install).performClick();
        TestSupport.settle();
        android.content.Intent view = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
        assertEquals("/sdcard/Download/kitex.apk.apk", view.getData().getPath());
    }
}
