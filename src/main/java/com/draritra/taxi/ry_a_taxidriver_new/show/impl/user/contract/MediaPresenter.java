package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * DialogView contract for camera, gallery, camera switch and close actions.
 */
public interface MediaPresenter extends DialogView {
    void onClose();
    void onShowCamera();
    void onShowGallery();
    void onSwitchCamera();
}
