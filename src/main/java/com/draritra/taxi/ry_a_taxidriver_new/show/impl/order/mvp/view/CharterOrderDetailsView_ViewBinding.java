/*
 * Binds the charter order detail screen's views to the fields of a CharterOrderDetailsView. The
 * constructor first lets TitleView_ViewBinding bind the title-bar fields. It then looks up each of
 * the screen's own fields by resource id under source and casts it to the field's type. It must
 * finish before any CharterOrderDetailsView method reads those fields, because they are assigned
 * only here.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.refresh_layout.RyRefreshLayout;
import com.briroria.ruyuetripdriver.R;

/**
 * @description : 包车订单详情
 */
public class CharterOrderDetailsView_ViewBinding extends TitleView_ViewBinding {

  @UiThread
  public CharterOrderDetailsView_ViewBinding(CharterOrderDetailsView target, View source) {
    // The superclass binds the shared title-bar views first; the assignments below cover only this
    // screen's own fields.
    super(target, source);

    // Each lookup searches the whole source tree through findViewById, so if an id appears more
    // than once, only the first match is bound.
    target.mRyTvOrderType = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_type, "field 'mRyTvOrderType'", TextView.class);
    target.mRyTvOrderTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_time, "field 'mRyTvOrderTime'", TextView.class);
    target.mRyTvStartAddress = Utils.findRequiredViewAsType(source, R.id.ry_tv_start_address, "field 'mRyTvStartAddress'", TextView.class);
    target.mRyTvEndAddress = Utils.findRequiredViewAsType(source, R.id.ry_tv_end_address, "field 'mRyTvEndAddress'", TextView.class);
    target.mRyTvPassengerBoardingTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_passenger_boarding_time, "field 'mRyTvPassengerBoardingTime'", TextView.class);
    target.mRyTvArriveDestinationTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_arrive_destination_time, "field 'mRyTvArriveDestinationTime'", TextView.class);
    target.mRyTvConsumingTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_consuming_time, "field 'mRyTvConsumingTime'", TextView.class);
    target.mRyTvMileage = Utils.findRequiredViewAsType(source, R.id.ry_tv_mileage, "field 'mRyTvMileage'", TextView.class);
    target.mRyTvOrderNo = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_no, "field 'mRyTvOrderNo'", TextView.class);
    target.mRyTvPassenger = Utils.findRequiredViewAsType(source, R.id.ry_tv_passenger, "field 'mRyTvPassenger'", TextView.class);
    target.mRyTvOrderFee = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_fee, "field 'mRyTvOrderFee'", TextView.class);
    target.mRyTvPaymentResult = Utils.findRequiredViewAsType(source, R.id.ry_tv_payment_result, "field 'mRyTvPaymentResult'", TextView.class);
    target.mRyTvReset = Utils.findRequiredViewAsType(source, R.id.ry_tv_reset, "field 'mRyTvReset'", TextView.class);
    // Both lists are bound as plain RecyclerView instances; their layout managers and adapters are
    // attached later, in initView.
    target.mRyRvExtraCost = Utils.findRequiredViewAsType(source, R.id.ry_rv_extra_cost, "field 'mRyRvExtraCost'", RecyclerView.class);
    target.mRyRvPic = Utils.findRequiredViewAsType(source, R.id.ry_rv_pic, "field 'mRyRvPic'", RecyclerView.class);
    target.mRyLayoutSecurityCenter = Utils.findRequiredViewAsType(source, R.id.ry_layout_security_center, "field 'mRyLayoutSecurityCenter'", LinearLayout.class);
    target.mRyLlExtraCost = Utils.findRequiredViewAsType(source, R.id.ry_ll_extra_cost, "field 'mRyLlExtraCost'", LinearLayout.class);
    target.mRyTvHolidayCostHint = Utils.findRequiredViewAsType(source, R.id.ry_tv_holiday_cost_hint, "field 'mRyTvHolidayCostHint'", TextView.class);
    target.mRyTvMileageConfirm = Utils.findRequiredViewAsType(source, R.id.ry_tv_mileage_confirm, "field 'mRyTvMileageConfirm'", TextView.class);
    target.mRyTvOverTimeCost = Utils.findRequiredViewAsType(source, R.id.ry_tv_over_time_cost, "field 'mRyTvOverTimeCost'", TextView.class);
    target.mRyTvOverTimeCostHint = Utils.findRequiredViewAsType(source, R.id.ry_tv_over_time_cost_hint, "field 'mRyTvOverTimeCostHint'", TextView.class);
    target.mRyTvOverMileageCost = Utils.findRequiredViewAsType(source, R.id.ry_tv_over_mileage_cost, "field 'mRyTvOverMileageCost'", TextView.class);
    target.mRyTvPackageCost = Utils.findRequiredViewAsType(source, R.id.ry_tv_package_cost, "field 'mRyTvPackageCost'", TextView.class);
    target.mRyTvBasicRent = Utils.findRequiredViewAsType(source, R.id.ry_tv_basic_rent, "field 'mRyTvBasicRent'", TextView.class);
    target.mRyTvOverTimePackage = Utils.findRequiredViewAsType(source, R.id.ry_tv_over_time_package, "field 'mRyTvOverTimePackage'", TextView.class);
    target.mRyTvTotalCost = Utils.findRequiredViewAsType(source, R.id.ry_tv_total_cost, "field 'mRyTvTotalCost'", TextView.class);
    target.mRyLlFinishOrder = Utils.findRequiredViewAsType(source, R.id.ry_ll_finish_order, "field 'mRyLlFinishOrder'", LinearLayout.class);
    target.mRyTvFinishOrder = Utils.findRequiredViewAsType(source, R.id.ry_tv_finish_order, "field 'mRyTvFinishOrder'", TextView.class);
    // The confirm-cost view is the only Button here, so a view of another type at this id would
    // fail the type check.
    target.mRyBtnConfirmCost = Utils.findRequiredViewAsType(source, R.id.ry_btn_confirm_cost, "field 'mRyBtnConfirmCost'", Button.class);
    // The cast targets the RyRefreshLayout subclass, so the layout must declare that class at this
    // id, not just the library's base refresh layout.
    target.mRyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ry_refresh_layout, "field 'mRyRefreshLayout'", RyRefreshLayout.class);
    target.mRyTvNightFee = Utils.findRequiredViewAsType(source, R.id.ry_tv_night_fee, "field 'mRyTvNightFee'", TextView.class);
    target.mRyLlMultifunctionalFee = Utils.findRequiredViewAsType(source, R.id.ry_ll_multifunctional_fee, "field 'mRyLlMultifunctionalFee'", LinearLayout.class);
    // The multifunctional-fee row and its text view are bound separately, because showOrderDetail
    // hides the row and writes the text on their own.
    target.mRyTvMultifunctionalFee = Utils.findRequiredViewAsType(source, R.id.ry_tv_multifunctional_fee, "field 'mRyTvMultifunctionalFee'", TextView.class);
  }
}
