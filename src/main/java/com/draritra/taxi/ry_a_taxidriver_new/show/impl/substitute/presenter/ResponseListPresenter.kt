/*
 * Opens the response list screen and passes corner-number updates from EventBus on to its view.
 * onMessage runs on the main thread, but it only receives events while this presenter is
 * registered with EventBus. It caps each count and forwards it together with its type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.ResponseListActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.event.SubstituteUpdateCornerNumberEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.CornerNumberRefreshView
import app.mvp.view.HostContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ResponseListPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<CornerNumberRefreshView>(control, view), DialogView {


    companion object {
        fun createIntent(context: Context?): Intent {
            return Intent(context, ResponseListActivity::class.java)
        }
    }


    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: SubstituteUpdateCornerNumberEvent) {
        // Caps the badge count at 99, so 150 becomes 99. The cap is written into the event object
        // itself, so anything reading that event afterwards also sees 99.
        if (event.num > 99) {
            event.num = 99
        }
        view.updateCornerNumber(event.num, event.type)
    }

}
