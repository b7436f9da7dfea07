package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

/**
 * 核对司机地址
 */

public interface AddressView extends BaseStepView {
    void showProvince(String provinceName);

    void showCity(String cityName);

    void showDistrict(String districtName);

    /**
     * tagIndex is its own int index, separate from the step number passed to showStep.
     */
    void showIndex(int tagIndex);

    void submit();

    void showStep(int current);

    void hideLoading();

    void openCamera();

    void showLoading();
}
