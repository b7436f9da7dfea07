/*
 * Loads the vehicle unlock history once, when the view is created, through a request that takes no
 * parameters. The callback always calls showUnlockHistory. On success it passes the result, and on
 * error it passes null after the base error handling, so the view must treat null as no records.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.VehicleUnlockHistoryResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.car.VehicleUnlockHistoryProtocol
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.UnlockRecordActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.VehicleUnlockView
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import app.mvp.view.HostContext

/**
 * 开锁记录
 */

class UnlockRecordPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<VehicleUnlockView>(control, view), DialogView {

    /**
     * Takes no request object, so every call fetches the same history with no filter.
     */
    private fun requestUnlockHistory() {
        VehicleUnlockHistoryProtocol().request(UnlockHistoryCallback())
    }

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        requestUnlockHistory()
    }

    companion object Navigator {
        fun createIntent(context: Context?): Intent {
            return Intent(context, UnlockRecordActivity::class.java)
        }
    }

    /**
     * It is an inner class so that it can reach the presenter's view.
     */
    inner class UnlockHistoryCallback : LoadingProtocolCallback<BaseJsonResponse<VehicleUnlockHistoryResponse>>() {

        /**
         * super.onError runs first so the base error handling still happens. The null that follows
         * then clears the view's list.
         */
        override fun onError(msg: ErrorMsg?) {
            super.onError(msg)
            view.showUnlockHistory(null)
        }

        /**
         * data.result is passed through unchecked, so a successful but empty response also reaches
         * the view as null.
         */
        override fun onSuccess(data: BaseJsonResponse<VehicleUnlockHistoryResponse>) {
            view.showUnlockHistory(data.result)
        }
    }

}
