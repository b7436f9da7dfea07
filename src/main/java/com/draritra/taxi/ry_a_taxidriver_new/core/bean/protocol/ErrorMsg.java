package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol;

/**
 * Why a request failed, as ProtocolCallback.onError/onFailure get it: the server's code and
 * message, an HTTP status, or one of the codes below.
 */
public class ErrorMsg {

    /** No answer came: no connection, timeout, refused. */
    public static final int CODE_NETWORK = -1;
    /** The answer could not be read as the expected type. */
    public static final int CODE_PARSE = -2;

    private int errCode;
    private String errMsg;

    public ErrorMsg(String errMsg) {
        this(CODE_NETWORK, errMsg);
    }

    public ErrorMsg(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "ErrorMsg{errCode=" + errCode + ", errMsg='" + errMsg + "'}";
    }
}
