package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * DialogView contract to show message text and to reload.
 */
public interface MessagePresenter extends DialogView {
    void showMessageText(String content);
    void reload();
}
