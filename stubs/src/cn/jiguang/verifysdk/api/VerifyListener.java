package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

/** Stand-in for JVerification (not served): the answer to a one-click login (6000 = token in content). */
public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
