/*
 * Each branch reads onDuty before it is flipped, so every step reacts to the state being left;
 * after that, driver info reloads and handler message 1 is queued again.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import android.os.Build

/**
 * Callback after work-status toggle. Requests background-location permission,
 * plays a voice prompt, flips the work state and restarts the polling handler.
 */
class WorkStatusCallback(private val presenter: MainPresenter) :
    ProtocolCallback<BaseJsonResponse<*>>() {

    override fun onSuccess(data: BaseJsonResponse<*>) {
        // onDuty still holds the old state here: going on duty on Android 10 (Q) or later asks for
        // background location.
        if (!presenter.onDuty) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                presenter.requestPermissions("android.permission.ACCESS_BACKGROUND_LOCATION")
            }
        }
        // An old value of true means going off duty, so the off-work voice plays.
        if (presenter.onDuty) {
            AudioPlayer.INSTANCE.play("voice_off_work_taxi", null)
        } else {
            AudioPlayer.INSTANCE.play("voice_on_work", null)
        }
        presenter.onDuty = !presenter.onDuty
        presenter.loadDriverInfo()
        // Removing queued message 1 before sending a new one keeps this path from stacking
        // duplicates.
        presenter.handler.removeMessages(1)
        presenter.handler.sendEmptyMessage(1)
    }
}
