/*
 * Receives input tip suggestions as a list on success, or a failure code and message; -1 means
 * unknown.
 */
package com.briroria.draritra.coach.client.lib3rd_map.tip;

import com.briroria.draritra.coach.client.lib3rd_map.bean.TipMsg;

import java.util.ArrayList;

public interface IInputTipCallback {
    public static final int ERROR_CODE_UN_KNOW = -1;
    public static final int ERROR_CODE_NONE = 1;

    void onSuccess(ArrayList<TipMsg> list);
    void onFail(int rCode, String msg);
}
