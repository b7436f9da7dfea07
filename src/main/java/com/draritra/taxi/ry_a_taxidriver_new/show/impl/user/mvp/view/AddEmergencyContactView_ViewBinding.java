/*
 * Butter Knife binding for AddEmergencyContactView. It binds the superclass title views first.
 * Then it resolves the name and phone inputs, the address-book text and the confirm button by id
 * into the target's fields.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class AddEmergencyContactView_ViewBinding extends TitleView_ViewBinding {
    @UiThread
    public AddEmergencyContactView_ViewBinding(AddEmergencyContactView target, View source) {
        super(target, source);

        target.mRyEdtName = Utils.findRequiredViewAsType(source, R.id.ry_edt_name, "field 'mRyEdtName'", EditText.class);
        target.mRyEdtPhone = Utils.findRequiredViewAsType(source, R.id.ry_edt_phone, "field 'mRyEdtPhone'", EditText.class);
        target.mRyTvAddressBook = Utils.findRequiredViewAsType(source, R.id.ry_tv_address_book, "field 'mRyTvAddressBook'", TextView.class);
        // The confirm field is resolved from R.id.ry_tv_confirm_status and cast to Button. The
        // layout must give that id to a Button, or findRequiredViewAsType throws.
        target.mRyBtnConfirm = Utils.findRequiredViewAsType(source, R.id.ry_tv_confirm_status, "field 'mRyBtnConfirm'", Button.class);
    }
}
