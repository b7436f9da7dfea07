/*
 * Shows a charter order summary with a grab button and a security-center entry, and both taps go
 * to the presenter. The presenter passes a CarPoolNoListResponse to showCarPoolList. That method
 * takes the date, pickup address, distance, plate and brand from the first order. It adds up the
 * amounts of every order and builds a use-time range from the first order to the last one in the
 * list. The annotated view fields are filled by GrabCharterOrderView_ViewBinding.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.GrabCharterOrderPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.CarPoolListView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderReadyView;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

public class GrabCharterOrderView extends TitleView<OrderReadyView> implements CarPoolListView {

    @BindView(R.id.ry_tv_order_time)
    TextView mRyTvOrderTime;
    @BindView(R.id.ry_tv_order_money)
    TextView mRyTvOrderMoney;
    @BindView(R.id.ry_btn_grab_order)
    Button mRyBtnGrabOrder;
    @BindView(R.id.ry_layout_security_center)
    LinearLayout mRyLayoutSecurityCenter;
    @BindView(R.id.ry_tv_get_on_address)
    TextView mRyTvGetOnAddress;
    @BindView(R.id.ry_tv_description)
    TextView mRyTvDescription;
    @BindView(R.id.ry_tv_order_type)
    TextView mRyTvOrderType;
    @BindView(R.id.ry_tv_plate_no)
    TextView mRyTvPlateNo;
    @BindView(R.id.ry_tv_brand)
    TextView mRyTvBrand;
    @BindView(R.id.ry_tv_use_car_time)
    TextView mRyTvUseCarTime;
    @BindView(R.id.ry_tv_remark)
    TextView mRyTvRemark;

    public GrabCharterOrderView(@NonNull HostContext context) {
        super(context);
    }

    /**
     * Turns a distance in metres into display text. Values below 1000, including negatives, stay
     * in metres. From 1000 to 9999 the value is cut to whole tens, so 1234 becomes 1.23km. From
     * 10000 to 99999 it is cut to whole hundreds, so 12345 becomes 12.3km. From 100000 up it shows
     * whole kilometres, so 123456 becomes 123km. The km branches print a double, so 1000 becomes
     * "1.0km".
     */
    private String formatDistance(int distance) {
        if (distance == 0) {
            return "0m";
        } else if (distance < 100) {
            return distance + "m";
        } else if (100 <= distance && distance < 1000) {
            return distance + "m";
        } else if (1000 <= distance && distance < 10000) {
            return distance / 10 * 10 / 1000.0 + "km";
        } else if (10000 <= distance && distance < 100000) {
            return distance / 100 * 100 / 1000.0 + "km";
        } else {
            return distance / 1000 + "km";
        }
    }

    @Override
    protected GrabCharterOrderPresenter provideView() {
        return new GrabCharterOrderPresenter(getDelegate(), this);
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        getTopView().setTitle(getString(R.string.ry_order_title_travel_overview_hint));
        mRyBtnGrabOrder.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().grabOrder();
            }
        });
        mRyLayoutSecurityCenter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openSecurityCenter();
            }
        });
    }

    @Override
    public void showCarPoolList(CarPoolNoListResponse response) {
        // The list must not be empty, because get(0) throws on an empty list. Most fields below
        // come from this first order.
        OrderInfoResponse firstOrder = response.getOrderList().get(0);

        mRyTvOrderTime.setText(DateUtils.formatRelativeDay(firstOrder.getUseTime()));
        //价格
        double orderAmount = 0;
        // Adds up the amounts of all orders. For example, 30.5 and 20 are shown as "50.50" by the
        // %.2f format.
        for (OrderInfoResponse orderInfoResponse : response.getOrderList()) {
            orderAmount += orderInfoResponse.getOrderAmount();
        }
        mRyTvOrderMoney.setText(String.format("%.2f", orderAmount));


        mRyTvGetOnAddress.setText(firstOrder.getOnAddress());

        // The pickup distance comes from the first order's getGoOnMileage, run through
        // formatDistance.
        mRyTvDescription.setText(String.format("距您约%s", formatDistance(firstOrder.getGoOnMileage())));


        // Joins the scheduling name and the trip day with " | ".
        mRyTvOrderType.setText(response.getSchedulingName() + " | " + response.getTripDayStr());

        mRyTvPlateNo.setText(firstOrder.getPlateNo());

        mRyTvBrand.setText(firstOrder.getTaxiBrandName());

        String useCarDate = DateUtils.formatRelativeDay(firstOrder.getUseTime());
        // With two or more orders, shows "first - last" using the use times of the first and last
        // orders in list order, not the earliest and latest times. A single order shows just its
        // own date.
        String useCarTime = response.getOrderList().size() > 1 ? (useCarDate + " - " + DateUtils.formatRelativeDay(response.getOrderList().get(response.getOrderList().size() - 1).getUseTime())) : useCarDate;

        mRyTvUseCarTime.setText(useCarTime);

        mRyTvRemark.setText(response.getTripRemark());
    }
}
