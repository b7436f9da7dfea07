/*
 * A WebView that builds its BridgeHandler in the constructor and attaches itself, so the bridge
 * works as soon as the view exists. Its setter overrides accept only the bridge client classes and
 * link each one to this view's handler before installing it. Subclasses may override
 * createBridgeHandler; it runs during construction, before the subclass's own fields are
 * initialized.
 */
package com.briroria.draritra.lib_common.libs.web.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.briroria.draritra.lib_common.libs.web.SafeWebView;

public class BridgeWebView extends SafeWebView {
    private BridgeHandler bridgeHandler;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.bridgeHandler = createBridgeHandler();
        // bridgeHandler must already be assigned here, because attachWebView calls the overridden
        // setters below, which pass it to the clients.
        this.bridgeHandler.attachWebView(this);
    }

    public BridgeHandler createBridgeHandler() {
        return new BridgeHandler();
    }

    public BridgeRegistry getBridgeOpt() {
        return bridgeHandler;
    }

    @Override
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        //防止外部设置错误的ChromeClient
        if (webChromeClient == null || !(webChromeClient instanceof BridgeChromeClient)) {
            throw new IllegalStateException("illegalStatus, error set web chrome client without the child of BridgeWebChromeClient");
        }

        ((BridgeChromeClient) webChromeClient).setBridgeHandler(bridgeHandler);
        super.setWebChromeClient(webChromeClient);
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        if (webViewClient == null || !(webViewClient instanceof BridgeWebViewClient)) {
            throw new IllegalStateException("illegalStatus, error set webView client without the child of BridgeWebViewClient");
        }

        ((BridgeWebViewClient) webViewClient).setBridgeHandler(bridgeHandler);
        super.setWebViewClient(webViewClient);
    }
}
