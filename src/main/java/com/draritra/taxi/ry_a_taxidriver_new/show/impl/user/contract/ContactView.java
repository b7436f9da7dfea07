/*
 * Permission view contract for a page that shows the emergency contact list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetEmergencyContactResponse;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

import java.util.ArrayList;

public interface ContactView extends PermissionView {
    /**
     * Receives the whole contact list in one call.
     */
    void showContacts(ArrayList<GetEmergencyContactResponse> list);
}
