package cn.jpush.android.api;

import java.io.Serializable;

/** Stand-in for the JPush SDK (not served): a pass-through (custom) message. */
public class CustomMessage implements Serializable {
    public String title;
    public String message;
    public String extra;

    public CustomMessage(String title, String message, String extra) {
        this.title = title;
        this.message = message;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "CustomMessage{title='" + title + "', message='" + message + "', extra='" + extra + "'}";
    }
}
