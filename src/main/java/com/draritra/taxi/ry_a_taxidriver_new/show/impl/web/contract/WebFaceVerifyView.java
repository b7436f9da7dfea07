/*
 * Callbacks for a face-verification web screen: progress and title updates, handing a chooser
 * callback to openFileChooser, permission results, onFaceVerifyDone, key events and refresh.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.contract;

import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

public interface WebFaceVerifyView extends WebPageView {

    void setProgress(int progress);

    void setTitleText(String title);

    void openFileChooser(ValueCallback<Uri[]> uploadMsgs);

    @Override
    void onPermissionDenied();

    void onFaceVerifyDone();

    @Override
    void onPermissionGranted();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onRefresh();
}
