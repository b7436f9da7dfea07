/*
 * Single-method callback through which a share channel hands back its ShareResponse.
 */
package com.briroria.draritra.coach.client.lib3rd_share;

import com.briroria.draritra.coach.client.lib3rd_share.bean.response.ShareResponse;

public interface IShareCallback {
    void onResponse(ShareResponse response);
}
