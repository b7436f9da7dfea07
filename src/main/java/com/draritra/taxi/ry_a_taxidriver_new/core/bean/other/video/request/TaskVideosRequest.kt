package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 获取视频列表请求参数
 */
class TaskVideosRequest(
    var taskProgressId: String? = ""
) : BaseJsonRequest()
