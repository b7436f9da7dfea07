/*
 * Page-level hooks: whether a URL is intercepted, handling of payment URLs, and onCleared cleanup.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.ImagePickerView;

public interface WebPageView extends ImagePickerView {

    boolean interceptUrl(String url);

    void handlePaymentUrl(String url);

    void onCleared();
}
