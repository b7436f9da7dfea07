/*
 * Binds each view field of OrderDetailsView to its view in the given root, looked up by resource
 * id. The superclass binding runs first. Every field is then looked up with
 * Utils.findRequiredViewAsType, which fails if the id is missing or the view is not of the
 * requested class. The text argument names the field only for that failure message. The
 * assignments write the view's package-private fields directly, so this class has to stay in the
 * same package as the view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.refresh_layout.RyRefreshLayout;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.slide_view.SlideView;
import com.briroria.ruyuetripdriver.R;

/**
 * Covers only the fields declared in OrderDetailsView; the superclass binding handles the base
 * view's own bindings.
 */
public class OrderDetailsView_ViewBinding extends TitleView_ViewBinding {
    /**
     * The fields are null until this constructor has run, so OrderDetailsView code that reads them
     * has to run after it.
     */
    @UiThread
    public OrderDetailsView_ViewBinding(OrderDetailsView target, View source) {
        // Binds the superclass fields first; the lines below then fill only this view's fields.
        super(target, source);
        // Each lookup below throws if its id is missing or holds a view of another type, so a
        // layout change that removes or retypes one of these views fails here rather than later in
        // showOrderDetail.
        target.mRyTvOrderType = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_type, "field 'mRyTvOrderType'", TextView.class);
        target.mRyTvStartAddress = Utils.findRequiredViewAsType(source, R.id.ry_tv_start_address, "field 'mRyTvStartAddress'", TextView.class);
        target.mRyTvEndAddress = Utils.findRequiredViewAsType(source, R.id.ry_tv_end_address, "field 'mRyTvEndAddress'", TextView.class);
        target.mRyTvConsumingTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_consuming_time, "field 'mRyTvConsumingTime'", TextView.class);
        target.mRyTvMileage = Utils.findRequiredViewAsType(source, R.id.ry_tv_mileage, "field 'mRyTvMileage'", TextView.class);
        target.mRyTvOrderNo = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_no, "field 'mRyTvOrderNo'", TextView.class);
        target.mRyLlPassenger = Utils.findRequiredViewAsType(source, R.id.ry_ll_passenger, "field 'mRyLlPassenger'", LinearLayout.class);
        target.mRyTvPassenger = Utils.findRequiredViewAsType(source, R.id.ry_tv_passenger, "field 'mRyTvPassenger'", TextView.class);
        target.mRyLlPassengerNumber = Utils.findRequiredViewAsType(source, R.id.ry_ll_passenger_number, "field 'mRyLlPassengerNumber'", LinearLayout.class);
        target.mRyTvPassengerNumber = Utils.findRequiredViewAsType(source, R.id.ry_tv_passenger_number, "field 'mRyTvPassengerNumber'", TextView.class);
        target.mRyTvOrderFee = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_fee, "field 'mRyTvOrderFee'", TextView.class);
        target.mRyTvOrderFeeHint = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_fee_hint, "field 'mRyTvOrderFeeHint'", TextView.class);
        target.mRyTvPaymentResult = Utils.findRequiredViewAsType(source, R.id.ry_tv_payment_result, "field 'mRyTvPaymentResult'", TextView.class);
        target.mRyTvReset = Utils.findRequiredViewAsType(source, R.id.ry_tv_reset, "field 'mRyTvReset'", TextView.class);
        // Both lists are bound as RecyclerView; initView sets layout managers and adapters on
        // these same instances.
        target.mRyRvExtraCost = Utils.findRequiredViewAsType(source, R.id.ry_rv_extra_cost, "field 'mRyRvExtraCost'", RecyclerView.class);
        target.mRyRvPic = Utils.findRequiredViewAsType(source, R.id.ry_rv_pic, "field 'mRyRvPic'", RecyclerView.class);
        // Bound as LinearLayout, because setSecurityCenterVisible and its click listener treat it as a plain
        // layout.
        target.mRyLayoutSecurityCenter = Utils.findRequiredViewAsType(source, R.id.ry_layout_security_center, "field 'mRyLayoutSecurityCenter'", LinearLayout.class);
        target.mRyLlExtraCost = Utils.findRequiredViewAsType(source, R.id.ry_ll_extra_cost, "field 'mRyLlExtraCost'", LinearLayout.class);
        target.mRyLlPayment = Utils.findRequiredViewAsType(source, R.id.ry_ll_payment, "field 'mRyLlPayment'", LinearLayout.class);
        target.mRyLlPaymentPassenger = Utils.findRequiredViewAsType(source, R.id.ry_ll_payment_passenger, "field 'mRyLlPaymentPassenger'", LinearLayout.class);
        target.mRyLlConfirmCost = Utils.findRequiredViewAsType(source, R.id.ry_ll_confirm_cost, "field 'mRyLlConfirmCost'", LinearLayout.class);
        // SlideView is the project's own class, so the view with this id in the layout must be
        // that class or a subclass of it.
        target.mRySlideView = Utils.findRequiredViewAsType(source, R.id.ry_slide_view, "field 'mRySlideView'", SlideView.class);
        target.mRyLlFinishOrder = Utils.findRequiredViewAsType(source, R.id.ry_ll_finish_order, "field 'mRyLlFinishOrder'", LinearLayout.class);
        target.mRyTvMileageCost = Utils.findRequiredViewAsType(source, R.id.ry_tv_mileage_cost, "field 'mRyTvMileageCost'", TextView.class);
        target.mRyTvTimeCost = Utils.findRequiredViewAsType(source, R.id.ry_tv_time_cost, "field 'mRyTvTimeCost'", TextView.class);
        target.mRyTvOverTimeWaitingCost = Utils.findRequiredViewAsType(source, R.id.ry_tv_over_time_waiting_cost, "field 'mRyTvOverTimeWaitingCost'", TextView.class);
        target.mRyTvLongDistanceCost = Utils.findRequiredViewAsType(source, R.id.ry_tv_long_distance_cost, "field 'mRyTvLongDistanceCost'", TextView.class);
        target.mRyTvCrossCityCost = Utils.findRequiredViewAsType(source, R.id.ry_tv_cross_city_cost, "field 'mRyTvCrossCityCost'", TextView.class);
        target.mRyLlOverTimeWaitingCost = Utils.findRequiredViewAsType(source, R.id.ry_ll_over_time_waiting_cost, "field 'mRyLlOverTimeWaitingCost'", LinearLayout.class);
        target.mRyLlLongDistanceCost = Utils.findRequiredViewAsType(source, R.id.ry_ll_long_distance_cost, "field 'mRyLlLongDistanceCost'", LinearLayout.class);
        target.mRyLlCrossCityCost = Utils.findRequiredViewAsType(source, R.id.ry_ll_cross_city_cost, "field 'mRyLlCrossCityCost'", LinearLayout.class);
        target.mRyTvStartingCost = Utils.findRequiredViewAsType(source, R.id.ry_tv_starting_cost, "field 'mRyTvStartingCost'", TextView.class);
        target.mRyTvTotalCost = Utils.findRequiredViewAsType(source, R.id.ry_tv_total_cost, "field 'mRyTvTotalCost'", TextView.class);
        target.mRyLlPrivateCar = Utils.findRequiredViewAsType(source, R.id.ry_ll_private_car, "field 'mRyLlPrivateCar'", LinearLayout.class);
        // Bound as the concrete RyRefreshLayout, and OrderDetailsView calls setOnRefreshListener
        // and finishRefresh on this instance.
        target.mRyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ry_refresh_layout, "field 'mRyRefreshLayout'", RyRefreshLayout.class);
        target.mRyTvGetOnTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_get_on_time, "field 'mRyTvGetOnTime'", TextView.class);
        target.mRyTvArriveTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_arrive_time, "field 'mRyTvArriveTime'", TextView.class);
        // The payment-code container and its image are bound separately: showTip toggles the
        // container's visibility and writes the QR bitmap into the image.
        target.mRyLlPaymentCode = Utils.findRequiredViewAsType(source, R.id.ry_ll_payment_code, "field 'mRyLlPaymentCode'", LinearLayout.class);
        target.mRyIvPaymentCode = Utils.findRequiredViewAsType(source, R.id.ry_iv_payment_code, "field 'mRyIvPaymentCode'", ImageView.class);
        // Bound as a TextView; showOrderDetail writes the notice into it and hides it when the
        // notice is empty.
        target.mRyTvNotice = Utils.findRequiredViewAsType(source, R.id.ry_tv_notice, "field 'mRyTvNotice'", TextView.class);
    }
}
