/*
 * Connects each @BindView field of CharterTravelingView to its widget in the inflated layout. The
 * constructor first lets the parent binding fill the inherited fields. It then looks up each id
 * under the source view, checks that the view has the expected class, and stores it straight into
 * the field on the view. Only after this has run can initView and showOrderSummary use those
 * fields.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.show.common.slide_view.SlideView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.view.NavigationView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

/**
 * Extends the parent binding, so the fields declared in NavigationView are bound by the super call
 * and not repeated here.
 */
public class CharterTravelingView_ViewBinding extends NavigationView_ViewBinding {
    /**
     * Must run on the main thread because it reads the view hierarchy.
     */
    @UiThread
    public CharterTravelingView_ViewBinding(CharterTravelingView view, View source) {
        // The parent fields are bound before this class's own fields.
        super(view, source);

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted text names the field in that error, so each id must exist in the
        // layout this view inflates.
        view.mRyLayoutSecurityCenter = Utils.findRequiredViewAsType(source, R.id.ry_layout_security_center, "field 'mRyLayoutSecurityCenter'", LinearLayout.class);
        view.mRySlideView = Utils.findRequiredViewAsType(source, R.id.ry_slide_view, "field 'mRySlideView'", SlideView.class);
        view.mRyIvReset = Utils.findRequiredViewAsType(source, R.id.ry_iv_reset, "field 'mRyIvReset'", ImageView.class);
        view.mRyLlRouteInfo = Utils.findRequiredViewAsType(source, R.id.ry_ll_route_info, "field 'mRyLlRouteInfo'", LinearLayout.class);
        view.mRyTvGoto = Utils.findRequiredViewAsType(source, R.id.ry_tv_go_to, "field 'mRyTvGoto'", TextView.class);
        view.mRyTvDestination = Utils.findRequiredViewAsType(source, R.id.ry_tv_destination, "field 'mRyTvDestination'", TextView.class);
        view.mRyTvMileage = Utils.findRequiredViewAsType(source, R.id.ry_tv_mileage, "field 'mRyTvMileage'", TextView.class);
        view.mRyRlGetOnInfo = Utils.findRequiredViewAsType(source, R.id.ry_rl_get_on_info, "field 'mRyRlGetOnInfo'", RelativeLayout.class);
        view.mRyTvGetOnAddress = Utils.findRequiredViewAsType(source, R.id.ry_tv_get_on_address, "field 'mRyTvGetOnAddress'", TextView.class);
        view.mRyTvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.ry_tv_current_position, "field 'mRyTvCurrentPosition'", TextView.class);
        view.mRyRlPassengerTop = Utils.findRequiredViewAsType(source, R.id.ry_rl_passenger_top, "field 'mRyRlPassengerTop'", RelativeLayout.class);
        view.mRyTvUseCarTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_use_car_time, "field 'mRyTvUseCarTime'", TextView.class);
        view.mRyTvRouteInfo = Utils.findRequiredViewAsType(source, R.id.ry_tv_route_info, "field 'mRyTvRouteInfo'", TextView.class);
        view.mRyTvGetOnDistance = Utils.findRequiredViewAsType(source, R.id.ry_tv_get_on_distance, "field 'mRyTvGetOnDistance'", TextView.class);
        view.mRyRlPassengerLeft = Utils.findRequiredViewAsType(source, R.id.ry_rl_passenger_left, "field 'mRyRlPassengerLeft'", RelativeLayout.class);
        view.mRyIvMessage = Utils.findRequiredViewAsType(source, R.id.ry_iv_message, "field 'mRyIvMessage'", ImageView.class);
        view.mRyTvPassengerPhone = Utils.findRequiredViewAsType(source, R.id.ry_tv_passenger_phone, "field 'mRyTvPassengerPhone'", TextView.class);
        view.mRyTvOrderType = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_type, "field 'mRyTvOrderType'", TextView.class);
        view.mRyTvPlateNo = Utils.findRequiredViewAsType(source, R.id.ry_tv_plate_no, "field 'mRyTvPlateNo'", TextView.class);
        view.mRyIvPhone = Utils.findRequiredViewAsType(source, R.id.ry_iv_phone, "field 'mRyIvPhone'", ImageView.class);
        view.mRyRlMileageAndTime = Utils.findRequiredViewAsType(source, R.id.ry_rl_mileage_and_time, "field 'mRyRlMileageAndTime'", RelativeLayout.class);
        // This text view and the next one get their click listeners in initView, which calls
        // chooseNavAddress and navigateToChosenAddress.
        view.mRyTvChooseNavigation = Utils.findRequiredViewAsType(source, R.id.ry_tv_choose_navigation, "field 'mRyTvChooseNavigation'", TextView.class);
        view.mRyTvNavigation = Utils.findRequiredViewAsType(source, R.id.ry_tv_navigation, "field 'mRyTvNavigation'", TextView.class);
        view.mRyTvMileageAndTimeHint = Utils.findRequiredViewAsType(source, R.id.ry_tv_mileage_and_time_hint, "field 'mRyTvMileageAndTimeHint'", TextView.class);
        // The hint and value views bound here are shown only at status 5; showTrajectory fills the
        // value.
        view.mRyTvMileageAndTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_mileage_and_time, "field 'mRyTvMileageAndTime'", TextView.class);
    }
}
