/*
 * Receives forward geocoding results: a list of matched addresses on success, or an error code and
 * message on failure, where -1 means unknown.
 */
package com.briroria.draritra.coach.client.lib3rd_map.geocode;

import com.briroria.draritra.coach.client.lib3rd_map.bean.GeocodeAddressMsg;

import java.util.ArrayList;

public interface IGeocodeSearchedCallback {

    public static final int ERROR_CODE_UN_KNOW = -1;

    void onSuccess(ArrayList<GeocodeAddressMsg> msg);
    void onFail(int rCode, String msg);
}
