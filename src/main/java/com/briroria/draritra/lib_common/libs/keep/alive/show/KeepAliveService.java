/*
 * Runs a sticky service that exposes its live instance statically, plus a nested helper service.
 * When the helper is started it calls startForegroundCompat with the main instance and itself:
 * both go to the foreground under one shared notification id, then the helper stops itself. If the
 * main service is not running, instance is null and the helper only returns the default start
 * result.
 */
package com.briroria.draritra.lib_common.libs.keep.alive.show;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.lib_common.libs.keep.alive.bean.AliveConfig;

public class KeepAliveService extends Service {

    public KeepAliveService() {}

    /**
     * Taken from the class hash, so both services use the same id; it stays equal within one
     * process but can differ between runs.
     */
    private static final int NOTIFICATION_ID = KeepAliveService.class.hashCode();

    public static KeepAliveService instance = null;

    private static void startForegroundCompat(Service innerService,Service outerService){
        RyLog.i(AliveConfig.TAG,"KeepAliveService setForeground:" + innerService + "," + outerService);
        // A null first argument means nothing happens; the second argument is only touched after
        // the first is in the foreground.
        if (innerService!=null){
            innerService.startForeground(NOTIFICATION_ID, new Notification());
            if (outerService!=null){
                outerService.startForeground(NOTIFICATION_ID, new Notification());
                outerService.stopSelf();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RyLog.i(AliveConfig.TAG,"KeepAliveService onCreate");
        instance = this;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which this method ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RyLog.i(AliveConfig.TAG,"KeepAliveService onDestroy");
        instance = null;
    }
    
    public static class InnerService extends Service{
        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // The main service goes in as the first argument and this helper as the second, so the
            // helper is the one that stops itself.
            startForegroundCompat(KeepAliveService.instance,this);
            return super.onStartCommand(intent, flags, startId);
        }
    }
    
}
