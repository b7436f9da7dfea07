/*
 * Fills the view fields of a NavigationBaiduView from its layout in one constructor pass, looking
 * each one up by id; unbind leaves them in place.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.briroria.ruyuetripdriver.R;

public class NavigationBaiduView_ViewBinding implements Unbinder {

    @UiThread
    public NavigationBaiduView_ViewBinding(NavigationBaiduView target, View source) {
        target.mRlMapMode = Utils.findRequiredViewAsType(source, R.id.ry_rl_map_mode, "field 'mRlMapMode'", RelativeLayout.class);
        target.mRyLayoutNavMode = Utils.findRequiredView(source, R.id.ry_layout_nav_mode, "field 'mRyLayoutNavMode'");
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.ry_texture_map_view, "field 'mMapView'", TextureMapView.class);
        target.mNavView = Utils.findRequiredViewAsType(source, R.id.ry_fl_nav_map, "field 'mNavView'", FrameLayout.class);
        target.mRyIvTurning = Utils.findRequiredViewAsType(source, R.id.ry_iv_turning, "field 'mRyIvTurning'", ImageView.class);
        target.mRyTvNextRoadDistance = Utils.findRequiredViewAsType(source, R.id.ry_tv_next_road_distance, "field 'mRyTvNextRoadDistance'", TextView.class);
        target.mRyTvNextRoadName = Utils.findRequiredViewAsType(source, R.id.ry_tv_next_road_name, "field 'mRyTvNextRoadName'", TextView.class);
        target.mRyRlRoadEnlargeMap = Utils.findRequiredViewAsType(source, R.id.ry_rl_road_enlarge_map, "field 'mRyRlRoadEnlargeMap'", RelativeLayout.class);
        target.mRyIvFullView = Utils.findRequiredViewAsType(source, R.id.ry_iv_full_view, "field 'mRyIvFullView'", ImageView.class);
        target.mRyIvSound = Utils.findRequiredViewAsType(source, R.id.ry_iv_sound, "field 'mRyIvSound'", ImageView.class);
    }

    /**
     * Empty, so the target keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }

}
