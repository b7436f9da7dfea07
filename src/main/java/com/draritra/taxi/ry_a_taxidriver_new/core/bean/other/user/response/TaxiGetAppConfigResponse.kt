package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

/**
 * 全局开关配置
 * orderTestingInterval 下单测试时间间隔，0或者-1表示不下单测试 单位s改为ms
 * outVendorId 空表示不接单给第三方  否则添加key值
 * vehicleModel 默认显示车牌号 空表示显示车辆型号。
 * 0未开启 1开启接单
 * 0未开启 1开启语音播报
 * 0不展示
 * 1展示
 * 0不展示
 * 1展示
 * 0查询内部配置
 * 1高德
 * 2百度
 * 0关闭新助手翻译功能
 * 1开启新助手翻译功能
 * 0隐藏接单大厅按钮
 * 1开启接单大厅按钮
 */
class TaxiGetAppConfigResponse : BaseEntity(), Serializable {
    var dynamicPrice: Int = 0
    var outVendorId: String = ""
    var vehicleModel: String? = ""
    var autoGrapOrder: Int = 0
    var acceptAssignment: Int = 0
    var appointmentVoiceReminder: Int = 1
    var mapSdkConfigSwitch: Int = 0
    var weComQRCode: String = ""
    var navigationSdk: Int = 0
    var driverPsgTranslation: Int = 0
    /**
     * The field holds seconds, but every read returns milliseconds: 1200 reads as 1,200,000. 0
     * stays 0 and -1 reads as -1000, so "no test" checks must allow for that.
     */
    var orderTestingInterval = 1200L
        get() = field * 1000


    companion object {
        /**
         * Kept fixed so serialized instances stay compatible across field changes.
         */
        private const val serialVersionUID = 8335832003562175974L
    }
}
