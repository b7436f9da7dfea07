/*
 * Shows one daily online-car bill record passed in by intent. The Navigator stores an
 * OnlineCarDailyList under "KEY_INFO", and onViewCreated reads it back with getSerializableExtra
 * and hands it to the view. If the extra is absent, the view is given nothing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarDailyList
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.OnlineCarBillDetailsActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DailyListView
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter

class OnlineCarBillDetailsPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<DailyListView>(control, view), DialogView {

    companion object Navigator {
        fun createIntent(context: Context?, info: OnlineCarDailyList) =
            Intent(context, OnlineCarBillDetailsActivity::class.java).apply {
                putExtra("KEY_INFO", info)
            }
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
        (activityContext as Activity).intent.getSerializableExtra(
            "KEY_INFO"
        )?.let {
            // The this@ label is needed because the view parameter of onViewCreated shadows the
            // presenter's view. The cast throws if the extra holds some other type.
            this@OnlineCarBillDetailsPresenter.view.showDailyList(it as OnlineCarDailyList)
        }
    }
}
