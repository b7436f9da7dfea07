package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Reports only the outcome of a list load: success or failure.
 */
interface ListLoadView : DialogView {
    /**
     * 加载成功
     */
    fun showSuccess()

    /**
     * 加载失败
     */
    fun showFailure()
}
