/*
 * Step actions for editing name, ID number, address, gender and nation, where gender and nation
 * come as positions, plus photo, submit and picker clicks.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

/**
 * 核对司机地址
 */

public interface AddressView extends BaseStepView {
    void onNameChanged(String name);

    void onIdCardNumChanged(String idCardNum);

    void onAddressChanged(String address);

    void onGenderSelected(int position);

    void submit();

    void onNationSelected(int position);

    void onGenderClick();

    void onPhotoClick();

    void onNationClick();
}
