/*
 * Hosts the service score screen by inflating its binding ahead of super.onCreate and registering
 * a ServiceScoreView built on that binding with the MVP delegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityServiceScoreBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view.ServiceScoreView

class ServiceScoreActivity : RyBaseActivity() {

    private lateinit var binding: RyMainActivityServiceScoreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate. initDelegate reads this lateinit field, and it would
        // throw if it ran before this assignment.
        binding = RyMainActivityServiceScoreBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initDelegate()
            = mvpDelegate.add(ServiceScoreView(this, binding))
}
