/*
 * Holds a menu entry's name, drawable id and count, each zero or empty initially.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class MenuItemInfo : BaseEntity() {

    var itemName = ""
    var drawableId = 0
    var count = 0
}
