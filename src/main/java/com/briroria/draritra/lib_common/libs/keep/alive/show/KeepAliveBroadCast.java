/*
 * Declares a broadcast receiver whose onReceive ignores every intent, so a delivered broadcast
 * causes nothing beyond creating the receiver.
 */
package com.briroria.draritra.lib_common.libs.keep.alive.show;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KeepAliveBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
