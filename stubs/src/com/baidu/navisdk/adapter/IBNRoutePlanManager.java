package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.struct.BNRouteDetail;
import com.baidu.navisdk.adapter.struct.BNRoutePlanInfos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu navigation SDK (not served): plans one route through the given points, a
 * straight stretch between each two, and reports to the handler: 1000 planning started, 8000
 * planned, 1003 failed (fewer than two points).
 */
public final class IBNRoutePlanManager {
    public static final int MSG_START = 1000;
    public static final int MSG_FAILED = 1003;
    public static final int MSG_SUCCESS = 8000;

    private BNRoutePlanInfos planInfos;
    private List<BNRoutePlanNode> nodes = Collections.emptyList();

    IBNRoutePlanManager() {
    }

    public boolean routePlan(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
        send(handler, MSG_START);
        if (nodes == null || nodes.size() < 2) {
            send(handler, MSG_FAILED);
            return false;
        }
        ArrayList<BNRouteDetail> details = new ArrayList<>();
        ArrayList<ArrayList<LatLng>> roads = new ArrayList<>();
        for (int i = 1; i < nodes.size(); i++) {
            ArrayList<LatLng> road = new ArrayList<>();
            road.add(new LatLng(nodes.get(i - 1).getLatitude(), nodes.get(i - 1).getLongitude()));
            road.add(new LatLng(nodes.get(i).getLatitude(), nodes.get(i).getLongitude()));
            roads.add(road);
            details.add(new BNRouteDetail(Collections.singletonList(new BNRouteDetail.RoadCondition(road, 0))));
        }
        this.nodes = new ArrayList<>(nodes);
        planInfos = new BNRoutePlanInfos(new ArrayList<>(Collections.singletonList(details)),
                new ArrayList<>(Collections.singletonList(roads)));
        send(handler, MSG_SUCCESS);
        return true;
    }

    /** The last planned routes (the argument, a detail level, does not change them here), or null. */
    public BNRoutePlanInfos getRoutePlanInfo(int level) {
        return planInfos;
    }

    public int getSelectRouteId() {
        return 0;
    }

    /** The points of the last planned route. */
    List<BNRoutePlanNode> getNodes() {
        return nodes;
    }

    private static void send(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
