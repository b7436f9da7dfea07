package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 任务列表请求
 */
class TaskListRequest(
    var pageNo: Int = 1,
    var pageSize: Int = 20,
    var keyword: String = "",
    var progressStatus: Int = -1,
    var startDate: String = "",
    var endDate: String = ""

) : BaseJsonRequest()
