/*
 * Implemented by DriverCardAfterPresenter: submit sends the registration, openCamera starts photo
 * capture.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

public interface DriverCardContract extends BaseStepView {

    void submit();

    void openCamera();
}
