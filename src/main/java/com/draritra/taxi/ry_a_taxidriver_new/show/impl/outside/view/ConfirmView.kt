package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

/**
 * Loading page that is notified only after the cancellation request succeeds.
 */
interface ConfirmView : LoadingPageView {
    /** 注销接口调用成功后的 UI 联动 */
    fun confirmCancel()
}
