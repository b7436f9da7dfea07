package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface WithdrawView : DialogView{

    fun showWithdrawMessage(msg: String)
    fun showWithdrawSuccess()
    fun showWithdrawFail()

    fun showWithdrawEmpty()
    /**
     * Apart from message, success and fail, this reports a numeric error code.
     */
    fun showWithdrawCode(errorCode: Int)
    fun showWithdrawStart()
}
