/*
 * Looks up, in the given root view, each view that CharterPaymentView declares with @BindView, and
 * assigns it to the matching field. The parent TitleView_ViewBinding constructor runs first, so
 * the inherited title-view bindings happen before this class's own. Every lookup goes through
 * findRequiredViewAsType, which throws if the id is missing or the view has an unexpected type. A
 * layout change that drops an id therefore shows up at bind time instead of as a later null field.
 * The ids, field names and types here must stay in step with the annotations in
 * CharterPaymentView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

/**
 * Extends the title view's binding, so a single constructor chain binds both the inherited views
 * and the payment-screen views.
 */
public class CharterPaymentView_ViewBinding extends TitleView_ViewBinding {

    @UiThread
    public CharterPaymentView_ViewBinding(CharterPaymentView target, View source) {
        // Binds the parent first, so TitleView's own fields are set before the payment-screen
        // fields below.
        super(target, source);
        // The quoted text, such as "field 'mRyTvPaymentResult'", appears only in the exception
        // message when the lookup fails; it does not affect a successful bind.
        target.mRyTvPaymentResult = Utils.findRequiredViewAsType(source, R.id.ry_tv_payment_result, "field 'mRyTvPaymentResult'", TextView.class);
        target.mRyTvOrderNo = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_no, "field 'mRyTvOrderNo'", TextView.class);
        target.mRyTvOrderFee = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_fee, "field 'mRyTvOrderFee'", TextView.class);
        target.mRyTvOrderType = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_type, "field 'mRyTvOrderType'", TextView.class);
        target.mRyTvStartTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_start_time, "field 'mRyTvStartTime'", TextView.class);
        target.mRyTvEndTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_end_time, "field 'mRyTvEndTime'", TextView.class);
        target.mRyTvPassenger = Utils.findRequiredViewAsType(source, R.id.ry_tv_passenger, "field 'mRyTvPassenger'", TextView.class);
        // Containers are requested as LinearLayout.class, so a view of a different class under
        // that id throws instead of being mis-cast.
        target.mRyLlWeekdayCost = Utils.findRequiredViewAsType(source, R.id.ry_ll_weekday_cost, "field 'mRyLlWeekdayCost'", LinearLayout.class);
        target.mRyTvBasicRent = Utils.findRequiredViewAsType(source, R.id.ry_tv_basic_rent, "field 'mRyTvBasicRent'", TextView.class);
        target.mRyTvNightFee = Utils.findRequiredViewAsType(source, R.id.ry_tv_night_fee, "field 'mRyTvNightFee'", TextView.class);
        target.mRyTvPackageCost =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_package_cost, "field 'mRyTvPackageCost'", TextView.class);
        target.mRyTvOverTimeCost =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_over_time_cost, "field 'mRyTvOverTimeCost'", TextView.class);
        target.mRyTvOverTimeCostHint =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_over_time_cost_hint, "field 'mRyTvOverTimeCostHint'", TextView.class);
        target.mRyTvOverMileageCost =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_over_mileage_cost, "field 'mRyTvOverMileageCost'", TextView.class);
        target.mRyTvOverTimePackage =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_over_time_package, "field 'mRyTvOverTimePackage'", TextView.class);
        target.mRyTvExtraCost =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_extra_cost, "field 'mRyTvExtraCost'", TextView.class);
        // The holiday group follows the same id-to-field pattern as the weekday group, with a
        // _holiday suffix on each id.
        target.mRyLlHolidayCost = Utils.findRequiredViewAsType(source, R.id.ry_ll_holiday_cost, "field 'mRyLlHolidayCost'", LinearLayout.class);
        target.mRyTvBasicRentHoliday =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_basic_rent_holiday, "field 'mRyTvBasicRentHoliday'", TextView.class);
        target.mRyTvNightFeeHoliday =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_night_fee_holiday, "field 'mRyTvNightFeeHoliday'", TextView.class);
        target.mRyTvPackageCostHoliday =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_package_cost_holiday, "field 'mRyTvPackageCostHoliday'", TextView.class);
        target.mRyTvOverTimeCostHoliday =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_over_time_cost_holiday, "field 'mRyTvOverTimeCostHoliday'", TextView.class);
        target.mRyTvOverTimeCostHolidayHint = Utils.findRequiredViewAsType(source, R.id.ry_tv_over_time_cost_holiday_hint,
                "field 'mRyTvOverTimeCostHolidayHint'", TextView.class);
        target.mRyTvOverMileageCostHoliday =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_over_mileage_cost_holiday,
                        "field 'mRyTvOverMileageCostHoliday'", TextView.class);
        target.mRyTvOverTimePackageHoliday =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_over_time_package_holiday,
                        "field 'mRyTvOverTimePackageHoliday'", TextView.class);
        // The multifunctional-fee container and its text view are bound even when showPayResult
        // never shows the row.
        target.mRyLlMultifunctionalFee =
                Utils.findRequiredViewAsType(source, R.id.ry_ll_multifunctional_fee, "field 'mRyLlMultifunctionalFee'", LinearLayout.class);
        target.mRyTvMultifunctionalFee =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_multifunctional_fee, "field 'mRyTvMultifunctionalFee'", TextView.class);
        target.mRyTvExtraCostHoliday =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_extra_cost_holiday, "field 'mRyTvExtraCostHoliday'", TextView.class);
        target.mRyTvTotalCost =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_total_cost, "field 'mRyTvTotalCost'", TextView.class);
        target.mRyTvCollectCost =
                Utils.findRequiredViewAsType(source, R.id.ry_tv_collect_cost, "field 'mRyTvCollectCost'", TextView.class);
        target.mRyLlCollectCost =
                Utils.findRequiredViewAsType(source, R.id.ry_ll_collect_cost, "field 'mRyLlCollectCost'", LinearLayout.class);
        // Typed as RecyclerView because initView sets a layout manager and an adapter on it.
        target.mRyRvPic =
                Utils.findRequiredViewAsType(source, R.id.ry_rv_pic, "field 'mRyRvPic'", RecyclerView.class);
        target.mRyLlExtraCost =
                Utils.findRequiredViewAsType(source, R.id.ry_ll_extra_cost, "field 'mRyLlExtraCost'", LinearLayout.class);
        // The field-name text is split by string concatenation; the resulting message is still
        // "field 'mRyLayoutSecurityCenter'".
        target.mRyLayoutSecurityCenter = Utils.findRequiredViewAsType(source, R.id.ry_layout_security_center, "field " +
                "'mRyLayoutSecurityCenter'", LinearLayout.class);
        // initView attaches a click listener to this row, so the layout must contain this id.
        target.mRyLlPaymentPassenger = Utils.findRequiredViewAsType(source, R.id.ry_ll_payment_passenger, "field " +
                "'mRyLlPaymentPassenger'", LinearLayout.class);
        // The finish-order row is also a click target set in initView, and showPayResult toggles
        // it opposite the payment row.
        target.mRyLlFinishOrder =
                Utils.findRequiredViewAsType(source, R.id.ry_ll_finish_order, "field 'mRyLlFinishOrder'", LinearLayout.class);

    }
}
