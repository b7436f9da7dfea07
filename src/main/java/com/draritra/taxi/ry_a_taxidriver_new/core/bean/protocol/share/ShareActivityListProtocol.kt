/*
 * Pairs ShareActivityListRequest with the endpoint that lists share activities. It overrides only
 * getPath, so RyTaxiBaseProtocol decides the request method and heads.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.share

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.request.ShareActivityListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 *
 *       描述：获取分享活动列表
 */
class ShareActivityListProtocol : RyTaxiBaseProtocol<ShareActivityListRequest>() {

    override fun getPath(): String {
        return "/driver/internal/share/activity/activityList"
    }
}
