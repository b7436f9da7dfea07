/*
 * Displays a view-binding layout whose behaviour comes from a PayCarRentView registered with
 * mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityPayCarRentBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.PayCarRentView

//交管车租金缴费
class PayCarRentActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivityPayCarRentBinding

    override fun initDelegate() {
        // Built from the binding that onCreate sets as content, so the view drives the visible
        // layout.
        mvpDelegate.add(PayCarRentView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyUserActivityPayCarRentBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
