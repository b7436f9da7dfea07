package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.show.common.WorkReminderDialog

/** Warm-tip confirm listener — proceeds to set card info. */
class WarmTipConfirmListener(private val presenter: MainPresenter) :
    WorkReminderDialog.WorkReminderListener {
    override fun onConfirm() {
        // updateAtWork is reached on this path only after the user confirms the warm tip.
        presenter.updateAtWork()
    }
}
