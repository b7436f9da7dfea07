/*
 * Forwards WebView page-load progress to the BridgeHandler that BridgeWebView passes in through
 * setBridgeHandler, so the handler can tell when a page has finished loading.
 */
package com.briroria.draritra.lib_common.libs.web.bridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BridgeChromeClient extends WebChromeClient {
    private BridgeHandler bridgeHandler = null;

    protected void setBridgeHandler(BridgeHandler bridgeHandler) {
        this.bridgeHandler = bridgeHandler;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        bridgeHandler.onProgressChanged(view, newProgress);
    }
}
