/*
 * Extends the base web page view with title control, a photo option dialog,
 * face-verification-aware file choosing and saving images on long press. After the base setup,
 * onViewCreated replaces the base chrome client with a FaceWebChromeClient. That client also
 * grants geolocation, copies the page title when auto-title is on, and sends file choosers either
 * to the face verification flow or to the presenter. The status bar view is looked up last in
 * onViewCreated, and setPageTitle uses it. Cancelled and failed photo captures are reported back
 * to the presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.view;

import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.show.common.OptionDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.FaceWebChromeClient;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.RyWebInnerActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.contract.WebDetailView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.contract.WebFaceVerifyView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.face.FaceVerifyManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter;
import com.briroria.draritra.android.ry_common.takephoto.model.TResult;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;
import app.mvp.view.HostContext;

import java.util.ArrayList;

public class WebViewPresenter extends BaseWebViewPresenter<WebFaceVerifyView> implements WebDetailView {

    private OptionDialog photoDialog;
    private FaceWebChromeClient chromeClient;
    private View statusBarView;
    /**
     * True only after setPageTitle("null"). While true, a received page title fills an empty title
     * bar.
     */
    private Boolean autoTitle = false;

    public WebViewPresenter(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    @Override
    public void setPageTitle(String title) {
        // "无" 隐藏标题栏，"null" 使用网页标题
        switch (title) {
            case "无":
                statusBarView.setVisibility(View.GONE);
                autoTitle = false;
                getTopView().hideRoot();
                break;
            case "null":
                statusBarView.setVisibility(View.VISIBLE);
                autoTitle = true;
                getTopView().setTitle("");
                break;
            default:
                statusBarView.setVisibility(View.VISIBLE);
                autoTitle = false;
                getTopView().setTitle(title);
                break;
        }
    }

    @Override
    public void onShowDetail() {
        // Built once and reused. Positions 0, 1 and 2 (take photo, pick from album, cancel) are
        // passed to the presenter unchanged.
        if (NullPointUtils.isEmpty(photoDialog)) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("拍照");
            arrayList.add("从相册选取");
            arrayList.add("取消");
            photoDialog = new OptionDialog(getContext(), arrayList);
            photoDialog.setCancelable(false);
            photoDialog.setOnItemSelectListener(new OptionDialog.OnItemSelectListener() {
                @Override
                public void onItemClick(int position) {
                    getPresenter().setProgress(position);
                }
            });
        }
        photoDialog.showDialog();
    }

    public FaceWebChromeClient getChromeClient() {
        return chromeClient;
    }

    @Override
    protected WebPresenter provideView() {
        // The view passed here is this one; getPresenter later returns this presenter cast to
        // WebFaceVerifyView.
        return new WebPresenter(getDelegate(), this);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);

        // Receives the activity only when the context is a RyWebInnerActivity, otherwise null. It
        // replaces the ChromeClient that the base initView installed.
        chromeClient = new FaceWebChromeClient(getContext() instanceof RyWebInnerActivity ? (RyWebInnerActivity) getContext() : null) {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Fills the title only when none is set yet, so a later page title does not
                // overwrite one already shown.
                if (autoTitle && NullPointUtils.isEmpty(getTopView().getTitle())) {
                    getTopView().setTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Both branches take over the callback, so true is returned in every case.
                if (FaceVerifyManager.getInstance().isFaceVerifyChooser(webView, fileChooserParams, null)) {
                    super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                } else {
                    getPresenter().openFileChooser(filePathCallback);
                }
                return true;
            }
        };

        webView.setWebChromeClient(chromeClient);
        // 长按图片时提供保存选项
        webView.setOnLongClickListener(v -> {
            // Only image hits consume the long press; other hits get default handling. Web URLs
            // and data:image payloads get a save dialog, and position 0 passes the image address
            // to the presenter.
            final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                final String extra = hitTestResult.getExtra();
                if (Patterns.WEB_URL.matcher(extra).matches() || extra.startsWith("data:image")) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add("保存到手机");
                    arrayList.add("取消");
                    OptionDialog photoDialog = new OptionDialog(getContext(), arrayList);
                    photoDialog.setCancelable(true);
                    photoDialog.setOnItemSelectListener(position -> {
                        switch (position) {
                            case 0:
                                getPresenter().setTitleText(extra);
                                break;
                            default:
                                break;
                        }
                    });
                    photoDialog.showDialog();
                }
                return true;
            }
            return false;
        });
        // Looked up last, so setPageTitle must run after onViewCreated.
        statusBarView = rootView.findViewById(R.id.ry_view_status_bar);
    }

    @Override
    public void takeCancel() {
        // Cancelling a capture ends face verification in the presenter.
        getPresenter().onFaceVerifyDone();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed capture makes the presenter refresh; the message is not used.
        getPresenter().onRefresh();
    }

    @Override
    public int getWebViewId() {
        // The base initView uses this id to find the web view in this page's layout.
        return R.id.ry_web_activity_webview_inner;
    }
}
