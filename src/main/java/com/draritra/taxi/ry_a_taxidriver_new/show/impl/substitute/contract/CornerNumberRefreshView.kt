/*
 * Declares a permission-aware view that receives a badge count together with its type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface CornerNumberRefreshView : PermissionView {
    /**
     * 更新角标数
     * @param num 需要显示的数量
     */
    fun updateCornerNumber(num: Int, type: Int)
}
