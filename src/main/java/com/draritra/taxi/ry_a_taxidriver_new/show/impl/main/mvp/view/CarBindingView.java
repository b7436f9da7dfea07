/*
 * Shows the list of cars a driver can bind, with pull-to-refresh, a plate-number search and
 * buttons that hand binding and unlock-count actions to CarBindingPresenter. initView sets up the
 * title bar, buttons, refresh layout and adapter, then starts a refresh whose listener asks the
 * presenter to load the list. The presenter replies through showCarList, clearCarList or the two
 * dialog methods. Each of these replies ends the refresh spinner or opens a CommonDialog.
 * onDestroy dismisses any dialog still held.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.config.RyUserInfos;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.CarListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.VehicleUnlockTimesResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.refresh_layout.RyRefreshLayout;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter.CarBindingAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.CarBindingView2;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.CarListView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.CarBindingPresenter;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

/**
 * 车辆绑定视图，实现了 CarListView 接口
 * 继承自 TitleView，带有顶部标题栏
 */
public class CarBindingView extends TitleView<CarBindingView2> implements CarListView {


    @BindView(R.id.ry_rv_list)
    RecyclerView mRyRvList;

    @BindView(R.id.ry_refresh_layout)
    RyRefreshLayout mRyRefreshLayout;

    /**
     * Created in initView; clearCarList and showCarList dereference it, so they must not run
     * before initView.
     */
    private CarBindingAdapter adapter;

    @BindView(R.id.ry_btn_binding)
    Button mRyBtnBinding;

    @BindView(R.id.ry_btn_binding_count)
    Button mRyBtnBindingCount;

    /**
     * Holds only the most recent confirm dialog, so onDestroy can dismiss it. Each
     * showUnlockConfirm call replaces the reference.
     */
    private CommonDialog bindConfirmDialog;

    private CommonDialog unlockTimesDialog;

    @BindView(R.id.ry_edt_search)
    EditText mRyEdtSearch;

    @BindView(R.id.ry_btn_search)
    Button mRyBtnSearch;

    public CarBindingView(@NonNull HostContext owner) {
        super(owner);
    }

    @Override
    protected CarBindingPresenter provideView() {
        return new CarBindingPresenter(getDelegate(), this);
    }

    @Override
    public void clearCarList() {
        // The empty view is turned on before the empty list is set, so the user sees the "no data"
        // layout instead of a blank list.
        adapter.setUseEmpty(true);
        adapter.setList(new ArrayList<>());

        // Stops the spinner started by autoRefresh or by a pull.
        mRyRefreshLayout.finishRefresh();
    }

    @Override
    public void startRefresh() {
        // Triggers the refresh listener set in initView, which calls loadCarList.
        mRyRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //销毁车辆解锁弹窗
        if (unlockTimesDialog != null) {
            unlockTimesDialog.dismiss();
        }

        //销毁车辆绑定解锁弹窗
        if (bindConfirmDialog != null) {
            bindConfirmDialog.dismiss();
        }
    }


    @Override
    public void showUnlockConfirm(String content) {
        bindConfirmDialog = new CommonDialog(getContext());
        // Only the confirm button acts: it calls bindVehicle. Cancel does nothing.
        bindConfirmDialog.showWithButtons("提示", content, "取消", "绑定并解锁", false, new CommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm() {
                getPresenter().bindVehicle();
            }

            @Override
            public void onCancel() {
            }
        });

        // Overrides the dialog's default text alignment for the content.
        bindConfirmDialog.getContentText().setGravity(Gravity.NO_GRAVITY);
    }

    @Override
    public void showCarList(ArrayList<CarListResponse> carListResponse) {
        adapter.setUseEmpty(true);
        adapter.setList(carListResponse);

        mRyRefreshLayout.finishRefresh();
    }

    @Override
    public void showUnlockTimesData(VehicleUnlockTimesResponse response) {
        unlockTimesDialog = new CommonDialog(getContext());
        // The dialog text comes from the server response. Confirm closes the dialog through the
        // stored field.
        unlockTimesDialog.showWithButtons("解锁次数", response.getContent(), null, "我知道了", false, new CommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm() {
                unlockTimesDialog.dismiss();
            }

            @Override
            public void onCancel() {
            }
        });
        unlockTimesDialog.getContentText().setGravity(Gravity.NO_GRAVITY);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        getTopView().setTitle(getString(R.string.ry_main_title_car_binding_hint));
        // The scan button starts visible, and the driver-type check below may hide it again.
        getTopView().getTvScanCode().setVisibility(View.VISIBLE);

        getTopView().getTvScanCode().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openWeChatQrCode();
            }
        });

        RyUserInfos userInfos = AppRegistry.getConfig().getUserInfos();
        // Visibility depends on the logged-in user. For driverType 2 with isTaxiOnlineDriver true,
        // the scan button is hidden. For driverType 2 with it false, the unlock-record link and
        // unlock-count button are shown. Any other type keeps the layout defaults.
        if (userInfos.isLoggedIn()) {
            if (userInfos.getUserResponse2().getDriverType() == 2) {
                if (userInfos.getUserResponse2().isTaxiOnlineDriver()) {
                    getTopView().getTvScanCode().setVisibility(View.GONE);
                } else {
                    getTopView().getTvUnlockRecord().setVisibility(View.VISIBLE);

                    //显示解锁次数按钮
                    mRyBtnBindingCount.setVisibility(View.VISIBLE);
                }

                // The click handler is attached in both driverType 2 branches, even where the link
                // was not made visible.
                getTopView().getTvUnlockRecord().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        getPresenter().openHelp();
                    }
                });
            }
        }

        mRyBtnBinding.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().confirmBinding();
            }
        });
        mRyBtnBindingCount.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().showUnlockTimes();
            }
        });

        // The list loads all at once, so load-more is turned off and only pull-to-refresh is kept.
        mRyRefreshLayout.setEnableLoadMore(false);

        mRyRefreshLayout.setOnRefreshListener(refreshlayout -> getPresenter().loadCarList());

        mRyRvList.setLayoutManager(new RyLinearLayoutManager(getContext()));

        // The adapter starts with an empty list, and the first data arrives through the
        // autoRefresh below.
        adapter = new CarBindingAdapter(new ArrayList<>());

        adapter.setOnItemClickListener((adapter, itemView, position) -> getPresenter().onItemClick(position));

        mRyRvList.setAdapter(adapter);

        adapter.setEmptyView(R.layout.ry_none_data);

        // The empty view is registered but kept off until showCarList or clearCarList turns it
        // on.
        adapter.setUseEmpty(false);

        // Starts the first load right away through the refresh listener.
        mRyRefreshLayout.autoRefresh();


        mRyEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke stores the trimmed plate number in the presenter. The search runs
                // only when the search button is pressed.
                getPresenter().setPlateNo(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRyBtnSearch.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().search();
            }
        });
    }
}
