/*
 * Holds a task progress id with its progress and signature status codes after watching finishes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class FinishWatchingResponse(
    var taskProgressId: String = "",// 任务进度ID
    var progressStatus: Int = 0,// 进度状态
    var signatureStatus: Int = 0// 签名状态
) : BaseEntity()
