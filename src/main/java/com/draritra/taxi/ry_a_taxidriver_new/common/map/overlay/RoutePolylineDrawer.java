/*
 * Draws the selected Baidu navigation route as one dotted polyline whose segments carry arrow
 * textures chosen by road condition. drawRoute looks up the details for the selected route id and
 * hands them to buildPolyline. buildPolyline flattens every road-condition point into one list,
 * records a texture index per segment and adds the overlay to the map. The returned polyline stays
 * on the map until the caller removes it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.common.map.overlay;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.struct.BNRouteDetail;
import com.baidu.navisdk.adapter.struct.BNRoutePlanInfos;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;
import java.util.List;

public class RoutePolylineDrawer {

    private Context context;
    private BaiduMap baiduMap;

    public RoutePolylineDrawer(Context context, BaiduMap baiduMap) {
        this.context = context;
        this.baiduMap = baiduMap;
    }

    /**
     * Example: two conditions with 2 and 3 points yield 5 points and 4 indexes. Each later point
     * takes the status of the condition it belongs to. Details whose road conditions are null add
     * nothing.
     */
    private Polyline buildPolyline(List<BNRouteDetail> details) {
        List<Integer> textureIndexes = new ArrayList<>();
        List<LatLng> points = new ArrayList<>();

        for (BNRouteDetail detail : details) {
            if (detail.getRoadConditions() != null) {
                for (BNRouteDetail.RoadCondition roadCondition : detail.getRoadConditions()) {
                    for (LatLng p : roadCondition.points) {
                        // one texture index per segment, i.e. none for the very first point
                        if (!points.isEmpty()) {
                            textureIndexes.add(roadCondition.status);
                        }
                        points.add(p);
                    }
                }
            }
        }

        // Each status is used as a position in the five-entry list from getArrowTextures, so it
        // must lie between 0 and 4. The width is 8 dp converted to pixels.
        PolylineOptions options =
                new PolylineOptions()
                        .width(DensityUtils.dpToPx(context, 8.0F))
                        .customTextureList(getArrowTextures())
                        .textureIndex(textureIndexes)
                        .dottedLine(true)
                        .points(points)
                        .zIndex(1);

        return (Polyline) baiduMap.addOverlay(options);
    }

    public Polyline drawRoute(BNRoutePlanInfos planInfos) {
        // The selected route id is the key passed to get() on getRouteDetailLists(). The raw cast
        // assumes that entry holds BNRouteDetail objects.
        int routeId = BaiduNaviManagerFactory.getRoutePlanManager().getSelectRouteId();
        return buildPolyline((List) planInfos.getRouteDetailLists().get(routeId));
    }

    /**
     * New descriptors are created on every call. The list order defines what each texture index
     * draws, so reordering these entries changes the image shown for a status.
     */
    public List<BitmapDescriptor> getArrowTextures() {
        List<BitmapDescriptor> descriptors = new ArrayList<>();
        descriptors.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_road_blue_arrow));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_road_green_arrow));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_road_yellow_arrow));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_road_red_arrow));
        descriptors.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_road_nofocus));
        return descriptors;
    }


}
