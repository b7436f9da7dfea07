package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * @Description : {GetPlateNoList}
 * @Note: {返回值处理}
 */
class GetPlateNoListResponse :BaseEntity(){

    /**
     * 功能：是否展示车牌选择相关页
     */
    var IsShow: Boolean = false

    /**
     * 功能：车牌列表
     */
    var PlateNoList: ArrayList<PlateNoList> = arrayListOf()
}
