/*
 * Collects a name and phone for one emergency contact and hands both to the presenter. The
 * address-book text starts a contact pick. Its result comes back through fillContact. The confirm
 * button reads both fields, trims them, and calls addContact. The presenter is created in
 * provideView with this view as its SmsView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.LoginPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.SmsView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.AddEmergencyContactPresenter;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

/**
 * Form for adding one emergency contact by name and phone. It can be prefilled through
 * fillContact.
 */
public class AddEmergencyContactView extends TitleView<LoginPresenter> implements SmsView {
    @BindView(R.id.ry_tv_address_book)
    TextView mRyTvAddressBook;
    @BindView(R.id.ry_edt_name)
    EditText mRyEdtName;
    @BindView(R.id.ry_edt_phone)
    EditText mRyEdtPhone;
    /**
     * The field is named as a button but bound to the id ry_tv_confirm_status. The layout view
     * with that id must be a Button, or binding fails.
     */
    @BindView(R.id.ry_tv_confirm_status)
    Button mRyBtnConfirm;
    public AddEmergencyContactView(@NonNull HostContext host) {
        super(host);
    }
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        getTopView().setTitle(getString(R.string.ry_user_title_add_emergency_contact_hint));
        mRyTvAddressBook.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Tapping the address book text only calls the presenter. The fields are filled
                // later by fillContact, not here.
                getPresenter().openContactPicker();
            }
        });
        mRyBtnConfirm.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Both values are trimmed before sending. Empty or blank fields still reach
                // addContact, as empty strings.
                String name = mRyEdtName.getText().toString().trim();
                String phone = mRyEdtPhone.getText().toString().trim();
                getPresenter().addContact(name, phone);
            }
        });
    }
    @Override
    protected AddEmergencyContactPresenter provideView() {
        return new AddEmergencyContactPresenter(getDelegate(), this);
    }
    @Override
    public void fillContact(String name, String phone) {
        mRyEdtName.setText(name);
        // Spaces are stripped from the phone only, so "123 456 789" becomes "123456789"; the name
        // is set as given. A null phone would throw here, so callers must pass a string.
        mRyEdtPhone.setText(phone.replace(" ",""));
    }
}
