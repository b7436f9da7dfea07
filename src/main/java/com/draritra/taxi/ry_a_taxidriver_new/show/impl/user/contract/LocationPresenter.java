package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * DialogView contract with five argument-less actions: locate, navigate, reset, account cancellation and open modify password.
 */
public interface LocationPresenter extends DialogView {
    void onLocate();
    void onNavigate();
    void onReset();
    void openAccountCancellation();
    void openModifyPassword();
}
