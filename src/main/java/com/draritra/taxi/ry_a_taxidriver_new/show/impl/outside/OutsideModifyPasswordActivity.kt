/*
 * Hosts the password change page: onCreate inflates the binding, and initDelegate hands it with
 * this activity to a ModifyPasswordView registered on mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityModifyPassswordBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view.ModifyPasswordView

/**
 * 外勤修改密码
 *
 */
class OutsideModifyPasswordActivity : RyBaseActivity() {
    private lateinit var binding: RyOutsideActivityModifyPassswordBinding

    override fun initDelegate() {
        mvpDelegate.add(ModifyPasswordView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, because initDelegate reads binding and reading a
        // lateinit before assignment throws UninitializedPropertyAccessException.
        binding = RyOutsideActivityModifyPassswordBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
