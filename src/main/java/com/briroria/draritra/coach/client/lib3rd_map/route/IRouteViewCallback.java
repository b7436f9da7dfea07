/*
 * Reports the outcome of route view setup: error codes separate a missing map, points, line or
 * adapter, internal map errors, and unknown (-1).
 */
package com.briroria.draritra.coach.client.lib3rd_map.route;

public interface IRouteViewCallback {
    public final static int ERROR_UNKNOW = -1;
    public final static int ERROR_NO_MAP = 1;
    public final static int ERROR_NO_POINT = 2;
    public final static int ERROR_MAP_INNER = 3;
    public final static int ERROR_NO_LINE = 4;
    public final static int ERROR_NO_ADAPTER = 5;

    void onSuccess();
    void onError(int code, String msg);
}
