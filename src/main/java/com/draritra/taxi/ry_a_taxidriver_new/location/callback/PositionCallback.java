package com.draritra.taxi.ry_a_taxidriver_new.location.callback;

import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;

/**
 * Receives each position that LocationTask resolves; null when the fix failed.
 */
public interface PositionCallback {

    void onPositionUpdate(PositionInfo info);
}
