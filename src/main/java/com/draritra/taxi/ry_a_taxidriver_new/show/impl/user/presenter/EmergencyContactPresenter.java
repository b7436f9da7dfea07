/*
 * Drives the emergency contact list page. Each onResume reloads the list for the logged-in
 * account, and LoadContactsCallback replaces contacts and redraws the list, so returning from the
 * add page started by openAddContact shows the new entry. removeContact checks the position
 * against contacts and sends a delete by the contact's ID, and DeleteContactCallback then removes
 * that row and redraws. contacts is shared with both callbacks and stays null until the first load
 * with a non-empty result.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.DeleteEmergencyContactRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetEmergencyContactRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetEmergencyContactResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.DeleteEmergencyContactProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetEmergencyContactProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.EmergencyContactActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ContactView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.CountPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils;

import app.mvp.view.HostContext;

import java.util.ArrayList;

public class EmergencyContactPresenter extends PermissionPresenter<ContactView>
        implements CountPresenter {
    /**
     * 紧急联系人列表
     */
    ArrayList<GetEmergencyContactResponse> contacts;

    public EmergencyContactPresenter(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    /**
     * 删除紧急联系人
     */
    private void deleteContact(int position) {
        DeleteEmergencyContactRequest request = new DeleteEmergencyContactRequest();
        // The caller must have checked the position already; the ID sent is taken from the row at
        // that index, and the same index goes to the callback for removal.
        request.setContactId(contacts.get(position).getId());
        new DeleteEmergencyContactProtocol().request(request, new DeleteContactCallback(this, position));
    }

    /**
     * 获取紧急联系人
     */
    private void loadContacts() {
        GetEmergencyContactRequest request = new GetEmergencyContactRequest();
        // A logged-out user still sends the request, with no account set.
        if (getUserInfo().isLogin()) {
            request.setUserAccount(getUserInfo().getUser().getMobile());
        }
        new GetEmergencyContactProtocol().request(request, new LoadContactsCallback(this));
    }

    /**
     * 创建Intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, EmergencyContactActivity.class);
    }

    /**
     * The position is not used.
     */
    @Override
    public void onEditClick(int position) {
    }

    /**
     * Opens the add-contact page.
     */
    @Override
    public void openAddContact() {
        // No request code or result is used; the list is refreshed by the reload in onResume when
        // this page comes back.
        getContext().startActivity(AddEmergencyContactPresenter.createIntent(getContext()));
    }

    @Override
    public void removeContact(int position) {
        // A position outside the list is dropped without feedback, and no request is sent.
        if (ListUtils.checkPositionRight(position, contacts))
            deleteContact(position);
    }

    @Override
    public void onResume() {
        // Running after super.onResume, the reload also covers the first display, because onResume
        // follows page creation.
        super.onResume();
        // The list is requested every time the page resumes.
        loadContacts();
    }
}
