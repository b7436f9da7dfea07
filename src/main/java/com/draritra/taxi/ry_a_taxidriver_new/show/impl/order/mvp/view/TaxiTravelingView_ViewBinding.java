/*
 * Wires the traveling-order screen's view fields to the inflated layout, on top of the navigation
 * screen's bindings. The constructor first lets the parent binding fill the inherited fields. It
 * then looks up each widget by resource id inside source and assigns it to target, cast to the
 * declared class. Butter Knife's findRequiredViewAsType throws an exception naming the field when
 * an id is absent or the view has another type, so layout ids and field types must stay in step.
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
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.view.NavigationView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class TaxiTravelingView_ViewBinding extends NavigationView_ViewBinding {

  @UiThread
  public TaxiTravelingView_ViewBinding(TaxiTravelingView target, View source) {
    // Runs first so the inherited navigation fields are bound before this subclass's own; a
    // failure there stops binding before any lookup below.
    super(target, source);

    target.mRyLayoutSecurityCenter = Utils.findRequiredViewAsType(source, R.id.ry_layout_security_center, "field 'mRyLayoutSecurityCenter'", LinearLayout.class);
    target.mRySlideView = Utils.findRequiredViewAsType(source, R.id.ry_slide_view, "field 'mRySlideView'", SlideView.class);
    target.mRyIvReset = Utils.findRequiredViewAsType(source, R.id.ry_iv_reset, "field 'mRyIvReset'", ImageView.class);
    target.mRyLlRouteInfo = Utils.findRequiredViewAsType(source, R.id.ry_ll_route_info, "field 'mRyLlRouteInfo'", LinearLayout.class);
    target.mRyTvDestination = Utils.findRequiredViewAsType(source, R.id.ry_tv_destination, "field 'mRyTvDestination'", TextView.class);
    target.mRyTvMileage = Utils.findRequiredViewAsType(source, R.id.ry_tv_mileage, "field 'mRyTvMileage'", TextView.class);
    target.mRyRlGetOnInfo = Utils.findRequiredViewAsType(source, R.id.ry_rl_get_on_info, "field 'mRyRlGetOnInfo'", RelativeLayout.class);
    target.mRyTvGetOnAddress = Utils.findRequiredViewAsType(source, R.id.ry_tv_get_on_address, "field 'mRyTvGetOnAddress'", TextView.class);
    target.mRyTvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.ry_tv_current_position, "field 'mRyTvCurrentPosition'", TextView.class);
    // Bound as MaxHeightRecyclerView, so the element under this id in the layout must be that
    // class or a subclass of it.
    target.mRyRvPassenger = Utils.findRequiredViewAsType(source, R.id.ry_rv_passenger, "field 'mRyRvPassenger'", MaxHeightRecyclerView.class);
    target.mRyRlNavigation = Utils.findRequiredViewAsType(source, R.id.ry_rl_navigation, "field 'mRyRlNavigation'", RelativeLayout.class);
    target.mRyTvChooseNavigation = Utils.findRequiredViewAsType(source, R.id.ry_tv_choose_navigation, "field 'mRyTvChooseNavigation'", TextView.class);
    target.mRyTvNavigation = Utils.findRequiredViewAsType(source, R.id.ry_tv_navigation, "field 'mRyTvNavigation'", TextView.class);
    // The field mRyTvScan is bound to the id ry_iv_scan as an ImageView, so its declared type in
    // TaxiTravelingView must remain compatible with ImageView.
    target.mRyTvScan = Utils.findRequiredViewAsType(source, R.id.ry_iv_scan, "field 'mRyTvScan'", ImageView.class);
    target.mRyIvCharging = Utils.findRequiredViewAsType(source, R.id.ry_iv_charging, "field 'mRyIvCharging'", ImageView.class);
    target.mRyIvPassengerRoute = Utils.findRequiredViewAsType(source, R.id.ry_iv_passenger_route, "field 'mRyIvPassengerRoute'", ImageView.class);
  }
}
