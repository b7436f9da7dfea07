package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.ImagePickerView;

/**
 * Built on ImagePickerView. Picture taps and deletions are reported by item and picture position.
 */
public interface ListPresenter extends ImagePickerView {
    void submit();
    void deletePicture(int position, int picPosition);
    void onPicClick(int position, int picPosition);
    void showSample(int position);
}
