/*
 * Adapter supplying, for each point index, the non-null View drawn on the map, plus the non-null
 * array of route lines to draw.
 */
package com.briroria.draritra.coach.client.lib3rd_map.route;

import android.view.View;

import androidx.annotation.NonNull;

import com.briroria.draritra.coach.client.lib3rd_map.bean.RouteLineMsg;

public interface ISimpleRouteViewAdapter extends IRouteViewAdapter {
    /**
     * 根据坐标序号获取相关地图界面上展示的View
     * @param index 坐标序号
     */
    @NonNull View getPointView(int index);

    /**
     * 返回用以获取画线的相关数据
     */
    @NonNull RouteLineMsg[] getRouteLines();
}
