package cn.jpush.android.api;

import java.io.Serializable;

/** Stand-in for the JPush SDK (not served): the result of an alias operation. */
public class JPushMessage implements Serializable {
    public int sequence;
    public String alias;
    public int errorCode;

    public JPushMessage(int sequence, String alias, int errorCode) {
        this.sequence = sequence;
        this.alias = alias;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", alias='" + alias + "', errorCode=" + errorCode + "}";
    }
}
