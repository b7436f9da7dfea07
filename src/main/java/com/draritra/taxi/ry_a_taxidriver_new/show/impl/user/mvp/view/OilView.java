/*
 * Presents the refuel menu, which has a title and four text entries. Each entry forwards a tap to
 * one presenter action: scanning to refuel, viewing refuel records, listing stations or calling
 * customer service. initView dereferences the four fields, so it must run after
 * OilView_ViewBinding has assigned them. provideView builds the RefuelPresenter around this view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.MediaPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.RefuelPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

/**
 * @desc：加油主界面
 */

public class OilView extends TitleView<MediaPresenter> implements PermissionView {

    @BindView(R.id.ry_tv_scan)
    TextView mRyTvScan;
    @BindView(R.id.ry_tv_oil_record)
    TextView mRyTvOilRecord;
    @BindView(R.id.ry_tv_oil_station)
    TextView mRyTvOilStation;
    @BindView(R.id.ry_tv_customer)
    TextView mRyTvCustomer;


    public OilView(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    @Override
    public void initView(View root) {
        // The base TitleView setup runs before the title is set on getTopView and before the
        // listeners are attached.
        super.initView(root);

        getTopView().setTitle(getString(R.string.ry_user_oil_hint));

        // Each entry only delegates, and the presenter decides what to open.
        mRyTvScan.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openScanRefuel();
            }
        });

        mRyTvOilRecord.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openRefuelRecords();
            }
        });

        mRyTvOilStation.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openOilStations();
            }
        });

        mRyTvCustomer.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().callCustomerService();
            }
        });

    }

    @Override
    protected RefuelPresenter provideView() {
        // The view passes itself, so the presenter can reach it through PermissionView.
        return new RefuelPresenter(getDelegate(), this);
    }
}
