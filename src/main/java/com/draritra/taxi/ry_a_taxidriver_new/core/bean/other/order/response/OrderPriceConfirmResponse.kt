/*
 * Order price confirm reply carrying one abnormal message, empty by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class OrderPriceConfirmResponse(
        /**
         * 异常信息提醒
         */
        var abnormalMsg: String = ""
) : BaseEntity()
