/*
 * Posts short toasts to the main looper from any thread, through an enum singleton that holds the
 * application. Calls made before init, or with empty text, show nothing.
 */
package com.briroria.draritra.coach.client.lib_utils.ui;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Shows short toasts on the main thread from anywhere, once init has given it the application.
 */
public enum ToastUtils {
    INSTANCE;

    private Application app;
    /**
     * Bound to the main looper, so toasts requested from background threads still run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void init(Application application) {
        app = application;
    }

    public static void toast(String msg) {
        INSTANCE.show(msg, false);
    }

    public static void toastInCenter(String msg) {
        INSTANCE.show(msg, true);
    }

    public static void toastInCenter(@StringRes int msgRes) {
        // Before init there is no application to resolve the resource, so the call does nothing.
        if (INSTANCE.app != null) {
            INSTANCE.show(INSTANCE.app.getString(msgRes), true);
        }
    }

    private void show(String msg, boolean center) {
        if (app == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The message is only checked here; the toast itself is built later on the main thread.
        handler.post(() -> {
            Toast toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        });
    }
}
