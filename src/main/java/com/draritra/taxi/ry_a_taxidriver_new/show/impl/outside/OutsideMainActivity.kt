package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside

import android.os.Bundle
import android.view.KeyEvent
import com.gyf.immersionbar.ImmersionBar
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityMainBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view.OutsideMainView
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R

/**
 * 外勤司机版的首页
 *
 */
class OutsideMainActivity : RyBaseActivity() {
    private lateinit var binding: RyOutsideActivityMainBinding

    override fun initDelegate() {
        mvpDelegate.add(OutsideMainView(this, binding))
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    private var lastExitClickTime = 0L
    /**
     * 监听手机的返回键
     *
     * @param keyCode 按键码
     * @param event   事件
     * @return true = 拦截，反之不拦截
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Presses more than 2000 ms apart only show the exit hint and restart the window; a
            // press within 2000 ms of the previous one (e.g. 1500 ms later) calls finishPage. The
            // initial value of 0 makes the first press always show the hint.
            if (System.currentTimeMillis() - lastExitClickTime > 2000) {
                ToastUtils.toastInCenter(getString(R.string.ry_exit_hint))
                lastExitClickTime = System.currentTimeMillis()
            } else {
                finishPage()
            }
            // Both branches consume the back key, so the default back handling never runs on this
            // screen.
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so binding is set if initDelegate runs during it.
        binding = RyOutsideActivityMainBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
