/*
 * Connects a WebView to native Java handlers. Page JavaScript reaches dispatchNativeCall in one of
 * two ways: through the NativeInterface object added under getInterfaceName(), or through
 * BridgeWebViewClient catching URLs that start with getUrlScheme(). Dispatch looks up the handler
 * registered under that name, runs it inline or on the shared thread pool, and posts its JSON
 * reply to jsObject.nativeCallBack on the main thread. Progress reports from BridgeChromeClient
 * drive one status call into the page per load, and load errors from BridgeWebViewClient swap in
 * error pages read from assets. attachWebView must run first, because both posts to the page are
 * dropped while webView is null.
 */
package com.briroria.draritra.lib_common.libs.web.bridge;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.io.ResourceUtils;
import com.briroria.draritra.coach.client.lib_utils.other.EqualsUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.system.NetworkUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 桥接协议处理者
 *
 */
public class BridgeHandler implements BridgeRegistry {
    /**
     * Shared by all instances. It runs handlers whose isSyncCall returns false, so they don't
     * block the thread that called dispatchNativeCall.
     */
    protected static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * WebView.loadUrl must run on the UI thread, so replies built on any thread are posted here.
     */
    protected static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BridgeChromeClient chromeClient;
    private BridgeWebViewClient webViewClient;

    /**
     * Keyed by the function name that page JavaScript sends. The first registration for a name
     * wins, and later ones for the same name are ignored.
     */
    private HashMap<String, BridgeMethodCallback> handlers = new HashMap<>();
    /**
     * Set once the status callback has fired for the current load. Together with lastUrl it stops
     * onProgressChanged from notifying the page more than once for the same URL.
     */
    private boolean statusNotified = false; //状态通知的flag
    private String lastUrl = null;
    private WebView webView;
    /**
     * Asset HTML is cached after the first read and is read again only while still empty.
     */
    private String loadFailHtml = null;
    private String noNetworkHtml = null;

    public void registerHandler(String functionName, BridgeMethodCallback handler) {
        if (!handlers.containsKey(functionName)) {
            handlers.put(functionName, handler);
        }
    }

    /**
     * Clears the flag when a new load starts (progress at or below 25) or when the view's URL
     * differs from the last notified one. It then notifies once progress reaches 100. Example:
     * reports of 10, 60, 100, 100 clear the flag at 10, notify at the first 100 and skip the
     * second. The result is always false.
     */
    protected boolean onProgressChanged(WebView view, int newProgress) {
        if (newProgress <= 25) {
            statusNotified = false;
        } else if (statusNotified && !EqualsUtils.equals(lastUrl, view.getUrl())) {
            statusNotified = false;
        }

        if (newProgress >= 100 && !statusNotified) {
            notifyJsStatus(view.getUrl());
        }
        return false;
    }

    /**
     * The flag and URL are recorded before the null check, so even with no WebView attached this
     * load counts as notified. The script passes the fixed argument '0' to
     * jsObject.statusCallback.
     */
    protected void notifyJsStatus(String url) {
        statusNotified = true;
        lastUrl = url;
        if (webView == null) {
            RyLog.e("webView is null, do notifyJsCallback fail.");
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(String.format(Locale.getDefault(), "javascript:jsObject.statusCallback('%1$d')", 0));
            }
        });
    }

    /**
     * Created lazily and then reused, so every attach gets the same client instance.
     */
    protected BridgeChromeClient getChromeClient() {
        if (chromeClient == null) {
            chromeClient = new BridgeChromeClient();
        }
        return chromeClient;
    }

    protected BridgeWebViewClient getWebViewClient() {
        if (webViewClient == null) {
            webViewClient = new BridgeWebViewClient();
        }
        return webViewClient;
    }

    /**
     * Hides the view while it either steps back in history or stops and clears to about:blank,
     * then shows it again. It then loads an asset page chosen by connectivity: loading_fail.html
     * when connected, no_network.html otherwise.
     */
    protected void showErrorPage(WebView view, WebResourceRequest request, WebResourceError error) {

        view.setVisibility(WebView.INVISIBLE);

        if (view.canGoBack()) {
            view.goBack();
        } else {
            try {
                // A failure in stopLoading is only logged, so about:blank still loads.
                view.stopLoading();
            } catch (Exception e) {
                RyLog.e("webView doReceiveError stopLoading error", e);

            }
            view.loadUrl("about:blank");
        }
        view.setVisibility(WebView.VISIBLE);
        if (NetworkUtils.isConnected(view.getContext())) {
            //web加载失败
            if (NullPointUtils.isEmpty(loadFailHtml)) {
                loadFailHtml = ResourceUtils.getFileFromAssets(view.getContext(), "web/loading_fail.html");
            }
            webView.loadDataWithBaseURL(null, loadFailHtml, "text/html", "UTF-8", null);
        } else {
            //无网络
            if (NullPointUtils.isEmpty(noNetworkHtml)) {
                noNetworkHtml = ResourceUtils.getFileFromAssets(view.getContext(), "web/no_network.html");
            }
            webView.loadDataWithBaseURL(null, noNetworkHtml, "text/html", "UTF-8", null);
        }
    }

    public String getInterfaceName() {
        return "xunxin";
    }

    /**
     * Exposed to page JavaScript under getInterfaceName(). doNativeOpt is its only bridged method,
     * and WebView calls it on a background thread rather than the UI thread.
     */
    protected class NativeInterface {

        @JavascriptInterface
        public void doNativeOpt(String handlerName, String callbackId, String data) {
            dispatchNativeCall(handlerName, callbackId, data);
        }
    }

    public String getUrlScheme(){
        return "xunxin://";
    }

    /**
     * An unknown name gets methodNotFoundResponse, and only when the caller supplied a callback
     * id. A known handler runs inline when isSyncCall is true and on executor otherwise; either
     * way the reply goes through dispatchResult.
     */
    protected void dispatchNativeCall(String handlerName, String callbackId, String data) {
        if (!this.handlers.containsKey(handlerName)) {
            if (!NullPointUtils.isEmpty(callbackId)) {
                sendCallbackToJs(handlerName, callbackId, new Gson().toJson(BridgeResponses.methodNotFoundResponse));
            }
        } else {
            final BridgeMethodCallback callback = this.handlers.get(handlerName);
            if (callback.isSyncCall()) {
                dispatchResult(handlerName, callbackId, data, callback);
            } else {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        dispatchResult(handlerName, callbackId, data, callback);
                    }
                });
            }
        }
    }

    /**
     * No reply is sent when either callbackId or the handler's JSON is empty, so calls without a
     * callback id get no answer.
     */
    private void dispatchResult(String handlerName, String callbackId, String data, BridgeMethodCallback methodCallback) {
        String ret = methodCallback.invokeWithJson(data);
        if (!NullPointUtils.isEmpty(callbackId, ret))
            sendCallbackToJs(handlerName, callbackId, ret);

    }

    /**
     * Each argument is escaped before it goes inside single quotes, so quotes, backslashes or
     * newlines in the JSON cannot close the string literal early.
     */
    protected void sendCallbackToJs(String functionName, String callbackId, String jsonData) {
        if (webView == null) {
            RyLog.e("webView is null, do realH5Opt fail.");
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(String.format("javascript:jsObject.nativeCallBack('%1$s', '%2$s', '%3$s')",
                        escapeJsString(functionName), escapeJsString(callbackId), escapeJsString(jsonData)));
            }
        });
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.' || c == ',' || c == ':' || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Enables JavaScript, registers NativeInterface and installs the lazily created clients.
     * BridgeWebView calls this from its constructor, and its overridden setters link those clients
     * back to this handler.
     */
    @SuppressLint("AddJavascriptInterface")
    protected void attachWebView(WebView webView) {
        this.webView = webView;
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.addJavascriptInterface(new NativeInterface(), getInterfaceName());
        this.webView.setWebChromeClient(getChromeClient());
        this.webView.setWebViewClient(getWebViewClient());
    }
}
