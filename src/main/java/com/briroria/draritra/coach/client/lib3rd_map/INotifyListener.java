/*
 * Receives a location fix that lands inside a registered radius, plus its distance.
 */
package com.briroria.draritra.coach.client.lib3rd_map;

import com.briroria.draritra.coach.client.lib3rd_map.bean.LocMsg;

public interface INotifyListener {

    void onNotify(LocMsg locMsg, float distance);
}
