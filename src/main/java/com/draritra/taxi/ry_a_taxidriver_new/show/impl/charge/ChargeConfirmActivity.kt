/*
 * Hosts the charging device confirmation screen. The inflated binding is wrapped in a
 * ChargeConfirmViewImpl, kept in a field and registered with the MVP delegate. The back key is
 * routed to that view's presenter rather than closing the activity directly.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle
import android.view.KeyEvent
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityChargeConfirmBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.BaseChargeView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.ChargeConfirmViewImpl

/**
 * 充电设备确认页
 */
class ChargeConfirmActivity : RyBaseActivity() {

    private lateinit var binding: RyChargeActivityChargeConfirmBinding
    private lateinit var view: ChargeConfirmViewImpl

    override fun initDelegate() {
        mvpDelegate.add(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyChargeActivityChargeConfirmBinding.inflate(layoutInflater)
        view = ChargeConfirmViewImpl(this, binding)
        // Both lateinit fields are set before this call so initDelegate finds view assigned;
        // reading it earlier would throw.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // The presenter must implement BaseChargeView or the cast throws; returning true
            // consumes the key so the default back handling is skipped.
            KeyEvent.KEYCODE_BACK -> {
                // 返回 返回键
                (view.getPresenter() as BaseChargeView).goBack()
                return true
            }
            else -> {
                return super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun useDarkStatusBar(): Boolean {
        return true
    }
}
