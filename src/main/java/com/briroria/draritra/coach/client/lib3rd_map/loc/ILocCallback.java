/*
 * Receives a location fix on success, or a failure code with a description: -1 for unknown errors,
 * -2 for missing permission.
 */
package com.briroria.draritra.coach.client.lib3rd_map.loc;

import com.briroria.draritra.coach.client.lib3rd_map.bean.LocMsg;

public interface ILocCallback {

    public static final int ERROR_CODE_UNKNOW = -1;
    public static final int ERROR_CODE_NO_PERMISSION = -2;

    /**
     * 成功回调
     */
    void onSuccess(LocMsg mLocMsg);

    /**
     * 失败回调
     */
    void onFail(int error, String desc);


}
