/*
 * Share channel contract: init with settings, check isInit, then requestShare, which takes a
 * callback for the result.
 */
package com.briroria.draritra.coach.client.lib3rd_share;

import com.briroria.draritra.coach.client.lib3rd_share.bean.ShareMsg;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.ShareRequest;

public interface IShare {
    void init(ShareMsg msg);
    boolean isInit();
    void requestShare(ShareRequest request, IShareCallback callback);
}
