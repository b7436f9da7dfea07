/*
 * Shows the seating screen by inflating its view binding and registering a SeatingViewImpl built
 * on that binding with mvpDelegate, which holds it as the screen's view layer.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivitySeatingBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.SeatingViewImpl

class ChargeSeatingActivity : RyBaseActivity() {
    
    private lateinit var binding: RyChargeActivitySeatingBinding
    
    override fun initDelegate() {
        mvpDelegate.add(SeatingViewImpl(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that initDelegate, which reads this lateinit field, finds
        // it ready if the base class calls it during creation. Reading it while unset throws
        // UninitializedPropertyAccessException.
        binding = RyChargeActivitySeatingBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun useDarkStatusBar(): Boolean {
        return true
    }
}
