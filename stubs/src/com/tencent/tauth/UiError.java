package com.tencent.tauth;

/** Stand-in for the QQ open SDK (not served): an error; fields as the app reads them (a code, b message, c detail). */
public class UiError {
    public int a;
    public String b;
    public String c;

    public UiError(int code, String message, String detail) {
        a = code;
        b = message;
        c = detail;
    }
}
