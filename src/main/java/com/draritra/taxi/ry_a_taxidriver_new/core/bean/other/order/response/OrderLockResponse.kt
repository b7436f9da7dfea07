/*
 * Holds one seconds value from an order lock reply, 0 by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class OrderLockResponse(
        /**
         * 跳转到评估页面时间
         */
        var capacityAssessmentSeconds: Long = 0
) : BaseEntity()
