/*
 * Carries one video's playback details: cover, file URL, name, subtitle, introduction, total,
 * watched and last-watched durations, and a play setting code.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class VideoDetailResponse(
    var videoProgressId: String = "",// 视频进度ID
    var progressStatus: Int = 0,// 进度状态
    var progressStatusText: String = "",// 进度状态描述
    var videoCoverUrl: String = "",// 视频封面URL
    var videoDuration: Int = 0,// 视频时长
    var viewingDuration: Int = 0,// 已观看时长
    var lastViewingDuration: Int = 0,// 上次观看时长
    var videoName: String = "",// 视频名称
    var videoSubtitle: String = "",// 视频副标题
    var videoFileUrl: String = "",// 视频地址URL
    var videoIntroduction: String = "",// 视频简介
    var playSetting: Int = 0// 播放设置
) : BaseEntity()
