/*
 * Extends DialogView with a keyboard-hide callback and a two-string display callback.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

public interface OrderPayInputView extends DialogView {
    void hideKeyboard();

    void showPayInfo(String first, String second);
}
