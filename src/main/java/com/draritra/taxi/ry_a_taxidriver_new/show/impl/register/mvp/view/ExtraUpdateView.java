package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import com.draritra.taxi.ry_a_taxidriver_new.ui.mvp.base.page.contract.BaseUploadView;

/**
 * Upload view that redraws for the int status code passed to updateView.
 */
public interface ExtraUpdateView extends BaseUploadView {
    void updateView(int status);
}
