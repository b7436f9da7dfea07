/*
 * Adds overdue status, text and type to a task entry; the inherited fields can only be set after
 * construction.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response

class UnfinishedTaskListResponse(
    var overdueStatus: Int = 0,// 超时状态
    var overdueStatusText: String? = "",// 超时文本描述
    var overdueType: Int = 0// 超时类别
) : TaskListResponse()
