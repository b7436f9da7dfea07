/*
 * Contract for an update checker: configure once through init, then call checkUpdate.
 */
package com.briroria.draritra.coach.client.lib3rd_update;

import android.app.Activity;

import com.briroria.draritra.coach.client.lib3rd_update.bean.UpdateMsg;

public interface IUpdate {
    void init(UpdateMsg msg);

    void checkUpdate(Activity context, IUpdateCallback callback);
}
