/*
 * Binds the views of a TaxiTravelingByBaiduView. The superclass constructor binds the inherited
 * navigation views first. Then sixteen panel widgets are looked up in the source view and stored
 * directly in the target's package-visible fields. All lookups run once, on the UI thread, when
 * the binding object is constructed.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.show.common.MaxHeightRecyclerView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.slide_view.SlideView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.view.NavigationBaiduView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class TaxiTravelingByBaiduView_ViewBinding extends NavigationBaiduView_ViewBinding {

  @UiThread
  public TaxiTravelingByBaiduView_ViewBinding(TaxiTravelingByBaiduView target, View source) {
    // The superclass binding runs first and fills the fields it handles; only the trip panel
    // widgets are bound below.
    super(target, source);

    // Every lookup here is required: Utils.findRequiredViewAsType throws IllegalStateException
    // when the id is absent from source or the view cannot be cast to the given class, and the
    // quoted field text only names the field in that error message.
    target.mRyLayoutSecurityCenter = Utils.findRequiredViewAsType(source, R.id.ry_layout_security_center, "field 'mRyLayoutSecurityCenter'", LinearLayout.class);
    target.mRySlideView = Utils.findRequiredViewAsType(source, R.id.ry_slide_view, "field 'mRySlideView'", SlideView.class);
    target.mRyIvReset = Utils.findRequiredViewAsType(source, R.id.ry_iv_reset, "field 'mRyIvReset'", ImageView.class);
    target.mRyLlRouteInfo = Utils.findRequiredViewAsType(source, R.id.ry_ll_route_info, "field 'mRyLlRouteInfo'", LinearLayout.class);
    target.mRyTvDestination = Utils.findRequiredViewAsType(source, R.id.ry_tv_destination, "field 'mRyTvDestination'", TextView.class);
    target.mRyTvMileage = Utils.findRequiredViewAsType(source, R.id.ry_tv_mileage, "field 'mRyTvMileage'", TextView.class);
    target.mRyRlGetOnInfo = Utils.findRequiredViewAsType(source, R.id.ry_rl_get_on_info, "field 'mRyRlGetOnInfo'", RelativeLayout.class);
    target.mRyTvGetOnAddress = Utils.findRequiredViewAsType(source, R.id.ry_tv_get_on_address, "field 'mRyTvGetOnAddress'", TextView.class);
    target.mRyTvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.ry_tv_current_position, "field 'mRyTvCurrentPosition'", TextView.class);
    target.mRyRvPassenger = Utils.findRequiredViewAsType(source, R.id.ry_rv_passenger, "field 'mRyRvPassenger'", MaxHeightRecyclerView.class);
    target.mRyRlNavigation = Utils.findRequiredViewAsType(source, R.id.ry_rl_navigation, "field 'mRyRlNavigation'", RelativeLayout.class);
    target.mRyTvChooseNavigation = Utils.findRequiredViewAsType(source, R.id.ry_tv_choose_navigation, "field 'mRyTvChooseNavigation'", TextView.class);
    target.mRyTvNavigation = Utils.findRequiredViewAsType(source, R.id.ry_tv_navigation, "field 'mRyTvNavigation'", TextView.class);
    // These two are bound as ImageView under the ry_iv_ ids, matching the target's declared types.
    target.mRyTvScan = Utils.findRequiredViewAsType(source, R.id.ry_iv_scan, "field 'mRyTvScan'", ImageView.class);
    target.mRyTvCharging = Utils.findRequiredViewAsType(source, R.id.ry_iv_charging, "field 'mRyTvCharging'", ImageView.class);
    target.mRyIvPassengerRoute = Utils.findRequiredViewAsType(source, R.id.ry_iv_passenger_route, "field 'mRyIvPassengerRoute'", ImageView.class);
  }
}
