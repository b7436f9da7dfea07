package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ChargeFlowView : DialogView {
    fun showLoading()
    fun hideLoading()
    fun showFlowErrorCode(code: Int)
    fun showStep(step: Int)
    fun showSuccess()
    /**
     * showStep and setStep have the same Int signature, and neither defines a valid range.
     */
    fun setStep(step: Int)
    fun showDialog(title: String, message: String)
    fun dismissDialog()
    fun onRetry()
    fun showEmpty()
    fun hideEmpty()
    fun showCancel()
    fun showWarning(message: String)
    fun clearFlow()
}
