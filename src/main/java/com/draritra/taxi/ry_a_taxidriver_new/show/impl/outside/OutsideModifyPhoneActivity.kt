/*
 * Hosts the phone number change page: onCreate inflates the binding, and initDelegate passes it
 * with this activity to a ModifyPhoneView on mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityModifyPhoneBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view.ModifyPhoneView

/**
 * 外勤修改手机号码
 *
 */
class OutsideModifyPhoneActivity : RyBaseActivity() {
    private lateinit var binding: RyOutsideActivityModifyPhoneBinding

    override fun initDelegate() {
        mvpDelegate.add(ModifyPhoneView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, because initDelegate reads binding and reading a
        // lateinit before assignment throws UninitializedPropertyAccessException.
        binding = RyOutsideActivityModifyPhoneBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
