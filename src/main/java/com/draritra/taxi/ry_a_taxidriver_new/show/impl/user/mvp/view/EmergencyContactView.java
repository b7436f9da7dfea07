/*
 * Lists the driver's emergency contacts and lets each be edited or removed. The add button opens
 * the add screen through the presenter. The adapter starts empty in initView and is refilled
 * whenever the presenter calls showContacts. Row clicks reach the presenter only as a position.
 * Index-based lookup is left to the presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetEmergencyContactResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.EmergencyContactAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ContactView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.CountPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.EmergencyContactPresenter;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

public class EmergencyContactView extends TitleView<CountPresenter> implements ContactView {
    @BindView(R.id.ry_rv_contact)
    RecyclerView mRyRvContact;
    @BindView(R.id.ry_btn_add_contact)
    Button mRyBtnAddContact;
    /**
     * Created in initView; showContacts depends on it, so initView must run before any contacts
     * are shown.
     */
    private EmergencyContactAdapter adapter;
    public EmergencyContactView(@NonNull HostContext host) {
        super(host);
    }
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        getTopView().setTitle(getString(R.string.ry_user_title_emergency_contact_hint));
        mRyRvContact.setLayoutManager(new RyLinearLayoutManager(getContext()));
        adapter = new EmergencyContactAdapter(new ArrayList<>());
        // The lambda parameter shadows the field of the same name. Only taps on the delete and
        // edit child views are forwarded; taps on other child views are ignored.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.ry_tv_delete) {
                getPresenter().removeContact(position);
            }else if(view.getId() == R.id.ry_iv_edit) {
                getPresenter().onEditClick(position);
            }
        });

        mRyRvContact.setAdapter(adapter);
        mRyBtnAddContact.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openAddContact();
            }
        });
    }
    @Override
    protected EmergencyContactPresenter provideView() {
        return new EmergencyContactPresenter(getDelegate(), this);
    }
    @Override
    public void showContacts(ArrayList<GetEmergencyContactResponse> bindMobiles) {
        // The whole list is replaced and every row redrawn. Positions later sent to removeContact
        // or onEditClick refer to this newest list.
        adapter.setList(bindMobiles);
        adapter.notifyDataSetChanged();
    }
}
