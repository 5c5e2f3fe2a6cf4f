package com.welvera.lightmob;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app on its host: the server stand-in, then the manifest's launcher activity under Robolectric;
 * prints what the screen shows. With a user name and password it logs in and prints the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // the test below runs in Robolectric's own class loader: the arguments reach it as a property
        System.setProperty("start.login", String.join(" ", args));
        Result r = JUnitCore.runClasses(Start.class);
        for (Failure f : r.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        TestSupport.device();
        Intent launch = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show(screen);
        String[] args = System.getProperty("start.login", "").split(" ");
        if (args.length == 2) {
            TestSupport.type(screen, R.id.UserName, args[0]);
            TestSupport.type(screen, R.id.Password, args[1]);
            Activity next = TestSupport.click(screen, R.id.Login);
            show(next == null ? screen : next);
        }
    }

    static void show(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + " (" + a.getTitle() + ")");
        print(a.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  [Toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
            if (!text.isEmpty()) {
                System.out.println("  [" + v.getClass().getSimpleName() + "] " + text);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
