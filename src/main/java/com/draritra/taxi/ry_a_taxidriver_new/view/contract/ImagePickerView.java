package com.draritra.taxi.ry_a_taxidriver_new.view.contract;

import java.util.ArrayList;

/**
 * Image picker view contract.
 */
public interface ImagePickerView extends DialogView {

    void onPhotosPicked(ArrayList<String> paths);

    /**
     * Takes a zero-based index into the option list last shown to the user.
     */
    void onOptionSelected(int position);

    int getMaxPickCount();

    /**
     * Notifies the presenter that the requested permissions were granted.
     */
    void onPermissionGranted();

    /**
     * Notifies the presenter that the requested permissions were denied.
     */
    void onPermissionDenied();

}
