/*
 * Hosts the unlock record screen: it inflates the view binding, wraps it in an UnlockRecordView
 * and registers that view with the MVP delegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityUnlockRecordBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view.UnlockRecordView

class UnlockRecordActivity : RyBaseActivity() {

    private lateinit var binding: RyMainActivityUnlockRecordBinding
    private lateinit var view: UnlockRecordView

    override fun initDelegate() {
        mvpDelegate.add(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initDelegate reads the lateinit view, so binding and view must be set before that hook
        // runs or access throws.
        binding = RyMainActivityUnlockRecordBinding.inflate(layoutInflater)
        view = UnlockRecordView(this, binding)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }
}
