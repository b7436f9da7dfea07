package com.baidu.navisdk.adapter.struct;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** Stand-in for the Baidu navigation SDK (not served): one stretch of a route, with its traffic by part. */
public class BNRouteDetail {
    /** Part of a stretch: its points and traffic status (0 unknown, 1 clear, 2 slow, 3 jammed). */
    public static class RoadCondition {
        public final List<LatLng> points;
        public final int status;

        public RoadCondition(List<LatLng> points, int status) {
            this.points = points;
            this.status = status;
        }
    }

    private final List<RoadCondition> roadConditions;

    public BNRouteDetail(List<RoadCondition> roadConditions) {
        this.roadConditions = roadConditions;
    }

    public List<RoadCondition> getRoadConditions() {
        return roadConditions;
    }
}
