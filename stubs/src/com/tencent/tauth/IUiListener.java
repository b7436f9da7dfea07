package com.tencent.tauth;

/** Stand-in for the QQ open SDK (not served): the answer to a QQ call. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
