package cn.jiguang.verifysdk.api;

/** Stand-in for JVerification (not served): the answer to a pre-login. */
public interface PreLoginListener {
    void onResult(int code, String content);
}
