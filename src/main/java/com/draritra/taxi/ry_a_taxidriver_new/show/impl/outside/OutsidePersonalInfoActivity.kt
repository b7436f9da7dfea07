/*
 * Hosts the personal info page: onCreate inflates the binding, and initDelegate hands it with this
 * activity to a PersonalInfoView2 registered on mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityPersonalInfoBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view.PersonalInfoView2

/**
 * 外勤个人信息页面
 *
 */
class OutsidePersonalInfoActivity : RyBaseActivity() {
    private lateinit var binding: RyOutsideActivityPersonalInfoBinding

    override fun initDelegate() {
        mvpDelegate.add(PersonalInfoView2(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, because initDelegate reads binding and reading a
        // lateinit before assignment throws UninitializedPropertyAccessException.
        binding = RyOutsideActivityPersonalInfoBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
