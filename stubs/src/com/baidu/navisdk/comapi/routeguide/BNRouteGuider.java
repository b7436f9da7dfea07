package com.baidu.navisdk.comapi.routeguide;

/** Stand-in for the Baidu navigation SDK (not served): the guidance engine's demo (simulated drive) speed. */
public final class BNRouteGuider {
    private static final BNRouteGuider INSTANCE = new BNRouteGuider();
    private int demoSpeed;

    private BNRouteGuider() {
    }

    public static BNRouteGuider getInstance() {
        return INSTANCE;
    }

    public void setRouteDemoSpeed(int speed) {
        demoSpeed = speed;
    }

    public int getRouteDemoSpeed() {
        return demoSpeed;
    }
}
