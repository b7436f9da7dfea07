/*
 * A RyBridgeWebView that records the cookies of each finished page and can notify one listener
 * whenever a touch begins. The three-argument constructor installs PageFinishedClient. On every
 * page finish it reads the cookie string for the loaded URL from the shared CookieManager into the
 * cookies field that getCookies returns. That value is replaced on each load and stays null until
 * the first page finishes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.libs.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.lib_common.libs.web.bridge.BridgeWebViewClient;

public class RyVerCodeWebView extends RyBridgeWebView {
    //页面加载完成后获取到的Cookies
    private String cookies;

    public RyVerCodeWebView(Context context) {
        this(context, null);
    }

    public String getCookies() {
        return cookies;
    }

    public interface RefreshListener {
        void onRefresh();
    }

    private RefreshListener refreshListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN calls the listener, so one gesture fires it once; the event still goes
        // to the parent so scrolling and clicks keep working.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (this.refreshListener != null) {
                    this.refreshListener.onRefresh();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnTouchToRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public RyVerCodeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RyVerCodeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setWebViewClient replaces any client set earlier, so bridge handling here depends on
        // PageFinishedClient extending BridgeWebViewClient and calling through to it.
        this.setWebViewClient(new PageFinishedClient());
    }

    public class PageFinishedClient extends BridgeWebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookies = cookieManager.getCookie(url);
            // Logs only whether a cookie string was found, never its contents.
            RyLog.d("Cookies received: " + (cookies != null));
            // The cookies field is updated before the parent handles the finish, so anything the
            // parent triggers already sees the new value.
            super.onPageFinished(webView, url);
        }
    }

}
