/*
 * Groups a task's ordinary videos and violation videos under its task progress id.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.util.ArrayList

class TaskVideosResponse(
    var taskProgressId: String = "",// 任务进度ID
    var taskName: String = "",// 任务名称
    var videos: ArrayList<VideoDetailResponse>? = null,// 视频列表
    var violationVideos: ArrayList<ViolationVideoDetailResponse>? = null// 违规视频列表
) : BaseEntity()
