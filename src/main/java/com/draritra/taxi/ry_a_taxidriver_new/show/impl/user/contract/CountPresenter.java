package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * DialogView contract for the emergency contact list: add, edit and delete actions.
 */
public interface CountPresenter extends DialogView {
    void openAddContact();
    void onEditClick(int position);
    void removeContact(int position);
}
