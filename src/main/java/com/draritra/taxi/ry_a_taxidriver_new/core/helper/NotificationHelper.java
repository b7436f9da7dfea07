/*
 * Builds the notification shown while the app keeps running in the background, and also reads the
 * app label, checks whether notifications are allowed and opens the notification settings. On O
 * and later, buildNotification caches a NotificationManager and registers one channel, keyed by
 * the package name, the first time it runs in the process. The notification's tap target depends
 * on login state read from AppRegistry when the notification is built. Any exception during the
 * build yields a null notification instead of propagating.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.MainPresenter;
import com.briroria.ruyuetripdriver.R;

public class NotificationHelper {

    /**
     * Cached across calls. It is filled the first time buildNotification runs on O or later and
     * reused after that.
     */
    private static NotificationManager notificationManager = null;
    /**
     * Process-wide flag. Once it is true the channel is never created again, even if a different
     * Context is passed in.
     */
    private static boolean channelCreated = false;

    public static Notification buildNotification(Context context) {
        Notification notification = null;
        try {
            // Every later step uses the application context, not the caller's context.
            Context localContext = context.getApplicationContext();
            Notification.Builder builder = null;

            //O版本以后创建一个channelID
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) localContext.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                // The channel id is the package name, and the builder below must receive the same
                // id for the notification to go into this channel.
                String channelId = localContext.getPackageName();
                if (!channelCreated) {
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, "AMapBackgroundLocation", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.BLUE);
                    notificationChannel.setShowBadge(true);
                    notificationManager.createNotificationChannel(notificationChannel);
                    channelCreated = true;
                }
                builder = new Notification.Builder(localContext, channelId);
            } else {
                builder = new Notification.Builder(localContext);
            }
            Intent nfIntent = DriverHomePresenter.AtWorkCallback.createIntent(localContext);

            // Request code 0 with FLAG_UPDATE_CURRENT makes every build reuse one PendingIntent
            // and replace its extras. A logged-in user whose getInnerDriver() is 2 gets
            // MainPresenter's intent. Everyone else, including logged-out users, gets the
            // DriverHomePresenter intent built above.
            PendingIntent pendingIntent = PendingIntent.getActivity(localContext, 0
                    , AppRegistry.getConfig().getUserManager().isLogin() && AppRegistry.getConfig().getUserManager().getUserResponse().getInnerDriver() == 2 ? MainPresenter.intentFactory.createIntent(localContext) : nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setSmallIcon(R.drawable.ry_ic_launcher) //设置通知小ICON
                    .setContentIntent(pendingIntent)
                    .setContentTitle(getAppName(localContext))
                    .setContentText("正在后台运行")
                    .setWhen(System.currentTimeMillis());
            notification = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null when anything above threw, so callers must handle a null notification.
        return notification;
    }

    public static String getAppName(Context context) {
        int labelRes;
        String name = "";
        try {
            // labelRes is the resource id of the application label. If the id is 0 or either
            // lookup fails, the Throwable is caught and the empty name is returned.
            labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            name = context.getResources().getString(labelRes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 检查是否开启通知栏权限
     */
    public static Boolean isNotificationEnabled(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From O on, the platform manager answers directly. Earlier versions go through
        // NotificationManagerCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return notificationManager.areNotificationsEnabled();
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }


    /**
     * 打开通知栏设置
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        try {
            // On O and later, the settings screen for this package is opened. If that activity
            // cannot be started, the catch falls back to DensityUtils.openAppSettings, which is
            // the same call used before O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // android 8.0引导
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", context
                        .getPackageName());
                context.startActivity(intent);
            } else {
                DensityUtils.openAppSettings(context);
            }
        } catch (Exception e) {
            // 其他
            DensityUtils.openAppSettings(context);
        }
    }

}
