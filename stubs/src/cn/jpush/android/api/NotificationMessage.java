package cn.jpush.android.api;

import java.io.Serializable;

/** Stand-in for the JPush SDK (not served): a notification that arrived, or was opened when {@link #opened}. */
public class NotificationMessage implements Serializable {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
    public boolean opened;

    public NotificationMessage(String title, String content, String extras, boolean opened) {
        this.notificationTitle = title;
        this.notificationContent = content;
        this.notificationExtras = extras;
        this.opened = opened;
    }

    @Override
    public String toString() {
        return "NotificationMessage{title='" + notificationTitle + "', content='" + notificationContent
                + "', extras='" + notificationExtras + "', opened=" + opened + "}";
    }
}
