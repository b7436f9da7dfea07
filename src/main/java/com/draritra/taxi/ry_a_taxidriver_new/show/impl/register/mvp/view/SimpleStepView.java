/*
 * Minimal step actions: submit the step or open the camera.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

public interface SimpleStepView extends BaseStepView {
    void submit();

    void openCamera();
}
