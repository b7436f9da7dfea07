/*
 * Permission view calls for the photo flow: setting and showing the option list, then opening the
 * camera or gallery.
 */
package com.draritra.taxi.ry_a_taxidriver_new.view.contract;

import java.util.ArrayList;

/**
 * @description Photo upload view contract.
 */
public interface PhotoUploadView extends PermissionView {

    void showOptionDialog();
    void setOptionList(ArrayList<String> options);
    void openCamera();
    void openGallery();

}
