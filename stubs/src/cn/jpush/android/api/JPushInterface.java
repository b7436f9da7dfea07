package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.UUID;

/**
 * Stand-in for the JPush SDK (not served): keeps a registration id and an alias on the device and
 * answers through the app's JPushMessageReceiver (a broadcast with action {@link #ACTION_RECEIVER},
 * declared in the manifest). A test delivers a push with {@link #deliver(Context, Serializable)}.
 */
public final class JPushInterface {
    public static final String ACTION_RECEIVER = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    private static final String PREFS = "jpush_standin";

    private static boolean sDebug;
    private static int sBadge;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    /** Gives the device a registration id (kept across starts) and reports it as command 2005. */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String rid = prefs.getString("rid", null);
        if (rid == null) {
            rid = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("rid", rid).apply();
        }
        deliver(context, new CmdMessage(2005, 0, rid));
    }

    /** The registration id given by {@link #init(Context)}, or "" before it. */
    public static String getRegistrationID(Context context) {
        return context == null ? "" : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("rid", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        deliver(context, new JPushMessage(sequence, alias, 0));
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("alias").apply();
        deliver(context, new JPushMessage(sequence, null, 0));
    }

    public static void setBadgeNumber(Context context, int number) {
        sBadge = number;
    }

    /** Hands a CustomMessage, NotificationMessage, CmdMessage or JPushMessage to the app's receivers. */
    public static void deliver(Context context, Serializable message) {
        context.sendBroadcast(new Intent(ACTION_RECEIVER).setPackage(context.getPackageName())
                .putExtra(EXTRA_MESSAGE, message));
    }
}
