/*
 * Binds every @BindView field of TaxiOrderDetailsView to its view in the given layout, looking up
 * each id under source and checking the view's type. The parent binding runs first for the
 * inherited title fields, and then the twenty order fields are assigned in declaration order. A
 * missing id, or a view of another class, makes Utils.findRequiredViewAsType throw with the field
 * named in its message. The layout must therefore contain every one of these ids with the matching
 * view class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.refresh_layout.RyRefreshLayout;
import com.briroria.ruyuetripdriver.R;

public class TaxiOrderDetailsView_ViewBinding extends TitleView_ViewBinding {
    /**
     * Must run on the UI thread, as the annotation states, because it reads views out of the
     * source hierarchy.
     */
    @UiThread
    public TaxiOrderDetailsView_ViewBinding(TaxiOrderDetailsView target, View source) {
        // The parent constructor binds the fields declared in TitleView; this constructor adds
        // only the order detail fields.
        super(target, source);
        // The quoted description is used only to build the exception message when the view is
        // missing or has the wrong type.
        target.mRyTvPaymentResult = Utils.findRequiredViewAsType(source, R.id.ry_tv_payment_result, "field 'mRyTvPaymentResult'", TextView.class);
        target.mRyTvOrderNo = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_no, "field 'mRyTvOrderNo'", TextView.class);
        target.mRyTvOrderFee = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_fee, "field 'mRyTvOrderFee'", TextView.class);
        target.mRyTvOrderType = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_type, "field 'mRyTvOrderType'", TextView.class);
        target.mRyTvStartAddress = Utils.findRequiredViewAsType(source, R.id.ry_tv_start_address, "field 'mRyTvStartAddress'", TextView.class);
        target.mRyTvEndAddress = Utils.findRequiredViewAsType(source, R.id.ry_tv_end_address, "field 'mRyTvEndAddress'", TextView.class);
        target.mRyTvPassengerBoardingTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_passenger_boarding_time, "field 'mRyTvPassengerBoardingTime'", TextView.class);
        target.mRyTvArriveDestinationTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_arrive_destination_time, "field 'mRyTvArriveDestinationTime'", TextView.class);
        target.mRyTvConsumingTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_consuming_time, "field 'mRyTvConsumingTime'", TextView.class);
        target.mRyTvMileage = Utils.findRequiredViewAsType(source, R.id.ry_tv_mileage, "field 'mRyTvMileage'", TextView.class);
        target.mRyTvPassenger = Utils.findRequiredViewAsType(source, R.id.ry_tv_passenger, "field 'mRyTvPassenger'", TextView.class);
        // Rows are bound as LinearLayout and the refresh view as RyRefreshLayout. Changing a
        // view's class in the layout needs the same change in the field type and in the class
        // argument here.
        target.mRyLlFeeDetails = Utils.findRequiredViewAsType(source, R.id.ry_ll_fee_details, "field 'mRyLlFeeDetails'", LinearLayout.class);
        target.mRyLlTaximeterBilling = Utils.findRequiredViewAsType(source, R.id.ry_ll_taximeter_billing, "field 'mRyLlTaximeterBilling'", LinearLayout.class);
        target.mRyTvTaximeterBilling = Utils.findRequiredViewAsType(source, R.id.ry_tv_taximeter_billing, "field 'mRyTvTaximeterBilling'", TextView.class);
        target.mRyLlOnePrice = Utils.findRequiredViewAsType(source, R.id.ry_ll_one_price, "field 'mRyLlOnePrice'", LinearLayout.class);
        target.mRyTvOnePrice = Utils.findRequiredViewAsType(source, R.id.ry_tv_one_price, "field 'mRyTvOnePrice'", TextView.class);
        target.mRyLlPricingPrice = Utils.findRequiredViewAsType(source, R.id.ry_ll_pricing_price, "field 'mRyLlPricingPrice'", LinearLayout.class);
        target.mRyTvPricingPrice = Utils.findRequiredViewAsType(source, R.id.ry_tv_pricing_price, "field 'mRyTvPricingPrice'", TextView.class);
        target.mRyTvRoadFee = Utils.findRequiredViewAsType(source, R.id.ry_tv_road_fee, "field 'mRyTvRoadFee'", TextView.class);
        // The refresh layout is bound last. TaxiOrderDetailsView calls finishRefresh on it and
        // registers its refresh listener on it.
        target.mRyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ry_refresh_layout, "field 'mRyRefreshLayout'", RyRefreshLayout.class);
    }
}
