/*
 * Drives a bridge-enabled WebView screen: it loads URLs into the view, keeps links containing the
 * site marker inside the same page, and answers named JavaScript bridge calls. onViewCreated fills
 * bridgeHandlers and passes the map to the view, so no handler exists before that call. Bridge
 * actions are forwarded to the view, open navigation or a browser, return the authorization token,
 * or start the driver home screen and finish this page. The type parameter IV is only a cast over
 * the WebBridgeView the base presenter holds.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.mvp.view.HostContext;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.UploadPhotoPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web.DoActionRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web.OpenBrowserRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web.ToNavigationRequest;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.contract.WebBridgeView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.contract.WebPageView;
import com.briroria.draritra.coach.client.lib_utils.other.EqualsUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.libs.web.bridge.BridgeMethodCallback;
import com.briroria.draritra.lib_common.libs.web.bridge.BridgeResponses;
import com.briroria.draritra.lib_common.libs.web.bridge.bean.BaseBridgeResponse;

import java.util.HashMap;

public class WebBridgePresenter<IV extends WebBridgeView> extends UploadPhotoPresenter<WebBridgeView>
        implements WebPageView {

    /**
     * Last URL accepted by loadUrl; volatile, so a read on another thread sees the latest write.
     */
    protected volatile String url = null;

    /**
     * Maps a bridge method name to its handler; filled by registerBridgeHandlers, and this same
     * map instance is given to the view.
     */
    protected HashMap<String, BridgeMethodCallback> bridgeHandlers = new HashMap<>();

    public WebBridgePresenter(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    @Override
    public void handlePaymentUrl(String url) {
        // Only URLs containing "payment" copy the WebView's current title into the page title.
        if(url.contains("payment")){
            getView().setPageTitle(getView().getWebView().getTitle());
        }
    }

    /**
     * 加载url
     *
     * @param url
     */
    public void loadUrl(String url) {
        // A URL that NullPointUtils reports as empty is dropped, leaving both the stored url and
        // the loaded page unchanged.
        if (NullPointUtils.isEmpty(url)) {
            return;
        }

        this.url = url;
        getView().load(this.url);
    }

    @Override
    public IV getView() {
        // Unchecked cast: the base presenter is typed to WebBridgeView, so a view that is not an
        // IV fails only where the result is used as one.
        return (IV) super.getView();
    }

    public void onActionCancel(){
        getView().onActionCancel();
    }

    public void onActionClose(){
        getView().onActionClose();
    }

    public void onActionComplete(){
        getView().onActionComplete();
    }

    /**
     * 注册需要处理的方法
     */
    protected void registerBridgeHandlers() {
        // doAction maps type 1 to complete, 2 to cancel and 3 to close; any other type does
        // nothing, and every path returns null instead of a response.
        bridgeHandlers.put("doAction", new BridgeMethodCallback<DoActionRequest>(){

            @Override
            public BaseBridgeResponse process(DoActionRequest request) {
                if(EqualsUtils.equals(request.getType(), 1)){
                   onActionComplete();
                } else if(EqualsUtils.equals(request.getType(), 2)){
                    onActionCancel();
                } else if(EqualsUtils.equals(request.getType(), 3)){
                    onActionClose();
                }
                return null;
            }
        });

        // Raw-typed handler whose payload is ignored.
        bridgeHandlers.put("doBackHome", new BridgeMethodCallback(){

            @Override
            public BaseBridgeResponse process(Object o) {
                backToHome();
                return BridgeResponses.successResponse;
            }
        });

        //跳转到导航
        bridgeHandlers.put("toNavigation", new BridgeMethodCallback<ToNavigationRequest>(){

            @Override
            public BaseBridgeResponse process(ToNavigationRequest request) {
                // The requested point becomes the Poi passed as the third AmapNaviParams argument,
                // the first two are null, and the route page opens in driver navigation mode.
                Poi startPoi = new Poi(request.getName(), new LatLng(request.getLatitude(), request.getLongitude()), "");

                AmapNaviParams params = new AmapNaviParams(null, null, startPoi, AmapNaviType.DRIVER, AmapPageType.NAVI);

                AmapNaviPage.getInstance().showRouteActivity(getContext(), params, null);
                return BridgeResponses.successResponse;
            }
        });

        bridgeHandlers.put("refreshToken", new BridgeMethodCallback(){

            @Override
            public BaseBridgeResponse process(Object o) {
                // Responds with code 0, an empty message and the stored user's authorization
                // string as data.
                return new BaseBridgeResponse<String>(0, "",getUserInfo().getUser().getAuthorization());
            }
        });

        bridgeHandlers.put("openBrowser", new BridgeMethodCallback<OpenBrowserRequest>(){

            @Override
            public BaseBridgeResponse process(OpenBrowserRequest openBrowserRequest) {
                // Success is returned right after this call, whatever openBrowser did.
                DensityUtils.openBrowser(getContext(), openBrowserRequest.getUrl());
                return BridgeResponses.successResponse;
            }
        });
    }

    /**
     * A URL containing the site marker is loaded into this page through loadUrl and reported as
     * handled with true; any other URL returns false and is left to the caller.
     */
    @Override
    public boolean interceptUrl(String url) {
        //本站链接在当前页面内加载
        if (url.contains("exampletaxi")) {
            loadUrl(url);
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View root) {
        super.onViewCreated(savedInstanceState, root);
        // Handlers must be in the map before it is handed to the view, so the view receives a
        // filled map.
        registerBridgeHandlers();
        getView().registerHandlers(bridgeHandlers);
    }

    @Override
    public void onCleared() {

    }

    public boolean canGoBack() {
        return getView().canGoBack();
    }

    /**
     * Opens the driver's home page and closes this one.
     */
    protected void backToHome() {
        // Reached from the doBackHome bridge call; starts the intent from
        // DriverHomePresenter.launcher, then finishPage closes this screen.
        getContext().startActivity(DriverHomePresenter.launcher.getMainIntent(getContext()));
        finishPage();
    }
}
