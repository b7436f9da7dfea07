/*
 * Marker type for route view adapters: it declares no methods, and subtypes add them.
 */
package com.briroria.draritra.coach.client.lib3rd_map.route;

public interface IRouteViewAdapter {
}
