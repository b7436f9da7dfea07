/*
 * Inflates its layout with a view binding and registers a PayCarRentResultView that shares that
 * binding with the inherited mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityPayCarRentResultBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.PayCarRentResultView

//交管车租金缴费结果
class PayCarRentResultActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivityPayCarRentResultBinding
    override fun initDelegate() {
        mvpDelegate.add(PayCarRentResultView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Kept above super.onCreate because initDelegate needs binding assigned, and an early read
        // of the lateinit throws.
        binding = RyUserActivityPayCarRentResultBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
