/*
 * Data for confirming a fee payment: the driver's name, ID card number, amount still to pay, and
 * wallet status and account.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

class OnlineCarPayFeesConfirmResponse(
    var driverName: String = "",
    var idCardNum: String = "",
    var toBePaidAmount: Double = 0.0,
    var alipayWalletStatus: Int = 0,
    var alipayAccount: String? = "",
) : BaseEntity(), Serializable {
    companion object {
        /**
         * Pins the serialization version so Java does not derive it from the class shape.
         */
        private const val serialVersionUID = -7459167089019367632L
    }
}
