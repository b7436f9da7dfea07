/*
 * Drives the add-emergency-contact page, where a contact can be typed in or picked from the device
 * contacts. openContactPicker asks for READ_CONTACTS and, once it is granted, launches the picker.
 * The picker's result comes back through onActivityResult, which reads the chosen contact's
 * display name and a phone number and hands both to the view through fillContact. addContact
 * checks the phone, builds the request with the logged-in mobile as the account and sends it, and
 * AddContactCallback closes the page on success.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.network.ContactPicker;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AddEmergencyContactRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.AddEmergencyContactProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.AddEmergencyContactActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.LoginPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.SmsView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import app.mvp.view.HostContext;

import java.util.List;

/**
 * 添加紧急联系人
 */
public class AddEmergencyContactPresenter extends PermissionPresenter<SmsView>
        implements LoginPresenter {

    public AddEmergencyContactPresenter(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    /**
     * 创建Intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AddEmergencyContactActivity.class);
    }

    /**
     * Here addContact adds an emergency contact from the name and phone the view supplies.
     */
    @Override
    public void addContact(String name, String phone) {
        // Empty phones and any phone under 11 characters are rejected with a toast and nothing is
        // sent. Only the length is checked, so a 10-character entry fails while any 11-character
        // text passes.
        if (NullPointUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtils.toast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8054\u7cfb\u4eba\u624b\u673a\u53f7");
            return;
        }

        AddEmergencyContactRequest request = new AddEmergencyContactRequest();
        // When the user is not logged in, the user account is left unset and the request still
        // goes out.
        if (getUserInfo().isLogin()) {
            request.setUserAccount(getUserInfo().getUser().getMobile());
        }
        request.setContactName(name);
        request.setContactPhone(phone);
        new AddEmergencyContactProtocol().request(request, new AddContactCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code is handled here; any other result
        // goes only to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == ContactPicker.REQUEST_CODE) {
            ContentResolver contentResolver = getContext().getContentResolver();
            Uri contactData = data.getData();
            // The contact URI from the picker is queried through the activity's managed cursor,
            // and its first row supplies the display name and contact ID.
            @SuppressWarnings("deprecation")
            Cursor cursor = ((Activity) getContext()).managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            //得到联系人ID
            Cursor phone = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{String.valueOf(contactId)}, null);

            // The phone rows for that contact are read in order and each one overwrites num, so a
            // contact with three numbers yields the last row, and a contact with none leaves num
            // empty for the view.
            String num = "";
            while (phone.moveToNext()) {
                num = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            phone.close();
            getView().fillContact(name, num);
        }
    }

    /**
     * Here openContactPicker asks for READ_CONTACTS and opens the contact picker once it is
     * granted.
     */
    @Override
    public void openContactPicker() {
        XXPermissions.with(getContext())
                .permission("android.permission.READ_CONTACTS")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        // The picker opens only when every requested permission is granted; a
                        // partial grant does nothing.
                        if (allGranted)
                            ContactPicker.pickContact((Activity) getContext());
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // The first denied permission is passed to the permission dialog, and here
                        // that is READ_CONTACTS because it is the only one requested.
                        DialogUtils.showPermissionDialog(getContext(), permissions.get(0), null);
                    }
                });
    }
}
