package com.baidu.navisdk.adapter.struct;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

/** Stand-in for the Baidu navigation SDK (not served): the planned routes, by route id: stretches and their points. */
public class BNRoutePlanInfos {
    private final ArrayList<ArrayList<BNRouteDetail>> routeDetails;
    private final ArrayList<ArrayList<ArrayList<LatLng>>> routePoints;

    public BNRoutePlanInfos(ArrayList<ArrayList<BNRouteDetail>> routeDetails,
                            ArrayList<ArrayList<ArrayList<LatLng>>> routePoints) {
        this.routeDetails = routeDetails;
        this.routePoints = routePoints;
    }

    public ArrayList<ArrayList<BNRouteDetail>> getRouteDetailLists() {
        return routeDetails;
    }

    public ArrayList<ArrayList<ArrayList<LatLng>>> getRouteInfoLatLngLists() {
        return routePoints;
    }
}
