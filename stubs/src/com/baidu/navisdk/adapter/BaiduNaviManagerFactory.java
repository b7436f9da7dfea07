package com.baidu.navisdk.adapter;

/** Stand-in for the Baidu navigation SDK (not served): hands out the SDK's managers (one of each). */
public final class BaiduNaviManagerFactory {
    private static final IBaiduNaviManager NAVI = new IBaiduNaviManager();
    private static final IBNRoutePlanManager ROUTE_PLAN = new IBNRoutePlanManager();
    private static final IBNRouteGuideManager ROUTE_GUIDE = new IBNRouteGuideManager(ROUTE_PLAN);
    private static final IBNMapManager MAP = new IBNMapManager();
    private static final IBNProfessionalNaviSettingManager SETTINGS = new IBNProfessionalNaviSettingManager();

    private BaiduNaviManagerFactory() {
    }

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI;
    }

    public static IBNRoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return ROUTE_GUIDE;
    }

    public static IBNMapManager getMapManager() {
        return MAP;
    }

    public static IBNProfessionalNaviSettingManager getProfessionalNaviSettingManager() {
        return SETTINGS;
    }
}
