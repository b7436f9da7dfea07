/*
 * Describes one task list entry with its release time and status codes; it is open so subclasses
 * can add fields.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

open class TaskListResponse(
    var taskProgressId: String = "",// 任务进度ID
    var taskName: String = "",// 任务名称
    var releaseTime: String = "",// 任务发布时间
    var progressStatus: Int = 0,// 任务进度状态
    var progressStatusText: String = "",// 任务进度文本描述
    var signatureStatus: Int = 0// 签名状态
) : BaseEntity()
