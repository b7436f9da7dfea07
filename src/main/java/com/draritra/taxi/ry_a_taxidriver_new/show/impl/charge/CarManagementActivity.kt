/*
 * Hosts the car management screen. It inflates a view binding, wraps it in a CarManagementView
 * registered with the MVP delegate, and routes the back key to that view's presenter instead of
 * the default handling.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle
import android.view.KeyEvent
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityCarManagementBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeAmountView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.CarManagementView

/**
 * 车辆管理页面
 */
class CarManagementActivity : RyBaseActivity() {

    private lateinit var binding: RyChargeActivityCarManagementBinding
    private lateinit var view: CarManagementView

    override fun initDelegate() {
        mvpDelegate.add(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyChargeActivityCarManagementBinding.inflate(layoutInflater)
        view = CarManagementView(this, binding)
        // binding and view are assigned first because initDelegate reads view, and reading an
        // unassigned lateinit field throws.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // The presenter must implement ChargeAmountView or the cast throws; returning true
            // consumes the key so the default back handling does not run.
            KeyEvent.KEYCODE_BACK -> {
                // 返回 返回键
                (view.getPresenter() as ChargeAmountView).goBack()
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
