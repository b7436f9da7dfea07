/*
 * Starts the JVerification and JPush SDKs and the alias manager once per process, turning on their
 * debug logging first when the application is debuggable.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.libs.push;

import android.content.pm.ApplicationInfo;

import cn.jiguang.internal.JConstants;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;

public enum PushInitializer {
    INSTANCE;

    private volatile boolean mIsInit = false;

    public synchronized void init() {
        // The flag is set before the SDK calls, so every later call returns without work even if
        // an init below throws.
        if (!mIsInit) {
            mIsInit = true;
            // Debug switches apply only when AppRegistry is ready and the application info carries
            // the debuggable flag.
            if (AppRegistry.isReady()
                    && (AppRegistry.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                JVerificationInterface.setDebugMode(true);
                JConstants.CMD_TO_PRINT_ALL_LOG = true;
                JPushInterface.setDebugMode(true);
            }
            JVerificationInterface.init(AppRegistry.getContext());

            JPushInterface.init(AppRegistry.getContext());

            JPushAliasManager.getInstance().init(AppRegistry.getContext());
        }
    }
}
