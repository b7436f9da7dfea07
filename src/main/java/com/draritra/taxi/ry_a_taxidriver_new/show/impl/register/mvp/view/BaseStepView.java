/*
 * Base for the step contracts, adding a cancel-registration call to DialogView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * 核对基础接口
 */

public interface BaseStepView extends DialogView {
    void onCancelRegister();
}
