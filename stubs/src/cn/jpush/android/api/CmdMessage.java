package cn.jpush.android.api;

import java.io.Serializable;

/** Stand-in for the JPush SDK (not served): a command result (e.g. 2005 carries the registration id in msg). */
public class CmdMessage implements Serializable {
    public int cmd;
    public int errorCode;
    public String msg;

    public CmdMessage(int cmd, int errorCode, String msg) {
        this.cmd = cmd;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
