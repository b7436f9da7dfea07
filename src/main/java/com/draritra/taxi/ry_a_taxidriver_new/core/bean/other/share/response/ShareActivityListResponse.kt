/*
 * One entry of the share activity list, holding the activity name, introduction and validity
 * dates, URLs for the video cover, small picture and video file, and a status flag that
 * activityStatus turns into display text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.io.Serializable

class ShareActivityListResponse(
    /**
     * 主键ID
     */
    var driverRecordId: Int = 0,

    /**
     * 活动名称
     */
    var activityName: String = "",

    /**
     * 活动简介
     */
    var introduction: String = "",

    /**
     * 活动开始日期
     */
    var beginValidityPeriod: String = "",

    /**
     * 活动结束日期
     */
    var endValidityPeriod: String = "",

    /**
     * 视频封面路径
     */
    var videoCoverUrl: String? = "",

    /**
     * 小图替换文件路径
     */
    var videoSmallPictureUrl: String? = "",

    /**
     * 视频文件路径
     */
    var videoFileUrl: String? = "",

    /**
     * 活动标致：1活动未开始，2活动进行中，3活动已结束
     */
    var activityFlag: Int = 0

) : BaseEntity(), Serializable {
    /**
     * Computed from activityFlag on every read, never stored. Flags 1, 2 and 3 map to not started,
     * in progress and ended. Any other value gives 未知, including the default 0.
     */
    val activityStatus: String
        get() = when (activityFlag) {
            1 -> {
                "活动未开始"
            }

            2 -> {
                "活动进行中"
            }

            3 -> {
                "活动已结束"
            }

            else -> {
                "未知"
            }
        }

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances readable by this class while its
         * fields stay compatible.
         */
        private const val serialVersionUID = 312425817664440884L
    }
}
