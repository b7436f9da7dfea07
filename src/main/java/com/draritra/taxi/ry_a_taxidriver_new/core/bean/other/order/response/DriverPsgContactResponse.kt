package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 获取乘客电话
 */
class DriverPsgContactResponse(

        /**
         * 司机电话
         */
        var driverMobile: String = "",
        /**
         * 打电话的乘客本人的手机号（订单联系人或主账号）
         */
        var driverPsgMobile: String = "",
        /**
         * 司机调度电话
         */
        var driverUserMobile: String = "",
        /**
         * 订单联系人和主账号手机号码优先级
         * 1、取订单联系人电话
         * 2、取主账号电话
         */
        var priorityContact: Int = 1,
        /**
         * 是否传多组电话给司机端
         * 0、否
         * 1、是
         */
        var multiplePhone: Int = 0
) : BaseEntity()
