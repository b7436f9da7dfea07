/*
 * Shows the online grab-order screen with OnlineGrabOrderView doing the work, registered through
 * mvpDelegate on the binding made in onCreate. Dark status-bar icons are set, the soft keyboard is
 * forced visible, and back presses are absorbed so the screen stays until the view closes it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order

import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityOnlineGrabOrderBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.OnlineGrabOrderView

class OnlineGrabOrderActivity : RyBaseActivity() {

    private lateinit var binding: RyOrderActivityOnlineGrabOrderBinding

    override fun initDelegate() {
        mvpDelegate.add(OnlineGrabOrderView(this, binding))
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated ahead of super.onCreate; OnlineGrabOrderView needs the binding when
        // initDelegate runs.
        binding = RyOrderActivityOnlineGrabOrderBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        setContentView(binding.root)
    }

    //屏蔽返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // True means the back key is consumed and ignored; other keys go to the base handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }
}
