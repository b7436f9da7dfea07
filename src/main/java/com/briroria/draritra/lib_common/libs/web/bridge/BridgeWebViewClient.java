/*
 * Routes navigation for the bridge. URLs in the handler's scheme become native calls, load errors
 * go to the handler's error-page logic, and URLs not starting with http are not loaded.
 */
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
            String handlerName = uri.getHost();
            String callbackId = uri.getLastPathSegment();
            String decodedUrl = Uri.decode(uri.toString());
            String args = "";
            if (decodedUrl.contains("args=")) {
                int index = decodedUrl.indexOf("args=");
                args = decodedUrl.substring(index + 5);
            }

            bridgeHandler.dispatchNativeCall(handlerName, callbackId, args);
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }
}
