/*
 * Extends DialogView with one call that passes a non-null detail String.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface NoticeView : DialogView {
    fun showNotice(detail: String)
}
