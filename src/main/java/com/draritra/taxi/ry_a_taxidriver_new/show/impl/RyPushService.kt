package com.draritra.taxi.ry_a_taxidriver_new.show.impl

import cn.jpush.android.service.JCommonService

/**
 * 极光推送，推送服务
 */
class RyPushService : JCommonService() {
}
