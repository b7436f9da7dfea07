/*
 * Contract that AppEnvironment forwards to: context, app info and preferences, which the
 * annotations require to be non-null, plus a debug flag and a re-init hook.
 */
package com.briroria.draritra.lib_common.base.application.host;

import android.content.Context;

import androidx.annotation.NonNull;

import com.briroria.draritra.coach.client.lib_utils.orm.SharePreferenceUtils;
import com.briroria.draritra.lib_common.base.bean.info.AppInfo;

public interface AppHost {
    @NonNull
    Context getContext();
    @NonNull
    AppInfo getInfo();
    @NonNull
    SharePreferenceUtils getPrefs();
    boolean isDebug();
    void onInit();
}
