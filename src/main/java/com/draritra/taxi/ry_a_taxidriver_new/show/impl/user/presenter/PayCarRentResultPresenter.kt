package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.PayCarRentResultActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.PhoneView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.TagView
import com.briroria.ruyuetripdriver.R

class PayCarRentResultPresenter(
    control: HostContext,
    view: BaseDialogView<*>
) : PermissionPresenter<PhoneView>(control, view), TagView {

    private var type: Int = 1
    private var countDownTimer: CountDownTimer? = null

    override fun onViewCreated(state: Bundle?, control: View?) {
        super.onViewCreated(state, control)
        // The key must match the one Launcher writes. Without the extra, type falls back to 1.
        type = (context as Activity).intent.getIntExtra(KEY_TYPE, 1)
        view.updateView(type)
        // Runs for 4000 ms with a tick about every 1000 ms. The seconds shown are truncated, so
        // 2500 ms left shows 2. When the timer finishes it calls finishPage, the same path as
        // closePage.
        countDownTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                view.showPhone(
                    getFormattedString(
                        R.string.ry_user_btn_back_to_wallet,
                        (millisUntilFinished / 1000).toInt()
                    )
                )
            }

            override fun onFinish() {
                finishPage()
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps onFinish from calling finishPage after this point. countDownTimer
        // is null only if onViewCreated has not run yet.
        countDownTimer?.cancel()
    }

    //==============================================================================================
    override fun closePage() {
        finishPage()
    }

    //==============================================================================================
    // 静态方法
    companion object {
        private const val KEY_TYPE = "KEY_TYPE"
        val NAVIGATOR: Launcher = Launcher()

        class Launcher {
            fun createIntent(context: Context?, type: Int): Intent {
                val intent = Intent(context, PayCarRentResultActivity::class.java)
                intent.putExtra(KEY_TYPE, type)
                return intent
            }
        }
    }
}
