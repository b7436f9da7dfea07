/*
 * Receives a click on a point view, with its coordinate and the clicked View.
 */
package com.briroria.draritra.coach.client.lib3rd_map.route;

import android.view.View;

import com.briroria.draritra.coach.client.lib3rd_map.bean.LatLngMsg;

public interface OnClickListener {
    void onClick(LatLngMsg point, View clickView);
}
