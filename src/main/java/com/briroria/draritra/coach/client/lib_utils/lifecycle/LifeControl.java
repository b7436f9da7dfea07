/*
 * Counts activities that are started but not yet stopped, through lifecycle callbacks registered
 * when it is constructed; the app counts as in the foreground while that count is above zero. Only
 * start and stop change the count, and the other callbacks do nothing.
 */
package com.briroria.draritra.coach.client.lib_utils.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities through the application's lifecycle callbacks and tells whether
 * one of them is in the foreground.
 */
public class LifeControl implements Application.ActivityLifecycleCallbacks {
    /**
     * Example: two activities started and one stopped leave 1, so isForeground stays true.
     * Activities already started before the constructor registered are not counted.
     */
    private int startedCount = 0;

    public LifeControl(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
