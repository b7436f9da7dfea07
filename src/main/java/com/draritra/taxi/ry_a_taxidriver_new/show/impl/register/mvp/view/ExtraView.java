/*
 * Image picker view that asks for camera and storage permission separately.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.ImagePickerView;

public interface ExtraView extends ImagePickerView {
    void requestCameraPermission();

    void requestStoragePermission();
}
