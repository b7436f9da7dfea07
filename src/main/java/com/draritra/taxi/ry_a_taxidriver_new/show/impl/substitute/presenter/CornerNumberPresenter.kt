/*
 * Relays badge-count events to the view. For each SubstituteUpdateCornerNumberEvent delivered on
 * the main thread, it caps the count at 99 and then passes the count and type to CornerNumberView.
 * The companion builds an Intent that opens PublishListActivity.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.PublishListActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.event.SubstituteUpdateCornerNumberEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.CornerNumberView
import app.mvp.view.HostContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 角标显示
 */
class CornerNumberPresenter(control: HostContext,
                            view: BaseDialogView<*>)
    : PermissionPresenter<CornerNumberView>(control, view), DialogView {
    companion object {
        /**
         * Builds a plain Intent for PublishListActivity with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, PublishListActivity::class.java)
        }
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: SubstituteUpdateCornerNumberEvent) {
        // The cap is written back into the event object. For example, 150 becomes 99 for this view
        // and for anything that reads the same event afterwards. Values of 99 and below pass
        // through unchanged.
        if (event.num > 99) {
            event.num = 99
        }

        view.updateCornerNumber(event.num, event.type)
    }
}
