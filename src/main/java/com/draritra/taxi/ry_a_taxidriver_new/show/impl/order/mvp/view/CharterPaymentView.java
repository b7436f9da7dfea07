/*
 * Fills a charter-order payment screen from a LastPayOrderInfoResponse and sends the driver's taps
 * to a CharterPaymentPresenter. initView has to run before the other view methods: it sets the
 * title, attaches the payment, finish and security-center click listeners, and creates the
 * horizontal picture adapter that showFeeItems later fills. showPayResult writes the order header,
 * the weekday and holiday fee breakdowns and the totals. It then uses the payment status to choose
 * which action row is visible. showTotalFee creates a single CostDialog the first time it is
 * called and reuses it on later calls.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.LastPayOrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CostDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.ExtraCostPicAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CharterPaymentPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderCancelReasonView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderPaymentView;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

public class CharterPaymentView extends TitleView<OrderCancelReasonView> implements OrderPaymentView {

    @BindView(R.id.ry_tv_payment_result)
    TextView mRyTvPaymentResult;
    @BindView(R.id.ry_tv_order_no)
    TextView mRyTvOrderNo;
    @BindView(R.id.ry_tv_order_fee)
    TextView mRyTvOrderFee;
    @BindView(R.id.ry_tv_order_type)
    TextView mRyTvOrderType;
    @BindView(R.id.ry_tv_start_time)
    TextView mRyTvStartTime;
    @BindView(R.id.ry_tv_end_time)
    TextView mRyTvEndTime;
    @BindView(R.id.ry_tv_passenger)
    TextView mRyTvPassenger;
    @BindView(R.id.ry_ll_weekday_cost)
    LinearLayout mRyLlWeekdayCost;
    @BindView(R.id.ry_tv_basic_rent)
    TextView mRyTvBasicRent;
    @BindView(R.id.ry_tv_night_fee)
    TextView mRyTvNightFee;
    @BindView(R.id.ry_tv_package_cost)
    TextView mRyTvPackageCost;
    @BindView(R.id.ry_tv_over_time_cost)
    TextView mRyTvOverTimeCost;
    @BindView(R.id.ry_tv_over_time_cost_hint)
    TextView mRyTvOverTimeCostHint;
    @BindView(R.id.ry_tv_over_mileage_cost)
    TextView mRyTvOverMileageCost;
    @BindView(R.id.ry_tv_over_time_package)
    TextView mRyTvOverTimePackage;
    @BindView(R.id.ry_tv_extra_cost)
    TextView mRyTvExtraCost;
    @BindView(R.id.ry_ll_holiday_cost)
    LinearLayout mRyLlHolidayCost;
    @BindView(R.id.ry_tv_basic_rent_holiday)
    TextView mRyTvBasicRentHoliday;
    @BindView(R.id.ry_tv_night_fee_holiday)
    TextView mRyTvNightFeeHoliday;
    @BindView(R.id.ry_tv_package_cost_holiday)
    TextView mRyTvPackageCostHoliday;
    @BindView(R.id.ry_tv_over_time_cost_holiday)
    TextView mRyTvOverTimeCostHoliday;
    @BindView(R.id.ry_tv_over_time_cost_holiday_hint)
    TextView mRyTvOverTimeCostHolidayHint;
    @BindView(R.id.ry_tv_over_mileage_cost_holiday)
    TextView mRyTvOverMileageCostHoliday;
    @BindView(R.id.ry_tv_over_time_package_holiday)
    TextView mRyTvOverTimePackageHoliday;
    @BindView(R.id.ry_ll_multifunctional_fee)
    LinearLayout mRyLlMultifunctionalFee;
    @BindView(R.id.ry_tv_multifunctional_fee)
    TextView mRyTvMultifunctionalFee;
    @BindView(R.id.ry_tv_extra_cost_holiday)
    TextView mRyTvExtraCostHoliday;
    @BindView(R.id.ry_tv_total_cost)
    TextView mRyTvTotalCost;
    @BindView(R.id.ry_tv_collect_cost)
    TextView mRyTvCollectCost;
    @BindView(R.id.ry_ll_collect_cost)
    LinearLayout mRyLlCollectCost;
    @BindView(R.id.ry_rv_pic)
    RecyclerView mRyRvPic;
    @BindView(R.id.ry_ll_extra_cost)
    LinearLayout mRyLlExtraCost;
    @BindView(R.id.ry_layout_security_center)
    LinearLayout mRyLayoutSecurityCenter;
    @BindView(R.id.ry_ll_payment_passenger)
    LinearLayout mRyLlPaymentPassenger;
    @BindView(R.id.ry_ll_finish_order)
    LinearLayout mRyLlFinishOrder;

    /**
     * Stays null until the first showTotalFee call, then persists for the view's lifetime so later
     * calls only refresh its content.
     */
    private CostDialog feeDialog;
    /**
     * Created empty in initView; showFeeItems then swaps in its delete flag and list.
     */
    private ExtraCostPicAdapter picAdapter;

    public CharterPaymentView(@NonNull HostContext context) {
        super(context);
    }

    @Override
    public void dismissDialog() {
        // Precondition: showTotalFee must already have created the dialog.
        feeDialog.dismiss();
    }

    @Override
    public void showTotalFee(double totalFee, String feeInfo) {
        // The dialog and its dismiss listener are built only once; a second call, say with 120.5,
        // reuses the same instance and only shows the new total and info.
        if (NullPointUtils.isEmpty(feeDialog)) {
            feeDialog = new CostDialog(getContext());
            feeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Closing the dialog by any route reloads the presenter's pay order.
                    getPresenter().reloadPayOrder();
                }
            });
        }
        feeDialog.show(totalFee, feeInfo);
    }

    @Override
    public void showFeeItems(ArrayList<String> pics, boolean isDeleteAble) {
        // The delete flag is set before the new list arrives, so the adapter holds both values
        // when the list is applied.
        picAdapter.setDeleteEnabled(isDeleteAble);
        picAdapter.setList(pics);
    }

    @Override
    public void setSecurityCenterVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden security-center block takes no layout space.
        if (visible) {
            mRyLayoutSecurityCenter.setVisibility(View.VISIBLE);
        } else {
            mRyLayoutSecurityCenter.setVisibility(View.GONE);
        }
    }


    @Override
    public void showPayResult(LastPayOrderInfoResponse payOrderInfo, String cancelFee) {
        // Only status 0 shows the balance-pending text; every other status value shows the
        // service-completed text.
        if (payOrderInfo.getPaymentStatus() == 0) {//是否支付成功 0--待支付
            mRyTvPaymentResult.setText("待付尾款");
        } else {
            mRyTvPaymentResult.setText("服务完成");
        }
        mRyTvOrderFee.setText(String.format("￥%s", payOrderInfo.getSumOrderAmount()));
        // The order-number line is built from the cancelFee argument through the
        // ry_order_order_no_hint format string.
        mRyTvOrderNo.setText(getFormattedString(R.string.ry_order_order_no_hint, cancelFee));
        mRyTvOrderType.setText("包车");
        mRyTvStartTime.setText(payOrderInfo.getStartTime());
        mRyTvEndTime.setText(payOrderInfo.getEndTime());
        // Keeps only the last four characters: 13800001234 gives 1234. A number of four or fewer
        // characters, or an empty one, is shown unchanged.
        String passengerPhone = payOrderInfo.getPassengerPhone();
        if (!NullPointUtils.isEmpty(payOrderInfo.getPassengerPhone()) && payOrderInfo.getPassengerPhone().length() > 4) {
            passengerPhone = payOrderInfo.getPassengerPhone().substring(payOrderInfo.getPassengerPhone().length() - 4);
        }
        mRyTvPassenger.setText(String.format("尾号%s", passengerPhone));

        // When NullPointUtils.isEmpty reports no weekday detail, the weekday views keep whatever
        // state the layout or an earlier call left.
        if (!NullPointUtils.isEmpty(payOrderInfo.getWeekdayFeeDetail())) {
            LastPayOrderInfoResponse.FeeDetail weekFeeDetail = payOrderInfo.getWeekdayFeeDetail();
            // The block is shown only when the base amount parses above zero: "0.00" hides it and
            // "88" shows it. The hint applies the same test to
            // getQueenOfDaughterKingdomServiceFee. A string that won't parse is logged and skips
            // the remaining visibility changes, but the text fields below are still filled.
            try {
                mRyLlWeekdayCost.setVisibility(Double.parseDouble(weekFeeDetail.getBaseOrderAmount()) > 0 ? View.VISIBLE : View.GONE);
                mRyTvOverTimeCostHint.setVisibility(Double.parseDouble(weekFeeDetail.getQueenOfDaughterKingdomServiceFee()) > 0 ? View.VISIBLE : View.GONE);
            } catch (NumberFormatException e) {
                RyLog.e("NumberFormatException=" + e.toString());
            }
            // Amounts are the raw response strings with 元 appended, with no rounding or
            // reformatting.
            mRyTvBasicRent.setText(String.format("%s元", weekFeeDetail.getBaseOrderAmount()));
            mRyTvNightFee.setText(String.format("%s元", weekFeeDetail.getNightFee()));
            mRyTvPackageCost.setText(String.format("%s元", weekFeeDetail.getUpgradePrice()));
            mRyTvOverTimeCost.setText(String.format("%s元", weekFeeDetail.getTimePrice()));
            mRyTvOverMileageCost.setText(String.format("%s元", weekFeeDetail.getRangePrice()));
            mRyTvOverTimePackage.setText(String.format("%s元", weekFeeDetail.getQueenOfDaughterKingdomServiceFee()));
            mRyTvExtraCost.setText(String.format("%s元", weekFeeDetail.getOtherPrice()));
        }


        // The holiday block mirrors the weekday one field for field, reading from the holiday
        // detail and writing the holiday views.
        if (!NullPointUtils.isEmpty(payOrderInfo.getHolidayFeeDetail())) {
            LastPayOrderInfoResponse.FeeDetail holidayFeeDetail = payOrderInfo.getHolidayFeeDetail();
            try {
                mRyLlHolidayCost.setVisibility(Double.parseDouble(holidayFeeDetail.getBaseOrderAmount()) > 0 ? View.VISIBLE : View.GONE);
                mRyTvOverTimeCostHolidayHint.setVisibility(Double.parseDouble(holidayFeeDetail.getQueenOfDaughterKingdomServiceFee()) > 0 ? View.VISIBLE : View.GONE);
            } catch (NumberFormatException e) {
                RyLog.e("NumberFormatException=" + e.toString());
            }

            mRyTvBasicRentHoliday.setText(String.format("%s元", holidayFeeDetail.getBaseOrderAmount()));
            mRyTvNightFeeHoliday.setText(String.format("%s元", holidayFeeDetail.getNightFee()));
            mRyTvPackageCostHoliday.setText(String.format("%s元", holidayFeeDetail.getUpgradePrice()));
            mRyTvOverTimeCostHoliday.setText(String.format("%s元", holidayFeeDetail.getTimePrice()));
            mRyTvOverMileageCostHoliday.setText(String.format("%s元", holidayFeeDetail.getRangePrice()));
            mRyTvOverTimePackageHoliday.setText(String.format("%s元", holidayFeeDetail.getQueenOfDaughterKingdomServiceFee()));

            mRyTvExtraCostHoliday.setText(String.format("%s元", holidayFeeDetail.getOtherPrice()));

        }

        // Total and collected amounts are printed exactly as received; nothing here adds up the
        // detail parts.
        mRyTvTotalCost.setText(String.format("%s元", payOrderInfo.getSumOrderAmount()));
        mRyTvCollectCost.setText(String.format("%s元", payOrderInfo.getSumPayAmount()));

        // Status 0 shows the collect-payment row and the collected amount. Any other status shows
        // the finish-order row instead, so exactly one of the two action rows is visible.
        if (payOrderInfo.getPaymentStatus() == 0) {//是否支付成功 0--待支付
            mRyLlPaymentPassenger.setVisibility(View.VISIBLE);
            mRyLlFinishOrder.setVisibility(View.GONE);
            mRyLlCollectCost.setVisibility(View.VISIBLE);
        } else {
            mRyLlPaymentPassenger.setVisibility(View.GONE);
            mRyLlFinishOrder.setVisibility(View.VISIBLE);
            mRyLlCollectCost.setVisibility(View.GONE);
        }
        // The row is shown when the sum parses above zero; for example "15" displays as 15元.
        if (Double.parseDouble(payOrderInfo.getSumMultifunctionalFee()) > 0) {
            mRyLlMultifunctionalFee.setVisibility(View.VISIBLE);
            mRyTvMultifunctionalFee.setText(String.format("%s元", payOrderInfo.getSumMultifunctionalFee()));
        }
    }

    @Override
    public void initView(View rootView) {
        // The parent's setup runs before the bound fields and the top view are used below.
        super.initView(rootView);
        getTopView().setTitle(getString(R.string.ry_order_order_info_hint));
        // The payment row asks the presenter to confirm expenses and the finish row asks it to
        // finish the order. showPayResult decides which of the two is on screen.
        mRyLlPaymentPassenger.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().confirmExpenses();
            }
        });
        mRyLlFinishOrder.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().finishOrder();
            }
        });


        // Extra-cost pictures scroll horizontally in normal order; the adapter stays empty until
        // showFeeItems supplies picture entries.
        mRyRvPic.setLayoutManager(new RyLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        picAdapter = new ExtraCostPicAdapter(new ArrayList<>());
        mRyRvPic.setAdapter(picAdapter);
        mRyLayoutSecurityCenter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openSecurityCenter();
            }
        });
    }

    @Override
    protected CharterPaymentPresenter provideView() {
        // Builds the presenter with the host delegate and this view, so it can call back through
        // the OrderPaymentView methods above.
        return new CharterPaymentPresenter(getDelegate(), this);
    }
}
