/*
 * Wires the TravelingView @BindView fields to their layout views: the parent binding runs first,
 * then each field is looked up by id in the source view and cast to its declared type.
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

public class TravelingView_ViewBinding extends NavigationView_ViewBinding {

    /**
     * Must run on the UI thread, after the layout holding every listed id has been inflated into
     * source.
     */
    @UiThread
    public TravelingView_ViewBinding(TravelingView target, View source) {
        super(target, source);
        // findRequiredViewAsType fails at once if an id is missing or its view has another type,
        // and names the field in its message.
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
    }
}
