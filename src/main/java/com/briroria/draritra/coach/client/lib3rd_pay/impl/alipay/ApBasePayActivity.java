/*
 * Hosts Alipay H5 payment in a WebView built in code. The pay URL from the Intent is loaded, and
 * each navigation to a URL starting with "http" is offered to the Alipay SDK interceptor. When the
 * SDK reports a result, a non-empty return page is loaded, the result goes to AlipayWebPay and the
 * Activity finishes. Back steps through WebView history before closing.
 */
package com.briroria.draritra.coach.client.lib3rd_pay.impl.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;

/**
 * 用于支付宝H5支付的Activity实现类
 */
public class ApBasePayActivity extends Activity {

    private static final String KEY_PAY_URL = "KEY_PAY_URL";

    private WebView webView;

    /**
     * onCreate reads the URL back under KEY_PAY_URL and loads it as the first page.
     */
    public static Intent createIntent(Context context, String payUrl) {
        Intent intent = new Intent(context, ApBasePayActivity.class);
        intent.putExtra(KEY_PAY_URL, payUrl);
        return intent;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) { // 允许返回
            webView.goBack();
        } else { // 退出当前页面
            this.finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        setContentView(linearLayout, layoutParams);
        // The WebView uses the application context and gets weight 1, so it fills the vertical
        // layout.
        webView = new WebView(getApplicationContext());
        layoutParams.weight = 1;
        webView.setVisibility(View.VISIBLE);
        linearLayout.addView(webView, layoutParams);

        // WebView初始化
        final String payUrl = this.getIntent().getStringExtra(KEY_PAY_URL);
        WebSettings ws = webView.getSettings();

        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setSupportMultipleWindows(true);
        ws.setJavaScriptEnabled(true);
        ws.setSavePassword(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over the current setting; for example, the platform
        // default of 8 becomes 16.
        ws.setMinimumFontSize(ws.getMinimumFontSize() + 8);
        ws.setAllowFileAccess(false);
        ws.setTextSize(WebSettings.TextSize.NORMAL);

        webView.setVerticalScrollbarOverlay(true);
        webView.setWebViewClient(new PayWebViewClient());

        webView.loadUrl(payUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            // Children are removed before destroy, any Throwable from destroy is swallowed, and
            // the field is then nulled so the destroyed WebView is not used again.
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable e) {
                // ignore
            }
            webView = null;
        }
    }

    private class PayWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // Any URL starting with "http" (which also covers https) goes to the SDK. Other
            // schemes are neither loaded nor handed on, because the method returns true in every
            // case.
            if (url.startsWith("http") || url.startsWith("https")) {

                PayTask task = new PayTask(ApBasePayActivity.this);
                // Returns whether the SDK took over the URL; when it did, the payment result
                // arrives later in onPayResult.
                boolean isIntercepted = task.payInterceptorWithUrl(url, true,  new H5PayCallback() {
                    @Override
                    public void onPayResult(final com.alipay.sdk.util.H5PayResultModel result) {
                        // 支付结果返回
                        final String url = result.getReturnUrl();
                        // WebView calls must run on the UI thread, so a non-empty return URL is
                        // posted there before loading.
                        if (!TextUtils.isEmpty(url)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl(url);
                                }
                            });
                        }
                        // The result is forwarded to AlipayWebPay, and the Activity then finishes
                        // whatever the result code.
                        AlipayWebPay.INSTANCE.handlerResult(result);
                        finish();
                    }
                });

                // A URL the SDK does not take is loaded here explicitly, because returning true
                // below stops the WebView from loading it on its own.
                if (!isIntercepted) {
                    view.loadUrl(url);
                }
            }

            return true;
        }
    }

}
