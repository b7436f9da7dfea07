/*
 * Shows a binding-inflated layout and leaves its behaviour to an OnlineCarProblemBillView
 * registered through the inherited mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityOnlineCarProblemBillBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.OnlineCarProblemBillView

//网约车问题单
class OnlineCarProblemBillActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivityOnlineCarProblemBillBinding
    override fun initDelegate() {
        // The view and setContentView share one binding, so the view acts on the widgets that are
        // actually on screen.
        mvpDelegate.add(OnlineCarProblemBillView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyUserActivityOnlineCarProblemBillBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
