/*
 * The entry screen forwards a single action, which opens account cancellation verification.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface CancellationEntryView : DialogView {
    /** 跳转账号注销 */
    fun openCancellation()
}
