/*
 * Asks the driver to confirm a passenger by the last two digits of the passenger's phone number.
 * createIntent puts the phone and a no-destination flag into the launch intent. onViewCreated
 * reads them back, plays a voice prompt and shows a tip when there is no destination, then shows
 * two hint digits. showContact compares the driver's two entered digits with the phone's last two;
 * on a match it posts ConfirmPassengerEvent and closes the page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.ConfirmPassengerActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ConfirmPassengerEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.ContactView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderTipView
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus

/**
 * 乘客信息验证
 */
class ConfirmPassengerPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<OrderTipView>(control, view), ContactView {

    /**
     * Set from KEY_PHONE in onViewCreated; it is nullable because the extra may be missing, and
     * showContact does nothing while it is null.
     */
    private var phone: String? = ""
    private var noEndAddress: Boolean = false

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        val intent = (activityContext as Activity).intent
        phone = intent.getStringExtra("KEY_PHONE")
        noEndAddress = intent.getBooleanExtra("KEY_IS_NO_END_ADDRESS", false)
        if (noEndAddress) {
            AudioPlayer.INSTANCE.play("voice_no_end_address", null)
        }
        view.setTipVisible(noEndAddress)

        val current = phone
        // The digit hints below need at least four characters. Anything shorter shows a toast,
        // calls finishPage and stops.
        if (current == null || current.length < 4) {
            ToastUtils.toast("乘车人信息有误")
            finishPage()
            return
        }
        // The hints are the fourth- and third-from-last characters. For 5678901 (length 7), first
        // is substring(3, 4) = 8 and second is substring(4, 5) = 9, and the last two, 01, stay
        // hidden for the driver to enter.
        val first = current.substring(current.length - 4, current.length - 3)
        val second = current.substring(current.length - 3, current.length - 2)
        view.showTip(first, second)
    }

    override fun showContact(num3: String, num4: String) {
        if (num3.isNotEmpty() && num4.isNotEmpty()) {
            val current = phone
            if (current != null) {
                val tail = current.substring(current.length - 2, current.length)
                // Matches only when the two inputs joined equal the last two characters, so with
                // 5678901 the entries 0 and 1 pass; the event is posted before finishPage closes
                // the page.
                if (tail == num3 + num4) {
                    EventBus.getDefault().post(ConfirmPassengerEvent())
                    finishPage()
                } else {
                    ToastUtils.toast("手机尾号不正确！")
                    view.hideTip()
                }
            }
        }
    }

    companion object ConfirmPassengerLauncher {

        /**
         * The extra keys must match the ones onViewCreated reads; a missing phone makes that page
         * show its error toast and finish.
         */
        fun createIntent(context: Context?, phone: String, isNoEndAddress: Boolean): Intent {
            val intent = Intent(context, ConfirmPassengerActivity::class.java)
            intent.putExtra("KEY_PHONE", phone)
            intent.putExtra("KEY_IS_NO_END_ADDRESS", isNoEndAddress)
            return intent
        }

    }

}
