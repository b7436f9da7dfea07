package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.GetWarmTipResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.show.common.WorkReminderDialog

/** Warm-tip callback — shows work-reminder dialog if there is a tip, otherwise proceeds. */
class WarmTipCallback(private val presenter: MainPresenter) :
    ProtocolCallback<BaseJsonResponse<GetWarmTipResponse>>() {
    override fun onError(msg: ErrorMsg?) {
        super.onError(msg)
        // A failed tip fetch still proceeds to updateAtWork, so errors do not stall the flow.
        presenter.updateAtWork()
    }

    override fun onSuccess(data: BaseJsonResponse<GetWarmTipResponse>) {
        val result = data.getResult()
        // With no tip the flow proceeds at once. With a tip, updateAtWork waits for the dialog's
        // confirm.
        if (result == null) {
            presenter.updateAtWork()
        } else {
            WorkReminderDialog(presenter.getContext())
                .show(result, WarmTipConfirmListener(presenter))
        }
    }

    override fun isSilent() = true
}
