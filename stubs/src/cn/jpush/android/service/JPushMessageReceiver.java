/*
 * Callbacks are chosen by the class of the serialized extra, so an extra of any other class, or
 * none, reaches no callback. onReceive never calls the tag, tag-check, mobile-number, dismiss,
 * multi-action or notification-settings callbacks here, whereas the JPush SDK calls them for its
 * own results and events.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for the JPush SDK (not served): receives the stand-in JPushInterface's broadcasts and
 * calls the callback that fits the message's type. Callbacks do nothing by default, except that a
 * message, an arrived and an opened notification are passed on, as the SDK does, to the app's
 * older receivers as the broadcasts MESSAGE_RECEIVED, NOTIFICATION_RECEIVED, NOTIFICATION_OPENED.
 */
public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra(JPushInterface.EXTRA_MESSAGE);
        if (message instanceof CmdMessage) {
            CmdMessage cmd = (CmdMessage) message;
            if (cmd.cmd == 2005 && cmd.msg != null && !cmd.msg.isEmpty()) {
                onRegister(context, cmd.msg);
                onConnected(context, true);
            }
            onCommandResult(context, cmd);
        } else if (message instanceof JPushMessage) {
            onAliasOperatorResult(context, (JPushMessage) message);
        } else if (message instanceof CustomMessage) {
            onMessage(context, (CustomMessage) message);
        } else if (message instanceof NotificationMessage) {
            NotificationMessage notification = (NotificationMessage) message;
            if (notification.opened) {
                onNotifyMessageOpened(context, notification);
            } else {
                onNotifyMessageArrived(context, notification);
            }
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
        forward(context, "cn.jpush.android.intent.MESSAGE_RECEIVED", customMessage.title, null, customMessage.message, customMessage.extra);
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        forward(context, "cn.jpush.android.intent.NOTIFICATION_RECEIVED", message.notificationTitle, message.notificationContent, null, message.notificationExtras);
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        forward(context, "cn.jpush.android.intent.NOTIFICATION_OPENED", message.notificationTitle, message.notificationContent, null, message.notificationExtras);
    }

    private static void forward(Context context, String action, String title, String alert, String message, String extra) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.TITLE", title).putExtra("cn.jpush.android.ALERT", alert)
                .putExtra("cn.jpush.android.MESSAGE", message).putExtra("cn.jpush.android.EXTRA", extra));
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
