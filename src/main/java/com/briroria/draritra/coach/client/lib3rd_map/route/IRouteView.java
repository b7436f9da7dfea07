/*
 * Wraps a map view that shows route points. Callers embed the View from get() and forward the
 * host's lifecycle events to it. Point views are placed and removed by coordinate, zooming targets
 * one point or all of them, and clicks reach per-view or map-wide listeners.
 */
package com.briroria.draritra.coach.client.lib3rd_map.route;

import android.os.Bundle;
import android.view.View;

import com.briroria.draritra.coach.client.lib3rd_map.bean.LatLngMsg;

/**
 * 地图路线视图
 *  1、原始地图
 *  2、地图视图更新生命周期
 *  3、地图添加点View
 */
public interface IRouteView {
    View get();
    void onCreate(Bundle savedInstanceState);
    void onResume();
    void onPause();
    void onSaveInstanceState(Bundle outState);
    void onDestroy();

    /**
     * 缩放地图到指定点，显示在地图中央
     */
    void zoomToPoint(LatLngMsg point);

    /**
     * 放大地图到合适大小，以展示所有点
     */
    void zoomToAll();

    /**
     * 地图中添加指定点的View
     */
    boolean addView(LatLngMsg point, View view, OnClickListener listener);

    /**
     * 删除指定点的点View
     */
    boolean removeView(LatLngMsg point, View view);

    /**
     * 地图中点View的点击事件监听
     */
    void setOnItemClickListener(OnItemClickListener lis);
}
