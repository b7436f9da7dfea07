/*
 * Receives one reverse-geocoded address on success, or a failure code: -1 for unknown errors, -2
 * when the coordinate conversion failed.
 */
package com.briroria.draritra.coach.client.lib3rd_map.geocode;

import com.briroria.draritra.coach.client.lib3rd_map.bean.ReGeocodeAddressMsg;

public interface IReGeocodeSearchedCallback {
    public static final int ERROR_CODE_UN_KNOW = -1;
    public static final int ERROR_CODE_LOC_TRANSLATE_FAIL= -2;

    void onSuccess(ReGeocodeAddressMsg msg);
    void onFail(int rCode, String msg);
}
