package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.briroria.draritra.coach.client.lib_net.BaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse;
import com.briroria.draritra.lib_common.base.application.environment.AppEnvironment;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * The app's request callback. The answer's body is parsed by Gson into T (the type argument the
 * subclass gives, e.g. BaseJsonResponse&lt;UserResponse&gt;) and reaches onSuccess; an answer whose
 * code is not success, an HTTP error, an unreadable body or no answer at all reaches
 * onError(ErrorMsg), which toasts the message unless isSilent() and then calls onFailure.
 * onRequestStart/onRequestEnd bracket every request.
 */
public abstract class ProtocolCallback<T> extends app.net.config.ProtocolCallback<T> {

    private static final Gson GSON = new Gson();
    private static final String NETWORK_ERROR = "网络连接失败，请检查网络";

    public abstract void onSuccess(T data);

    /**
     * Every failure comes here first; callers overriding it call super to keep the toast and
     * onFailure.
     */
    public void onError(ErrorMsg errorMsg) {
        if (!isSilent() && errorMsg != null && !TextUtils.isEmpty(errorMsg.getErrMsg())
                && Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppEnvironment.getContext(), errorMsg.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
        onFailure(errorMsg);
    }

    public void onFailure(ErrorMsg errorMsg) {
    }

    public void onRequestStart() {
    }

    public void onRequestEnd() {
    }

    /**
     * Whether the screen shows its loading indicator while the request runs.
     */
    public boolean shouldShowLoading() {
        return true;
    }

    /**
     * True keeps onError from toasting the error message.
     */
    public boolean isSilent() {
        return false;
    }

    @Override
    public void onBegin() {
        onRequestStart();
    }

    @Override
    public void onEnd() {
        onRequestEnd();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(BaseProtocol protocol, HttpResponse response) {
        if (response == null) {
            onError(new ErrorMsg(ErrorMsg.CODE_NETWORK, NETWORK_ERROR));
        } else if (!response.isSuccessful()) {
            // An HTTP error keeps the server's own code and message when its body is an envelope.
            BaseJsonResponse<?> envelope = (BaseJsonResponse<?>) parse(response, BaseJsonResponse.class);
            onError(envelope != null && envelope.getMessage() != null ? new ErrorMsg(envelope.getCode(), envelope.getMessage())
                    : new ErrorMsg(response.getStatusCode(), "服务器异常(" + response.getStatusCode() + ")"));
        } else {
            T data = (T) parse(response, getDataType());
            if (data == null) {
                onError(new ErrorMsg(ErrorMsg.CODE_PARSE, "数据解析失败"));
            } else if (data instanceof BaseJsonResponse && !((BaseJsonResponse<?>) data).isSuccess()) {
                onError(new ErrorMsg(((BaseJsonResponse<?>) data).getCode(), ((BaseJsonResponse<?>) data).getMessage()));
            } else {
                onSuccess(data);
            }
        }
    }

    @Override
    public void onError(BaseProtocol protocol, Throwable e) {
        onError(new ErrorMsg(ErrorMsg.CODE_NETWORK, NETWORK_ERROR));
    }

    /**
     * T as the subclass binds it, resolved through the class chain.
     */
    protected Type getDataType() {
        return $Gson$Types.resolve(getClass(), getClass(), ProtocolCallback.class.getTypeParameters()[0]);
    }

    private static Object parse(HttpResponse response, Type type) {
        try {
            return GSON.fromJson(response.getBodyString(), type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
