package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 完成观看视频
 */
class FinishWatchingRequest(
    var videoProgressId: String? = "",
    var currentViewingDuration: Int = 0,
    var viewingDuration: Int = 0
) : BaseJsonRequest()
