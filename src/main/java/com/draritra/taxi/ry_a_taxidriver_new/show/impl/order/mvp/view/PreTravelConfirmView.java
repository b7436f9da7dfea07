/*
 * Screen where the driver types a mileage reading, optionally in a correction mode, alongside a
 * horizontal strip of extra-cost photos. The user actions wired in initView all go to the
 * PreTravelConfirmPresenter created in provideView: the button sends the mileage text, photo taps
 * pick or remove by position, and the security-center row opens that page. showOrderSummary,
 * setFeeVisible and showFeeItems update the screen. initView must run before showFeeItems, because
 * initView creates the photo adapter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TakePhotoView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.ExtraCostPicAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.PreTravelConfirmPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderCancelView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderPriceView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

public class PreTravelConfirmView extends TakePhotoView<OrderCancelView> implements OrderPriceView {


    @BindView(R.id.ry_rv_pic)
    RecyclerView mRyRvPic;
    @BindView(R.id.ry_layout_security_center)
    LinearLayout mRyLayoutSecurityCenter;
    @BindView(R.id.ry_tv_mileage_confirm)
    TextView mRyTvMileageConfirm;
    @BindView(R.id.ry_tv_prompt)
    TextView mRyTvPrompt;
    @BindView(R.id.ry_ll_travel_info)
    LinearLayout mRyLlTravelInfo;
    @BindView(R.id.ry_btn_start_today_task)
    Button mRyBtnStartTodayTask;
    @BindView(R.id.ry_edt_current_mileage)
    EditText mRyEdtCurrentMileage;
    @BindView(R.id.ry_tv_order_type)
    TextView mRyTvOrderType;
    @BindView(R.id.ry_tv_start_address)
    TextView mRyTvStartAddress;
    @BindView(R.id.ry_tv_passenger)
    TextView mRyTvPassenger;
    @BindView(R.id.ry_tv_use_car_time)
    TextView mRyTvUseCarTime;
    /**
     * This adapter is created in initView, and showFeeItems dereferences it.
     */
    private ExtraCostPicAdapter extraCostPicAdapter;

    public PreTravelConfirmView(@NonNull HostContext taskHelper) {
        super(taskHelper);
    }

    @Override
    protected PreTravelConfirmPresenter provideView() {
        return new PreTravelConfirmPresenter(getDelegate(), this);
    }

    @Override
    public void showOrderSummary(OrderInfoResponse orderData, boolean isCorrection) {
        // Correction mode retitles the screen, swaps the mileage label, hides the trip info block
        // and the prompt, and relabels the button. Nothing here undoes these changes when
        // isCorrection is false.
        if (isCorrection) {
            getTopView().setTitle("里程校正");
            mRyTvMileageConfirm.setText(getString(R.string.ry_order_end_mileage_confirm_hint));
            mRyLlTravelInfo.setVisibility(View.GONE);
            mRyTvPrompt.setVisibility(View.GONE);
            mRyBtnStartTodayTask.setText("确认校正");
        }
        // Only the first two characters of the order type text are shown. The string needs at
        // least two characters, or substring throws StringIndexOutOfBoundsException.
        mRyTvOrderType.setText(orderData.getOrderTypeStr().substring(0, 2));
        mRyTvStartAddress.setText(orderData.getOnAddress());
        String tel;
        // A phone number longer than four characters is cut to its last four, so "12345678" gives
        // "5678". Shorter, empty or null values are passed through unchanged.
        if (!NullPointUtils.isEmpty(orderData.getPassengerPhone()) && orderData.getPassengerPhone().length() > 4) {
            tel = orderData.getPassengerPhone().substring(orderData.getPassengerPhone().length() - 4);
        } else {
            tel = orderData.getPassengerPhone();
        }
        // The result is the passengers value followed by the masked phone in full-width
        // parentheses.
        mRyTvPassenger.setText(String.format("%s（%s）", orderData.getPassengers(), tel));
        mRyTvUseCarTime.setText(orderData.getStartTime());
    }

    @Override
    public void setFeeVisible(boolean visible) {
        // The top bar's left text and left icon are toggled together.
        getTopView().setLeftTvVisible(visible);
        getTopView().setLeftIvVisible(visible);
    }

    @Override
    public void showFeeItems(ArrayList<String> items, boolean extraCostIsVisiable) {
        // The delete flag is set first, then the adapter's whole list is replaced with items.
        extraCostPicAdapter.setDeleteEnabled(extraCostIsVisiable);
        extraCostPicAdapter.setList(items);
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        getTopView().setTitle(getString(R.string.ry_order_title_pre_travel_confirm_hint));
        mRyBtnStartTodayTask.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // No check happens here. The trimmed text, possibly empty, goes straight to
                // confirmMileage.
                getPresenter().confirmMileage(mRyEdtCurrentMileage.getText().toString().trim());
            }
        });
        // The photo list scrolls horizontally and is not reversed.
        mRyRvPic.setLayoutManager(new RyLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        extraCostPicAdapter = new ExtraCostPicAdapter(new ArrayList<>());
        extraCostPicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Child taps are routed by view ID. The delete icon removes the photo at the
                // adapter position, and the picture asks the presenter to pick a photo for that
                // position.
                if (view.getId() == R.id.ry_iv_delete) {
                    getPresenter().removePhoto(position);
                }
                if (view.getId() == R.id.ry_iv_pic) {
                    getPresenter().pickPhoto(position);
                }
            }
        });

        mRyRvPic.setAdapter(extraCostPicAdapter);

        mRyLayoutSecurityCenter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openSecurityCenter();
            }
        });
    }
}
