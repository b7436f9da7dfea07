package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface BaseChargeView : DialogView {
    fun showProgress()
    fun submitPlateNo(plateNo: String)
    fun hideProgress()
    fun showErrorCode(code: Int)
    fun setProgressValue(value: Int)
    fun onRetry()
    fun showEmptyView()
    fun showWarning(message: String)
    fun clearView()
}
