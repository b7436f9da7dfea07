package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * DialogView contract with five argument-less actions: locate, navigate, reset, start and stop.
 */
public interface LocationPresenter extends DialogView {
    void onLocate();
    void onNavigate();
    void onReset();
    void onStart();
    void onStop3();
}
