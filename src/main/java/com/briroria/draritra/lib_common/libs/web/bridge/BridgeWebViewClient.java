package com.briroria.draritra.lib_common.libs.web.bridge;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private BridgeHandler bridgeHandler = null;

    protected void setBridgeHandler(BridgeHandler bridgeHandler) {
        this.bridgeHandler = bridgeHandler;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        bridgeHandler.showErrorPage(view, request, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        /**
         * url schema 是一个特殊处理标识位
         * host 为调用的方法名
         * 最后一段路径为回调 id
         * args 参数为json String
         */
        if (url.startsWith(bridgeHandler.getUrlScheme())) {
            final Uri uri = Uri.parse(url);
            String es = uri.getHost();
            String func_name = uri.getLastPathSegment();
            String str = Uri.decode(uri.toString());
            String args = "";
            if (str.contains("args=")) {
                int index = str.indexOf("args=");
                args = str.substring(index + 5);
            }

            bridgeHandler.dispatchNativeCall(es, func_name, args);
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }
}
