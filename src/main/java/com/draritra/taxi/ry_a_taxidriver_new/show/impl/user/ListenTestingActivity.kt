/*
 * Shows a screen built from a generated view binding and hands its behaviour to a
 * ListenTestingView registered with the inherited mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityListenTestingBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.ListenTestingView

//听力测试
class ListenTestingActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivityListenTestingBinding
    override fun initDelegate() {
        mvpDelegate.add(ListenTestingView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate because initDelegate reads binding, and an unassigned
        // lateinit throws if the base onCreate reaches it.
        binding = RyUserActivityListenTestingBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
