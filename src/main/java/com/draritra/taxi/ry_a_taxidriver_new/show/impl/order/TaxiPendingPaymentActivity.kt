/*
 * Shows the pending-payment screen for a taxi order. onCreate builds the binding and a
 * PendingPaymentView over it ahead of super.onCreate, initDelegate registers that view with
 * mvpDelegate, and the back key is swallowed so the user cannot leave the screen with it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order

import android.os.Bundle
import android.view.KeyEvent
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityTaxiPendingPaymentBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.PendingPaymentView

class TaxiPendingPaymentActivity : RyBaseActivity() {

    private lateinit var binding: RyOrderActivityTaxiPendingPaymentBinding
    private lateinit var view: PendingPaymentView

    override fun initDelegate() {
        mvpDelegate.add(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyOrderActivityTaxiPendingPaymentBinding.inflate(layoutInflater)
        // Created before super.onCreate so view is set when initDelegate runs.
        view = PendingPaymentView(this, binding)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    //屏蔽返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key so it never finishes the activity; other keys go to the base
        // class.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }
}
