/*
 * Runs the grab order hall's automatic refresh: one of two repeating countdowns, either 5 s or 60
 * s, ticks every 50 ms to update a progress display. On expiry it posts RefreshGrabOrderHallEvent
 * and restarts itself. timerMode chooses which countdown runs, and switchTimer, onPause and
 * onResume act only on that one. The timers are built in onViewCreated, so earlier calls find them
 * null and start nothing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.GrabOrderHallActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.RefreshGrabOrderHallEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.UpdateCornerNumberEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.PassengerCountView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.WaypointView
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GrabHallCountdownPresenter(
    hostContext: HostContext,
    dialogView: BaseDialogView<*>
) :
    PermissionPresenter<WaypointView>(hostContext, dialogView), PassengerCountView {

    /**
     * One tick per 50 ms over 5 s, so progress runs from about 100 down; for example, 2500 ms left
     * shows 50.
     */
    private var refreshTimer: CountDownTimer? = null

    /**
     * Same tick size over 60 s, so progress starts near 1200.
     */
    private var gradualTimer: CountDownTimer? = null

    /**
     * 0 selects refreshTimer, 1 selects gradualTimer, and any other value runs neither.
     */
    private var timerMode = 0

    /**
     * Cancelling both timers first ensures that at most one runs; the chosen one restarts from its
     * full duration.
     */
    override fun switchTimer(mode: Int) {
        timerMode = mode
        refreshTimer?.cancel()
        gradualTimer?.cancel()
        when (timerMode) {
            0 -> refreshTimer?.start()
            1 -> gradualTimer?.start()
            else -> {}
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        refreshTimer = object : CountDownTimer(5000L, 50L) {
            override fun onFinish() {
                // The current mode is sent along, so the subscriber can tell which cycle finished;
                // restarting here makes the timer loop.
                EventBus.getDefault().post(RefreshGrabOrderHallEvent(timerMode))
                refreshTimer?.start()
            }

            override fun onTick(millisUntilFinished: Long) {
                view.showRefreshProgress((millisUntilFinished / 50).toInt())
            }
        }
        gradualTimer =
            object : CountDownTimer(60000L, 50L) {
                override fun onFinish() {
                    EventBus.getDefault().post(RefreshGrabOrderHallEvent(timerMode))
                    gradualTimer?.start()
                }

                override fun onTick(millisUntilFinished: Long) {
                    view.showGradualRefreshProgress((millisUntilFinished / 50).toInt())
                }
            }
    }

    /**
     * Only the selected timer is cancelled; onResume restarts it from its full duration, not from
     * where it stopped.
     */
    override fun onPause() {
        super.onPause()
        when (timerMode) {
            0 -> refreshTimer?.cancel()
            1 -> gradualTimer?.cancel()
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        when (timerMode) {
            0 -> refreshTimer?.start()
            1 -> gradualTimer?.start()
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: UpdateCornerNumberEvent) {
        // the badge shows at most two digits
        if (event.num > 99) {
            event.num = 99
        }
        view.updateCornerNumber(event.num, event.type)
    }

    /**
     * Builds the intent that opens GrabOrderHallActivity; it adds no extras.
     */
    companion object Launcher {

        fun createIntent(context: Context?): Intent {
            return Intent(context, GrabOrderHallActivity::class.java)
        }
    }
}
