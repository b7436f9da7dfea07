/*
 * Shows the details of one order. showArrival copies fields of an OrderInfoResponse into the bound
 * text views and chooses which fee and price rows are visible. initView sets the title and
 * connects pull-to-refresh to the presenter's showEmpty. showArrival stops any running refresh
 * before it writes, so the spinner ends once new data reaches the screen. provideView supplies the
 * OrderDetailsPresenter that receives the refresh calls.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.refresh_layout.RyRefreshLayout;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderDetailsPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderArrivalView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderLoadingView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;

/**
 * description : 订单详情
 */
public class TaxiOrderDetailsView extends TitleView<OrderLoadingView> implements OrderArrivalView {

    @BindView(R.id.ry_tv_payment_result)
    TextView mRyTvPaymentResult;
    @BindView(R.id.ry_tv_order_no)
    TextView mRyTvOrderNo;
    @BindView(R.id.ry_tv_order_fee)
    TextView mRyTvOrderFee;
    @BindView(R.id.ry_tv_order_type)
    TextView mRyTvOrderType;
    @BindView(R.id.ry_tv_start_address)
    TextView mRyTvStartAddress;
    @BindView(R.id.ry_tv_end_address)
    TextView mRyTvEndAddress;
    @BindView(R.id.ry_tv_passenger_boarding_time)
    TextView mRyTvPassengerBoardingTime;
    @BindView(R.id.ry_tv_arrive_destination_time)
    TextView mRyTvArriveDestinationTime;
    @BindView(R.id.ry_tv_consuming_time)
    TextView mRyTvConsumingTime;
    @BindView(R.id.ry_tv_mileage)
    TextView mRyTvMileage;
    @BindView(R.id.ry_tv_passenger)
    TextView mRyTvPassenger;
    @BindView(R.id.ry_ll_fee_details)
    LinearLayout mRyLlFeeDetails;
    @BindView(R.id.ry_ll_taximeter_billing)
    LinearLayout mRyLlTaximeterBilling;
    @BindView(R.id.ry_tv_taximeter_billing)
    TextView mRyTvTaximeterBilling;
    @BindView(R.id.ry_ll_one_price)
    LinearLayout mRyLlOnePrice;
    @BindView(R.id.ry_tv_one_price)
    TextView mRyTvOnePrice;
    @BindView(R.id.ry_ll_pricing_price)
    LinearLayout mRyLlPricingPrice;
    @BindView(R.id.ry_tv_pricing_price)
    TextView mRyTvPricingPrice;
    @BindView(R.id.ry_tv_road_fee)
    TextView mRyTvRoadFee;
    @BindView(R.id.ry_refresh_layout)
    RyRefreshLayout mRyRefreshLayout;

    public TaxiOrderDetailsView(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    @Override
    public void showArrival(OrderInfoResponse orderDetails) {
        // Called before any field is read, so a spinner started by the refresh listener in
        // initView stops even if a later line throws.
        mRyRefreshLayout.finishRefresh();
        mRyTvPaymentResult.setText(orderDetails.getPayModelName());
        mRyTvOrderNo.setText(getFormattedString(R.string.ry_order_order_no_hint, orderDetails.getOrderNo()));
        // Payment status "1" shows the actual paid amount, turned into text by string
        // concatenation. Any other status shows the order amount from the cost response as given.
        if (orderDetails.getPaymentStatus().equals("1")) {
            mRyTvOrderFee.setText(orderDetails.getActualPayAmount() + "");
        } else {
            mRyTvOrderFee.setText(orderDetails.getCostResponse().getOrderAmount());
        }
        // User type "0" gets the 个人 (personal) suffix and every other value gets 公务. The last two
        // characters of the order type text are dropped before the suffix is added: "ABCD" with
        // type "0" shows "AB-个人". The text must therefore have at least two characters.
        String userType = orderDetails.getUserType().equals("0") ? "-个人" : "-公务";
        mRyTvOrderType.setText(orderDetails.getOrderTypeStr().substring(0, orderDetails.getOrderTypeStr().length() - 2) + userType);
        mRyTvStartAddress.setText(orderDetails.getOnAddress());
        // The end address is the first entry of the drop-off list. When the list is empty, this
        // view keeps whatever text it had before.
        if (!NullPointUtils.isEmpty(orderDetails.getOffAddressList())) {
            mRyTvEndAddress.setText(orderDetails.getOffAddressList().get(0).getAddress());
        }
        mRyTvPassengerBoardingTime.setText(orderDetails.getStartTime());
        mRyTvArriveDestinationTime.setText(orderDetails.getEndTime());
        // Consuming time arrives as a string and is parsed as a long before
        // DateUtils.formatDuration formats it. A non-numeric value throws NumberFormatException.
        mRyTvConsumingTime.setText(DateUtils.formatDuration(Long.parseLong(orderDetails.getConsumingTime())));
        mRyTvMileage.setText(String.format("%s公里", orderDetails.getMileage()));
        String phone;
        // Only the last four characters of the phone are shown: "13800001234" becomes "尾号1234". A
        // value of four or fewer characters is shown whole.
        if (!NullPointUtils.isEmpty(orderDetails.getPassengerPhone()) && orderDetails.getPassengerPhone().length() > 4) {
            phone = orderDetails.getPassengerPhone().substring(orderDetails.getPassengerPhone().length() - 4);
        } else {
            phone = orderDetails.getPassengerPhone();
        }
        mRyTvPassenger.setText(String.format("尾号%s", phone));
        // Fee details are hidden for user type "0" and shown for every other type, matching the
        // suffix chosen above.
        mRyLlFeeDetails.setVisibility(orderDetails.getUserType().equals("0") ? View.GONE : View.VISIBLE);
        // Rule modes 3, 2 and 1 each show exactly one of the three price rows, and any other mode
        // hides all three. All three amounts are still written below whatever the mode; modes 2
        // and 1 both display the app amount.
        mRyLlTaximeterBilling.setVisibility(orderDetails.getRuleMode() == 3 ? View.VISIBLE : View.GONE);
        mRyLlOnePrice.setVisibility(orderDetails.getRuleMode() == 2 ? View.VISIBLE : View.GONE);
        mRyLlPricingPrice.setVisibility(orderDetails.getRuleMode() == 1 ? View.VISIBLE : View.GONE);
        mRyTvTaximeterBilling.setText(orderDetails.getTaximeterAmount() + "元");
        mRyTvOnePrice.setText(orderDetails.getAppAmount() + "元");
        mRyTvPricingPrice.setText(orderDetails.getAppAmount() + "元");
        mRyTvRoadFee.setText(orderDetails.getRoadFee() + "元");
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        getTopView().setTitle(getString(R.string.ry_order_order_info_hint));
        // The listener only calls the presenter's showEmpty. The spinner it starts is stopped in
        // showArrival, not here.
        mRyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().showEmpty();
            }
        });
    }

    @Override
    protected OrderDetailsPresenter provideView() {
        return new OrderDetailsPresenter(getDelegate(), this);
    }
}
