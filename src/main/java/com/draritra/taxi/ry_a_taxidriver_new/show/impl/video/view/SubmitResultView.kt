package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * Signals a finished submission without passing any result data.
 */
interface SubmitResultView : PermissionView {
    /**
     * 显示提交结果
     */
    fun showSubmitResult()
}
