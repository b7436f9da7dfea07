/*
 * Fills NavigationView's nine view fields from the inflated layout by resource id. Each lookup is
 * required: if an id is absent, Butterknife throws, and the message names the field. unbind does
 * nothing, so the fields keep their view references after it is called.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.briroria.ruyuetripdriver.R;

public class NavigationView_ViewBinding implements Unbinder {


    /**
     * Writes the target's fields directly, so those fields must stay visible within this package.
     * Lookups run in declaration order, and the first failing one stops the rest.
     */
    @UiThread
    public NavigationView_ViewBinding(NavigationView target, View source) {
        target.mRlMapMode = Utils.findRequiredViewAsType(source, R.id.ry_rl_map_mode, "field 'mRlMapMode'", RelativeLayout.class);
        target.mRlNavigationMode = Utils.findRequiredViewAsType(source, R.id.ry_rl_navigation_mode, "field 'mRlNavigationMode'", RelativeLayout.class);
        target.mRyNaviView = Utils.findRequiredViewAsType(source, R.id.ry_navi_view, "field 'mRyNaviView'", AMapNaviView.class);
        target.mRyNextTurnView = Utils.findRequiredViewAsType(source, R.id.ry_next_turn_view, "field 'mRyNextTurnView'", NextTurnTipView.class);
        target.mRyTvNextRoadDistance = Utils.findRequiredViewAsType(source, R.id.ry_tv_next_road_distance, "field 'mRyTvNextRoadDistance'", TextView.class);
        target.mRyTvNextRoadName = Utils.findRequiredViewAsType(source, R.id.ry_tv_next_road_name, "field 'mRyTvNextRoadName'", TextView.class);
        target.mRyTrafficBar = Utils.findRequiredViewAsType(source, R.id.ry_traffic_bar, "field 'mRyTrafficBar'", TrafficProgressBar.class);
        target.mRyIvFullView = Utils.findRequiredViewAsType(source, R.id.ry_iv_full_view, "field 'mRyIvFullView'", ImageView.class);
        target.mRyIvSound = Utils.findRequiredViewAsType(source, R.id.ry_iv_sound, "field 'mRyIvSound'", ImageView.class);
    }

    /**
     * Leaves every bound field set; no references are cleared here.
     */
    @Override
    public void unbind() {

    }
}
