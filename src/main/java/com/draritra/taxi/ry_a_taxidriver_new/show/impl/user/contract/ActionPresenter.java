package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * DialogView contract with four argument-less actions that open the security center sub-pages.
 */
public interface ActionPresenter extends DialogView {
    void openRecordingPrompt();
    void openAlarm();
    void openSecurityPrompt();
    void openEmergencyContacts();
}
