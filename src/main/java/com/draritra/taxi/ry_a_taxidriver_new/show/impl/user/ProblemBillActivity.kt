/*
 * Displays a binding-inflated layout and delegates its behaviour to a ProblemBillView added to
 * mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityProblemBillBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.ProblemBillView

//交管车问题单
class ProblemBillActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivityProblemBillBinding

    override fun initDelegate() {
        // The view receives the same binding that setContentView shows, so both refer to one view
        // tree.
        mvpDelegate.add(ProblemBillView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyUserActivityProblemBillBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        
    }
}
