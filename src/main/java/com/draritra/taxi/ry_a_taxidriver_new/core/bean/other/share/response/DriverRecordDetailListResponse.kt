/*
 * One row of a driver record's share detail list, holding the activity name and its validity
 * dates, who shared and when, the channel and result of the share, and the uploaded picture with
 * its type and remark. Each coded Int field has a matching Desc string that carries its text, so
 * display needs no lookup of the codes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.io.Serializable

class DriverRecordDetailListResponse(
    /**
     * 主键ID
     */
    var detailId: Int = 0,

    /**
     * 活动名称
     */
    var activityName: String = "",

    /**
     * 活动开始日期
     */
    var beginValidityPeriod: String = "",

    /**
     * 活动结束日期
     */
    var endValidityPeriod: String = "",

    /**
     * 分享人微信名称
     */
    var shareName: String = "",

    /**
     * 微信分享时间
     */
    var shareTime: String = "",

    /**
     * 分享结果
     */
    var shareResult: Int = 0,

    /**
     * 分享结果描述
     */
    var shareResultDesc: String = "",

    /**
     * 分享渠道
     */
    var shareType: Int = 0,

    /**
     * 分享渠道描述
     */
    var shareTypeDesc: String = "",

    /**
     * 是否上传照片
     */
    var uploadPicture: Int = 0,

    /**
     * 是否上传照片描述
     */
    var uploadPictureDesc: String = "",

    /**
     * 照片类型
     */
    var driverPictureType: Int = 0,

    /**
     * 照片路径
     */
    var pictureUrl: String? = "",

    /**
     * 备注
     */
    var remark: String = "",
) : BaseEntity(), Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps Java deserialization of stored or passed instances
         * matched to this class while its fields stay compatible.
         */
        private const val serialVersionUID = -2409587171125715861L
    }
}
