/*
 * Inflates a generated binding, sets its root as content, and registers a SelfCheckNewView over it
 * with the inherited mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivitySelfCheckNewBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.SelfCheckNewView

//我的自检
class SelfCheckNewActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivitySelfCheckNewBinding


    override fun initDelegate() {
        mvpDelegate.add(SelfCheckNewView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Comes before super.onCreate because initDelegate reads binding, and an unassigned
        // lateinit throws when read.
        binding = RyUserActivitySelfCheckNewBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
