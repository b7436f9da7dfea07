/*
 * Shows the coupon selection screen: onCreate inflates the binding, and initDelegate registers a
 * CouponSelectView built on it with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivitySelectCouponBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.CouponSelectView

class ChargeSelectCouponActivity : RyBaseActivity() {
    private lateinit var binding: RyChargeActivitySelectCouponBinding

    override fun initDelegate() {
        mvpDelegate.add(CouponSelectView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated ahead of super.onCreate so the lateinit binding is already set when the base
        // lifecycle starts. initDelegate reads it, and reading it unset would throw.
        binding = RyChargeActivitySelectCouponBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun useDarkStatusBar(): Boolean = true
}
