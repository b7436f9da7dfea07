/*
 * Drives a bridge web view inside a page view. Once the view is created, it finds the web view by
 * an id the subclass supplies, installs its own page and chrome clients, and passes resume, pause
 * and destroy on to it. Back walks the web view history and closes the page once no history is
 * left. Each finished load posts a result code on the event bus; the error callback sets a flag
 * that the finish callback reads and then clears. Loads for listed hosts send a referer header,
 * and tel and download links go to the dialer and the browser.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TakePhotoView;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.RyBridgeWebView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.AdvertisingAccessResultEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.contract.WebBridgeView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.contract.WebPageView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.libs.web.bridge.BridgeChromeClient;
import com.briroria.draritra.lib_common.libs.web.bridge.BridgeMethodCallback;
import com.briroria.draritra.lib_common.libs.web.bridge.BridgeWebViewClient;
import app.mvp.view.HostContext;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseWebViewPresenter<IP extends WebPageView> extends TakePhotoView<WebPageView> implements WebBridgeView {

    protected RyBridgeWebView webView;
    /**
     * Set only by onReceivedError for main-frame failures. onPageFinished reads it to pick code 2
     * or 1, then resets it for the next load.
     */
    private boolean loadFailed = false;

    public BaseWebViewPresenter(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    @Override
    public IP getPresenter() {
        // Unchecked cast, so subclass-specific calls rely on the presenter really being an IP.
        return (IP) super.getPresenter();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        // This is the only place webView is assigned, so lifecycle callbacks that arrive earlier
        // find it null and skip forwarding.
        initView(rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public boolean canGoBack() {
        // Unlike the lifecycle methods, this has no null check and expects initView to have run.
        return webView.canGoBack();
    }

    public boolean hasForwardHistory() {
        return webView.canGoForward();
    }

    @Override
    public void onActionCancel() {
        // Goes back one history entry; only when none is left does it finish the page.
        if (canGoBack()) {
            webView.goBack();
        } else {
            finishPage();
        }
    }

    @Override
    public void onActionClose() {
        // Goes forward one entry if one exists; with no forward history the call does nothing.
        if (hasForwardHistory()) {
            webView.goForward();
        }
    }

    @Override
    public void registerHandlers(HashMap<String, BridgeMethodCallback> callbackList) {
        // A null or empty map registers nothing. Each entry binds a JavaScript handler name to its
        // callback on the bridge.
        if (!NullPointUtils.isEmpty(callbackList)) {
            for (Map.Entry<String, BridgeMethodCallback> entry : callbackList.entrySet()) {
                webView.getBridgeOpt().registerHandler(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Subclasses return the layout id of the RyBridgeWebView inside the root view given to
     * initView.
     */
    public abstract int getWebViewId();

    @Override
    public void initView(View view) {
        super.initView(view);
        webView = view.findViewById(getWebViewId());
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient());

        webView.requestFocus(View.FOCUS_DOWN);

        // Fixes text zoom at 100 percent so the system font size setting does not rescale page
        // text.
        webView.getSettings().setTextZoom(100);
        if (AppRegistry.isReady()) {
            // This setting is static, so it turns on remote debugging for every WebView in the
            // process whenever AppRegistry reports ready.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onActionComplete() {
        // Reloads from JavaScript inside the page rather than through WebView.reload.
        webView.loadUrl("javascript:window.location.reload(true)");
    }

    @Override
    public void load(String url) {

        // Substring match anywhere in the URL. The software layer type stays in force for all
        // later loads in this web view.
        if (url.contains("/web/energy/ChargeBillShare")) {
            /* 账单分享页使用软件绘制层 */
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Plain substring checks anywhere in the URL. When one matches, the URL itself is sent as
        // the referer header.
        if (url.contains("gateway-test.example") || url.contains("app-dev.example")
                || url.contains("files-dev.example") || url.contains("files.example")
                || url.contains("gateway-partner.example") || url.contains("app.example")) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("referer", url);
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url);
        }
    }

    public class ChromeClient extends BridgeChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation to every origin without asking and does not keep the grant, then
            // lets the base client run as well.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    public class WebClient extends BridgeWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Posts 1 for a load with no main-frame error and 2 after one. It then clears the flag
            // and hands the finished URL to the presenter's payment check.
            EventBus.getDefault().post(new AdvertisingAccessResultEvent(loadFailed ? 2 : 1));
            loadFailed = false;
            getPresenter().handlePaymentUrl(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                String decodedUrl = URLDecoder.decode(url, "UTF-8");
                if (decodedUrl.startsWith("tel:")) {
                    String[] strings = decodedUrl.split("//");
                    DensityUtils.dialPhone(getContext(), strings[strings.length - 1]);
                    return true;
                } else if ((decodedUrl.startsWith("http://") || decodedUrl.startsWith("https://")) && decodedUrl.contains("download?")) {
                    DensityUtils.openBrowser(getContext(), url);
                    return true;
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }

            boolean jdFlag = super.shouldOverrideUrlLoading(view, url);
            if (!jdFlag) {
                return getPresenter().interceptUrl(url);
            } else {
                return jdFlag;
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // On API 23 and higher, subresource errors such as a broken image return early. Only
            // main-frame failures reach the base handler, set loadFailed and clear presenter
            // state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !request.isForMainFrame()) {
                return;
            }
            super.onReceivedError(view, request, error);
            loadFailed = true;
            getPresenter().onCleared();
        }
    }
}
