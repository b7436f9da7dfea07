package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/**
 * Stand-in for XXPermissions (not served): hooks around a request. By default the request checks the
 * permissions' current state, answers the callback, then finishes.
 */
public interface IPermissionInterceptor {
    default void launchPermissionRequest(Activity activity, List<String> allPermissions,
                                         OnPermissionCallback callback) {
        XXPermissions.answer(activity, allPermissions, callback);
        finishPermissionRequest(activity, allPermissions, false, callback);
    }

    default void finishPermissionRequest(Activity activity, List<String> allPermissions,
                                         boolean skipRequest, OnPermissionCallback callback) {
    }
}
