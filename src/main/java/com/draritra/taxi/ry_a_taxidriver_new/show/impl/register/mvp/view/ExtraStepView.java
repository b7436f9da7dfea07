/*
 * Dialog-capable actions with two separate calls: the cancel-apply click and the cancellation
 * itself.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

public interface ExtraStepView extends DialogView {
    void onCancelApplyClick();

    void onCancelApplication();
}
