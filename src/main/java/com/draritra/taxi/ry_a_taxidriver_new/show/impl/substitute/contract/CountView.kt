/*
 * Declares a permission-aware view that is handed a single count to show.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface CountView: PermissionView {
    /**
     * 设置数量
     * @param count 数量
     */
    fun setCount(count: Int)
}
