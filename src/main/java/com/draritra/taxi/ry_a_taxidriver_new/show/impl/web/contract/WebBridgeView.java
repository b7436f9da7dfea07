/*
 * Contract a bridge-enabled web screen fulfils for WebBridgePresenter: load URLs, accept the
 * JavaScript handler map, expose its WebView and back state, and react to complete, cancel, close
 * and title updates.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.contract;

import android.webkit.WebView;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PhotoUploadView;
import com.briroria.draritra.lib_common.libs.web.bridge.BridgeMethodCallback;

import java.util.HashMap;

public interface WebBridgeView extends PhotoUploadView {

    void load(String url);

    void registerHandlers(HashMap<String, BridgeMethodCallback> maps);

    WebView getWebView();

    boolean canGoBack();

    void onActionComplete();

    void onActionCancel();

    void setPageTitle(String title);

    void onActionClose();
}
