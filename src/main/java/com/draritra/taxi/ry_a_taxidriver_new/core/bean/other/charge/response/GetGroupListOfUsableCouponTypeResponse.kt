package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

/**
 * @Description : {GetGroupListOfUsableCouponType}
 * @Note: {返回值处理}
 */
class GetGroupListOfUsableCouponTypeResponse : BaseEntity(), Serializable{

    /**
     * 功能：卡券列表
     */
    var CouponGroups: ArrayList<CouponGroups> = arrayListOf()
}
