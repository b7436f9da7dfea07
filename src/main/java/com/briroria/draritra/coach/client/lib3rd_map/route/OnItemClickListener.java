/*
 * Map-wide listener for point views, given the point and its index, plus a separate no-argument
 * noItemClick callback.
 */
package com.briroria.draritra.coach.client.lib3rd_map.route;

import com.briroria.draritra.coach.client.lib3rd_map.bean.LatLngMsg;

public interface OnItemClickListener {
    public void onItemClick(LatLngMsg point, int index);
    public void noItemClick();
}
