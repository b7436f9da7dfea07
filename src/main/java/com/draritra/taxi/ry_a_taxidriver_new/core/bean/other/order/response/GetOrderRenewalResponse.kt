package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 是否是续约订单
 */
class GetOrderRenewalResponse(
        /**
         * 续约天数
         */
        var renewalDays: Int = 0,
        /**
         * 可提前开单天数
         */
        var inAdvanceDays: Int = 0,
        /**
         * 是否为续约订单最后一天
         */
        var isLastDay: Boolean = false

) : BaseEntity()
