/*
 * Shows the grab-order hall: onCreate inflates the binding, and initDelegate passes it with the
 * activity to GrabOrderHallView via mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityGrabOrderHallBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.GrabOrderHallView

class GrabOrderHallActivity : RyBaseActivity() {

    private lateinit var binding: RyOrderActivityGrabOrderHallBinding

    override fun initDelegate() {
        mvpDelegate.add(GrabOrderHallView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, since initDelegate reads binding.
        binding = RyOrderActivityGrabOrderHallBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

}
