/*
 * Fluent builder for a route view: each setter returns the builder for chaining, and build()
 * produces the configured IRouteView.
 */
package com.briroria.draritra.coach.client.lib3rd_map.route;

import com.briroria.draritra.coach.client.lib3rd_map.bean.LatLngMsg;

import java.util.List;

public interface IRouteViewBuilder {
    IRouteViewBuilder setCallback(IRouteViewCallback callback);
    IRouteViewBuilder setAdapter(IRouteViewAdapter apt);
    IRouteViewBuilder setPoints(List<LatLngMsg> points);

    IRouteView build();
}
