/*
 * DialogView contract with a check and a submit that take the same data and item pair, plus
 * loading info and showing a countdown.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

public interface InputPresenter extends DialogView {
    void checkInput(String data, String item);
    void loadInfo();
    void showCountdown(String countdown);
    void submitForm(String data, String item);
}
