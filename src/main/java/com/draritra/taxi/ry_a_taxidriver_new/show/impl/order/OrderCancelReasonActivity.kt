/*
 * Shows the cancel-reason screen. onCreate builds the binding and then the CancelOrderReasonView
 * from it before calling super.onCreate, and initDelegate only registers that prepared view with
 * mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityOrderCancelReasonBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.CancelOrderReasonView

class OrderCancelReasonActivity : RyBaseActivity() {

    private lateinit var binding: RyOrderActivityOrderCancelReasonBinding
    /**
     * Created in onCreate rather than in initDelegate, so both lateinit fields must be set before
     * super.onCreate.
     */
    private lateinit var mView: CancelOrderReasonView

    override fun initDelegate() {
        mvpDelegate.add(mView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyOrderActivityOrderCancelReasonBinding.inflate(layoutInflater)
        // Built here, before super.onCreate, so mView is already set when initDelegate adds it.
        mView = CancelOrderReasonView(this, binding)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

}
