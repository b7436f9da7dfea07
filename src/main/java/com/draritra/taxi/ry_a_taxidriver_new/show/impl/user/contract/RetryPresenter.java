/*
 * DialogView contract with one retry action that takes no arguments.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

public interface RetryPresenter extends DialogView {
    void onRetry();
}
