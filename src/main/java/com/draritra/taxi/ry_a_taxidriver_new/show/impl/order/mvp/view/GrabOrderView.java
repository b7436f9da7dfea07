/*
 * Shows an order overview with grab, call-passenger and security-center buttons and a travel-route
 * title action, and every tap is passed to the presenter. showCarPoolAddress reads the first order
 * to choose the grab-button text, which panels and buttons to show, and the notice. It adds up the
 * amounts of all orders. It then shows either the address list or, for source "55" with ticket
 * checking, a ticket panel. showMessage lets the presenter replace the grab button's label. The
 * annotated view fields are filled by GrabOrderView_ViewBinding.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.AddressAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.TicketAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderGrabPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.CarPoolAddressView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderWaitView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.bean.AddressInfo;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

public class GrabOrderView extends TitleView<OrderWaitView> implements CarPoolAddressView {

    @BindView(R.id.ry_tv_order_time)
    TextView mRyTvOrderTime;
    @BindView(R.id.ry_tv_order_money)
    TextView mRyTvOrderMoney;
    @BindView(R.id.ry_ll_estimate_price)
    LinearLayout mRyLlEstimatePrice;
    @BindView(R.id.ry_tv_prompt)
    TextView mRyTvPrompt;
    @BindView(R.id.ry_rv_address)
    RecyclerView mRyRvAddress;
    @BindView(R.id.ry_btn_call_passengers)
    Button mRyBtnCallPassengers;
    @BindView(R.id.ry_btn_grab_order)
    Button mRyBtnGrabOrder;
    @BindView(R.id.ry_layout_security_center)
    LinearLayout mRyLayoutSecurityCenter;
    @BindView(R.id.ry_scroll_view_ticket)
    NestedScrollView mRyScrollViewTicket;
    @BindView(R.id.ry_tv_passenger_number)
    TextView mRyTvPassengerNumber;
    @BindView(R.id.ry_tv_address)
    TextView mRyTvAddress;
    @BindView(R.id.ry_rv_ticket)
    RecyclerView mRyRvTicket;
    @BindView(R.id.ry_tv_notice)
    TextView mRyTvNotice;

    /**
     * Both adapters are created anew on each showCarPoolAddress call rather than updated in place.
     */
    private AddressAdapter addressAdapter;
    private TicketAdapter ticketAdapter;

    public GrabOrderView(@NonNull HostContext context) {
        super(context);
    }

    @Override
    public void showCarPoolAddress(CarPoolNoListResponse response, ArrayList<AddressInfo> addressInfos) {
        // The order list must not be empty, because get(0) throws on an empty list. Every status,
        // type and source check below uses only this first order.
        OrderInfoResponse firstOrder = response.getOrderList().get(0);

        // Only status 2 changes the button text and shows the prompt. Other statuses leave them as
        // they are, because nothing here resets them.
        if (firstOrder.getOrderStatus() == 2) {
            mRyBtnGrabOrder.setText(getString(R.string.ry_order_btn_start_task_hint));
            mRyTvPrompt.setVisibility(View.VISIBLE);
        }

        mRyTvOrderTime.setText(DateUtils.formatRelativeDay(firstOrder.getUseTime()));
        //价格
        double orderAmount = 0;
        // Adds up the amounts of all orders and shows the total with two decimals, for example 12
        // and 8.5 give "20.50".
        for (OrderInfoResponse orderInfoResponse : response.getOrderList()) {
            orderAmount += orderInfoResponse.getOrderAmount();
        }
        mRyTvOrderMoney.setText(String.format("%.2f", orderAmount));

        // The estimate-price block shows unless the order type is "3" or the source is "55".
        // INVISIBLE still keeps its space in the layout.
        mRyLlEstimatePrice.setVisibility((!firstOrder.getOrderType().equals("3")) && (!firstOrder.getOrderSource().equals("55")) ? View.VISIBLE : View.INVISIBLE);

        mRyRvAddress.setLayoutManager(new RyLinearLayoutManager(getContext()));
        // The adapter gets the presenter's address list directly, with no copy made here.
        addressAdapter = new AddressAdapter(addressInfos);
        mRyRvAddress.setAdapter(addressAdapter);

        // Subscribe orders show the call-passenger button.
        if (firstOrder.getRunType().equals("SUBSCRIBE_ORDER")) {
            mRyBtnCallPassengers.setVisibility(View.VISIBLE);
        }

        // This check runs after the subscribe check, so it can hide the button again. Type "1" or
        // "3" with a status below 2 hides it even for a subscribe order. The single | evaluates
        // both equals calls but gives the same result as ||.
        if ((firstOrder.getOrderType().equals("1") | firstOrder.getOrderType().equals("3")) && firstOrder.getOrderStatus() < 2) {
            mRyBtnCallPassengers.setVisibility(View.GONE);
        }

        // Source "55" with ticket-check type 1 hides the address list and shows the ticket panel
        // instead. Every other case shows the address list.
        if (firstOrder.getOrderSource().equals("55") && response.getCarpoolTicketCheckType() == 1) {
            mRyRvAddress.setVisibility(View.GONE);
            mRyScrollViewTicket.setVisibility(View.VISIBLE);

            // Every address of type 0 writes the passenger text. If there are several, the last
            // one wins. If there are none, the fields keep their previous text.
            for (AddressInfo addressInfo : addressInfos) {
                if (addressInfo.getType() == 0) {
                    // Shows the passenger count followed by "人上车", for example "3人上车".
                    mRyTvPassengerNumber.setText(addressInfo.getPassengerNum() + "人上车");
                    mRyTvAddress.setText(addressInfo.getAddress());
                }
            }

            mRyRvTicket.setLayoutManager(new RyLinearLayoutManager(getContext()));
            ticketAdapter = new TicketAdapter(response.getCarPoolTicketDetailList());
            mRyRvTicket.setAdapter(ticketAdapter);
        } else {
            mRyRvAddress.setVisibility(View.VISIBLE);
            mRyScrollViewTicket.setVisibility(View.GONE);
        }

        //根据备注是否为空判断是否显示
        mRyTvNotice.setVisibility(NullPointUtils.isEmpty(firstOrder.getNotice()) ? View.GONE : View.VISIBLE);
        // The text is set even when the view is hidden, so it is current if the notice later
        // becomes visible.
        mRyTvNotice.setText(firstOrder.getNotice());
    }

    @Override
    public void showMessage(String message) {
        // Replaces the grab button's label with the presenter's text.
        mRyBtnGrabOrder.setText(message);
    }

    @Override
    protected OrderGrabPresenter provideView() {
        return new OrderGrabPresenter(getDelegate(), this);
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        getTopView().setTitle(getString(R.string.ry_order_title_travel_overview_hint));

        // The right-hand title text opens the travel route screen through the presenter.
        getTopView().setRightTvText(getString(R.string.ry_order_title_travel_route_hint));

        getTopView().setRightTvListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openTravelRoute();
            }
        });

        mRyBtnGrabOrder.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().grabOrder();
            }
        });
        mRyBtnCallPassengers.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().contactPassenger();
            }
        });
        mRyLayoutSecurityCenter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openSecurityCenter();
            }
        });
    }
}
