package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * DialogView contract to show a count and a progress percent, and to dismiss.
 */
public interface CountPresenter extends DialogView {
    void dismissDialog();
    void showCount(int count);
    void showProgress(int percent);
}
