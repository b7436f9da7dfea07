package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

class FaceCheckItem(
    var itemName: String = "",
    var status: Int = 0  // 默认为无须排查    0无须排查 1待排查 2排查通过 ，待评价 3排查不通过
) : BaseEntity(), Serializable
