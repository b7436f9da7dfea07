/*
 * Describes one violation video with its id, cover, name, duration and video URL, and is
 * Serializable so it can be passed whole.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

class ViolationVideoDetailResponse(
    var violationVideoId: String = "",// 违规视频ID
    var videoCoverUrl: String = "",// 视频封面URL
    var videoDuration: Int = 0,// 视频时长
    var videoName: String = "",// 视频名称
    var violationVideoUrl: String = ""// 视频地址URL
) : BaseEntity(), Serializable {

    companion object {
        /**
         * A fixed version id keeps the serialized form stable.
         */
        private const val serialVersionUID = -2409587122125715861L
    }
}
