/*
 * Serializable bean of driver identity fields, an amount to be paid and Alipay wallet status, all
 * with defaults.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

class TaxiWalletPayFeesConfirmResponse(
    //司机名称
    var driverName:String ="",
    //司机从业编号
    var driverCertificate:String="",
    //司机身份证
    var idCardNum:String="",
    //待缴金额（分）
    var toBePaidAmount:Double = 0.0,

    //阿里钱包签约状态
    var alipayWalletStatus : Int = 0,
    //阿里账号
    var alipayAccount: String? = "",

    var isOnlineCar:Boolean = false

) : BaseEntity(), Serializable{
    companion object {
        /**
         * Pinned so Java serialization does not derive the version from the class shape.
         */
        private const val serialVersionUID = -14195266003894663L
    }
}
