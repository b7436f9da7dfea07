/*
 * Shows one charter order's details and fee breakdown, and forwards the driver's taps to a
 * CharterOrderDetailsPresenter. initView connects each clickable view, both RecyclerView lists and
 * pull-to-refresh to presenter methods. The presenter answers through the OrderFeeListView
 * methods, mainly showOrderDetail, which fills the text fields from an OrderInfoResponse and
 * switches controls by order status and operating mode. The two adapters created in initView are
 * shared state: showFeeItems and showOtherFees write into them, so initView must run before either
 * is called.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TakePhotoView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.OrderOtherFeeList;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.refresh_layout.RyRefreshLayout;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.ExtraCostAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.ExtraCostPicAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderFeeListView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderStateListView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CharterOrderDetailsPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

import framework.mobile.app.core.listener.OnSingleClickListener;
import app.mvp.view.HostContext;

/**
 * @description : 包车订单详情
 */
public class CharterOrderDetailsView extends TakePhotoView<OrderStateListView> implements OrderFeeListView {

    @BindView (R.id.ry_tv_order_type)
    TextView mRyTvOrderType;
    @BindView (R.id.ry_tv_order_time)
    TextView mRyTvOrderTime;
    @BindView (R.id.ry_tv_start_address)
    TextView mRyTvStartAddress;
    @BindView (R.id.ry_tv_end_address)
    TextView mRyTvEndAddress;
    @BindView (R.id.ry_tv_passenger_boarding_time)
    TextView mRyTvPassengerBoardingTime;
    @BindView (R.id.ry_tv_arrive_destination_time)
    TextView mRyTvArriveDestinationTime;
    @BindView (R.id.ry_tv_consuming_time)
    TextView mRyTvConsumingTime;
    @BindView (R.id.ry_tv_mileage)
    TextView mRyTvMileage;
    @BindView (R.id.ry_tv_order_no)
    TextView mRyTvOrderNo;
    @BindView (R.id.ry_tv_passenger)
    TextView mRyTvPassenger;
    @BindView (R.id.ry_tv_order_fee)
    TextView mRyTvOrderFee;
    @BindView (R.id.ry_tv_payment_result)
    TextView mRyTvPaymentResult;
    @BindView (R.id.ry_tv_reset)
    TextView mRyTvReset;
    @BindView (R.id.ry_rv_extra_cost)
    RecyclerView mRyRvExtraCost;
    @BindView (R.id.ry_rv_pic)
    RecyclerView mRyRvPic;
    @BindView (R.id.ry_layout_security_center)
    LinearLayout mRyLayoutSecurityCenter;
    @BindView (R.id.ry_ll_extra_cost)
    LinearLayout mRyLlExtraCost;
    @BindView (R.id.ry_tv_holiday_cost_hint)
    TextView mRyTvHolidayCostHint;
    @BindView (R.id.ry_tv_mileage_confirm)
    TextView mRyTvMileageConfirm;
    @BindView (R.id.ry_tv_over_time_cost)
    TextView mRyTvOverTimeCost;
    @BindView (R.id.ry_tv_over_time_cost_hint)
    TextView mRyTvOverTimeCostHint;
    @BindView (R.id.ry_tv_over_mileage_cost)
    TextView mRyTvOverMileageCost;
    @BindView (R.id.ry_tv_package_cost)
    TextView mRyTvPackageCost;
    @BindView (R.id.ry_tv_basic_rent)
    TextView mRyTvBasicRent;
    @BindView (R.id.ry_tv_over_time_package)
    TextView mRyTvOverTimePackage;
    @BindView (R.id.ry_tv_total_cost)
    TextView mRyTvTotalCost;
    @BindView (R.id.ry_ll_finish_order)
    LinearLayout mRyLlFinishOrder;
    @BindView (R.id.ry_tv_finish_order)
    TextView mRyTvFinishOrder;
    @BindView (R.id.ry_btn_confirm_cost)
    Button mRyBtnConfirmCost;
    @BindView (R.id.ry_refresh_layout)
    RyRefreshLayout mRyRefreshLayout;
    @BindView (R.id.ry_tv_night_fee)
    TextView mRyTvNightFee;
    @BindView (R.id.ry_ll_multifunctional_fee)
    LinearLayout mRyLlMultifunctionalFee;
    @BindView (R.id.ry_tv_multifunctional_fee)
    TextView mRyTvMultifunctionalFee;

    private ExtraCostPicAdapter extraCostPicAdapter;
    private ExtraCostAdapter extraCostAdapter;

    /**
     * Writes the value with two decimals after a ￥ sign into the order-fee field, so 3.5 becomes
     * ￥3.50. String.format uses the default locale here, so the decimal separator follows the
     * device setting.
     */
    @Override
    public void setTotalDistance(double distance) {
        mRyTvOrderFee.setText("￥" + String.format("%.2f", distance));
    }

    /**
     * Fills the detail and fee fields from the response. The order type string must have at least
     * two characters, since only its first two are shown and a shorter one makes substring throw.
     * Consuming time must hold a whole number for Long.parseLong, and the fee strings parsed below
     * must hold numbers for Double.parseDouble. When the off-address list is empty, the
     * end-address field keeps its previous text.
     */
    @Override
    public void showOrderDetail(OrderInfoResponse orderInfoResponse) {
        // Ends the pull-to-refresh animation before any field is filled, so it stops even when a
        // later parse in this method throws.
        mRyRefreshLayout.finishRefresh();
        //订单号
        mRyTvOrderNo.setText(getFormattedString(R.string.ry_order_order_no_hint, orderInfoResponse.getOrderNo()));
        //预约类型
        mRyTvOrderType.setText(orderInfoResponse.getOrderTypeStr().substring(0, 2));
        //预约时间
        mRyTvOrderTime.setText(orderInfoResponse.getUseTime());
        //上车地点
        mRyTvStartAddress.setText(orderInfoResponse.getOnAddress());
        //目的地
        if (!NullPointUtils.isEmpty(orderInfoResponse.getOffAddressList()))
            mRyTvEndAddress.setText(orderInfoResponse.getOffAddressList().get(0).getAddress());
        //上车时间
        mRyTvPassengerBoardingTime.setText(orderInfoResponse.getStartTime());
        //到达时间
        mRyTvArriveDestinationTime.setText(orderInfoResponse.getEndTime());
        //总耗时
        mRyTvConsumingTime.setText(DateUtils.formatDuration(Long.parseLong(orderInfoResponse.getConsumingTime())));
        //总里程
        mRyTvMileage.setText(String.format("%s公里", orderInfoResponse.getMileage()));

        //乘客
        String phone=orderInfoResponse.getPassengerPhone();
        // Keeps only the last four characters when the number is longer than four, so
        // "13800001234" becomes "1234"; a value of four characters or fewer is shown whole.
        if(!NullPointUtils.isEmpty(phone)&&phone.length()>4)
            phone=phone.substring(phone.length()-4);
        mRyTvPassenger.setText(String.format("尾号%s", phone));
        // The fee rows are touched only when a cost response is present; without one they keep
        // what an earlier call wrote. The holiday tag shows only for status 1 and uses INVISIBLE
        // rather than GONE, so its space stays reserved when hidden.
        if (!NullPointUtils.isEmpty(orderInfoResponse.getCostResponse())) {

            //假日标签
            mRyTvHolidayCostHint.setVisibility(orderInfoResponse.getCostResponse().getHolidayStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
            //夜间费
            mRyTvNightFee.setText(String.format("%s元", orderInfoResponse.getCostResponse().getNightFee()));
            //基本租金
            mRyTvBasicRent.setText(String.format("%s元", orderInfoResponse.getCostResponse().getInitialPrice()));
            //套餐费用
            mRyTvPackageCost.setText(String.format("%s元", orderInfoResponse.getCostResponse().getUpgradePrice()));
            //总超时费
            mRyTvOverTimeCost.setText(String.format("%s元", orderInfoResponse.getCostResponse().getSumTimePrice()));
            //总里程费
            mRyTvOverMileageCost.setText(String.format("%s元", orderInfoResponse.getCostResponse().getSumRangePrice()));
            //总超时费包
            mRyTvOverTimePackage.setText(String.format("%s元", orderInfoResponse.getCostResponse().getQueenOfDaughterKingdomServiceFee()));
            //合计
            mRyTvTotalCost.setText(String.format("%s元", orderInfoResponse.getCostResponse().getOriginalPrice()));
            //超时费提示
            if (Double.parseDouble(orderInfoResponse.getCostResponse().getQueenOfDaughterKingdomServiceFee()) > 0)
                mRyTvOverTimeCostHint.setVisibility(View.VISIBLE);
            else
                mRyTvOverTimeCostHint.setVisibility(View.GONE);
            //多功能费
            if(Double.parseDouble(orderInfoResponse.getCostResponse().getMultifunctionalFee()) > 0){
                // The row is shown only when the fee parses above zero. A value such as "0.00"
                // hides the row.
                mRyLlMultifunctionalFee.setVisibility(View.VISIBLE);
                // The raw fee string is printed as received, so "5.5" is shown as 5.5元 without
                // being reformatted to two decimals.
                mRyTvMultifunctionalFee.setText(String.format("%s元", orderInfoResponse.getCostResponse().getMultifunctionalFee()));
            } else {
                // GONE removes the row's space, unlike the INVISIBLE holiday tag above.
                mRyLlMultifunctionalFee.setVisibility(View.GONE);
            }

        }
        // Status 7 shows the payment text, the mileage-confirm link, the reset link and the
        // confirm button, and hides the finish-order row. Any status other than 7, 10 or 11 leaves
        // the text and all four controls as the previous call set them.
        if (orderInfoResponse.getOrderStatus() == 7) {
            mRyTvPaymentResult.setText("待确认费用");
            mRyTvMileageConfirm.setVisibility(View.VISIBLE);
            mRyTvReset.setVisibility(View.VISIBLE);
            mRyBtnConfirmCost.setVisibility(View.VISIBLE);
            mRyLlFinishOrder.setVisibility(View.GONE);
        } else if (orderInfoResponse.getOrderStatus() == 10) {
            // Status 10 reverses the status-7 layout: the three cost controls are hidden and only
            // the finish-order row, whose click calls finishOrder, is shown.
            mRyTvPaymentResult.setText("本日行程结束");
            mRyTvMileageConfirm.setVisibility(View.GONE);
            mRyTvReset.setVisibility(View.GONE);
            mRyBtnConfirmCost.setVisibility(View.GONE);
            mRyLlFinishOrder.setVisibility(View.VISIBLE);
        } else if (orderInfoResponse.getOrderStatus() == 11) {
            // Status 11 hides all four controls, so the screen only displays the order.
            mRyTvPaymentResult.setText("服务完成");
            mRyTvMileageConfirm.setVisibility(View.GONE);
            mRyTvReset.setVisibility(View.GONE);
            mRyBtnConfirmCost.setVisibility(View.GONE);
            mRyLlFinishOrder.setVisibility(View.GONE);
        }

        // The extra-cost section depends only on operating mode: mode 2 hides it and any other
        // mode shows it. Without a cost response its visibility is left unchanged.
        if (!NullPointUtils.isEmpty(orderInfoResponse.getCostResponse())) {
            if (orderInfoResponse.getCostResponse().getOperatingMode() == 2)
                mRyLlExtraCost.setVisibility(View.GONE);
            else
                mRyLlExtraCost.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Supplies the presenter, built from the host delegate with this view as its callback target;
     * the listeners in initView reach it through getPresenter().
     */
    @NonNull
    @Override
    protected CharterOrderDetailsPresenter provideView() {
        return new CharterOrderDetailsPresenter(getDelegate(), this);
    }

    /**
     * Shows or hides the top bar's left text and left icon together, so after this call they never
     * differ.
     */
    @Override
    public void setFeeVisible(boolean visible) {
        getTopView().setLeftTvVisible(visible);
        getTopView().setLeftIvVisible(visible);
    }

    /**
     * The delete flag is set before the list is replaced, so rows bound from the new list already
     * use the given isClick value.
     */
    @Override
    public void showFeeItems(ArrayList<String> list, boolean isClick) {
        extraCostPicAdapter.setDeleteEnabled(isClick);
        extraCostPicAdapter.setList(list);
    }

    @Override
    public void setSecurityCenterVisible(boolean visible) {
        if (visible)
            mRyLayoutSecurityCenter.setVisibility(View.VISIBLE);
        else
            mRyLayoutSecurityCenter.setVisibility(View.GONE);
    }

    /**
     * A position of 0 or more redraws only that row and ignores list, so the adapter must already
     * hold the changed item. A negative position such as -1 replaces the adapter's whole list with
     * list.
     */
    @Override
    public void showOtherFees(ArrayList<OrderOtherFeeList> list, int position) {
        if (position >= 0)
            extraCostAdapter.notifyItemChanged(position);
        else
            extraCostAdapter.setList(list);
    }


    @Override
    public void showMessage(String msg) {
        // The message goes into the finish-order row's own text rather than a separate popup.
        mRyTvFinishOrder.setText(msg);
    }

    /**
     * Only passes the host on; the views and adapters are set up later, in initView.
     */
    public CharterOrderDetailsView(@NonNull HostContext host) {
        super(host);
    }

    @Override
    public void initView(final View rootView) {
        // Base setup runs first, because the top bar and bound view fields are used right after
        // it.
        super.initView(rootView);
        getTopView().setTitle(getString(R.string.ry_order_order_info_hint));

        // Each click listener below only forwards the tap to one presenter method.
        mRyLlFinishOrder.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().finishOrder();
            }
        });

        mRyBtnConfirmCost.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().confirmCost();
            }
        });

        // Vertical scrolling is switched off for the extra-cost list, so the list does not take
        // vertical drags itself.
        RyLinearLayoutManager linearLayoutManager = new RyLinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRyRvExtraCost.setLayoutManager(linearLayoutManager);
        // Starts with an empty list; showOtherFees later fills it or redraws single rows.
        extraCostAdapter = new ExtraCostAdapter(new ArrayList<OrderOtherFeeList>());
        extraCostAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Dispatches on the tapped child's id and passes the item's position; taps on any
                // other child view do nothing.
                if (view.getId() == R.id.ry_iv_subtract)
                    getPresenter().decreaseFee(position);
                else if (view.getId() == R.id.ry_iv_add)
                    getPresenter().increaseFee(position);
                else if (view.getId() == R.id.ry_tv_cost_explain)
                    getPresenter().showFeeExplanation(position);
            }
        });
        mRyRvExtraCost.setAdapter(extraCostAdapter);

        // The photo list is laid out as one horizontal row.
        mRyRvPic.setLayoutManager(new RyLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        extraCostPicAdapter = new ExtraCostPicAdapter(new ArrayList<String>());
        extraCostPicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Delete and pick use separate ids, so one tap triggers at most one of removePhoto
                // and pickPhoto.
                if (view.getId() == R.id.ry_iv_delete)
                    getPresenter().removePhoto(position);
                if (view.getId() == R.id.ry_iv_pic)
                    getPresenter().pickPhoto(position);
            }
        });
        mRyRvPic.setAdapter(extraCostPicAdapter);


        mRyLayoutSecurityCenter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openSecurityCenter();
            }
        });

        mRyTvReset.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().resetFees();
            }
        });

        mRyTvMileageConfirm.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openMileageConfirm();
            }
        });

        // Pull-to-refresh hands off to the presenter's refreshOrderInfo.
        mRyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is stopped only by the finishRefresh call in showOrderDetail, so it
                // keeps turning until new details are shown.
                getPresenter().refreshOrderInfo();
            }
        });

    }
}
