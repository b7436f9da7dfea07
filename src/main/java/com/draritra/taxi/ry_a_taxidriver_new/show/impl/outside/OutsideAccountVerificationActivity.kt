/*
 * Hosts the account verification page: onCreate inflates the binding, and initDelegate hands it
 * with this activity to a VerificationView registered on mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityAccountVerificationBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view.VerificationView

/**
 * 外勤账号核实页面
 *
 */
class OutsideAccountVerificationActivity : RyBaseActivity() {
    private lateinit var binding: RyOutsideActivityAccountVerificationBinding

    override fun initDelegate() {
        mvpDelegate.add(VerificationView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, because initDelegate reads binding and reading a
        // lateinit before assignment throws UninitializedPropertyAccessException.
        binding = RyOutsideActivityAccountVerificationBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
