package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 乘客上个位置
 */
class GetPassengerLocationResponse(

        /**
         * 上个位置的纬度
         */
        var lastAddressLatitude: Double = 0.0,
        /**
         * 上个位置的经度
         */
        var lastAddressLongitude: Double = 0.0

) : BaseEntity()
