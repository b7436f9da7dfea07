/*
 * Hosts the registration entry page: onCreate inflates the binding, and initDelegate passes it
 * with this activity to a RegisterView on mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityRegisterBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view.RegisterView

/**
 * 外勤司机注册的入口页面
 *
 */
class OutsideRegisterActivity : RyBaseActivity() {
    private lateinit var binding: RyOutsideActivityRegisterBinding

    override fun initDelegate() {
        mvpDelegate.add(RegisterView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, because initDelegate reads binding and reading a
        // lateinit before assignment throws UninitializedPropertyAccessException.
        binding = RyOutsideActivityRegisterBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
