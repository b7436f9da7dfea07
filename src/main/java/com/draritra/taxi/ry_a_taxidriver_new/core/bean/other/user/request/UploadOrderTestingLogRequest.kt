/*
 * Request body logging a network test for an order, with network state, remark, plate number and
 * test time; it is also Java serializable.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import java.io.Serializable

class UploadOrderTestingLogRequest(
    val networkRemark: String = "网络异常",//网络状态备注
    val networkState: Int = 0,//网络状态
    /**
     * 车牌号
     */
    var plateNo: String = "",
    /**
     * 测试时间
     */
    var testTime: String = ""
) : BaseJsonRequest(),Serializable {

    companion object {
        /**
         * Fixed so that serialized instances stay readable across builds as long as their fields
         * stay compatible.
         */
        private const val serialVersionUID: Long = -1942520135031449790L
    }
}
