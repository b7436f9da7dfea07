package com.draritra.taxi.ry_a_taxidriver_new;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host: starts the API stand-in on a free port, points the
 * app at it, builds and resumes SplashActivity and prints which screen shows and its visible texts,
 * following each screen that the app opens.
 * Run: mvn -B test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        try {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (int screens = 0; screens < 5 && activity != null; screens++) {
                ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
                show(activity);
                Intent next = shadowOf(activity).getNextStartedActivity();
                activity = next == null ? null : (Activity) Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /** Prints the screen's class, then the texts of its views and of a dialog showing over it. */
    static void show(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        texts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + dialog.getClass().getSimpleName());
            texts(dialog.getWindow().getDecorView());
        }
    }

    static void texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("   " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
        }
    }
}
