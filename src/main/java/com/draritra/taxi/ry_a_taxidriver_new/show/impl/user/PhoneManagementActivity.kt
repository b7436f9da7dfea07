/*
 * Hosts a PhoneManagementView over a generated view binding, registering it with mvpDelegate and
 * showing the binding's root as content.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityPhoneManagementBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.PhoneManagementView

//手机管理
class PhoneManagementActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivityPhoneManagementBinding
    override fun initDelegate() {
        mvpDelegate.add(PhoneManagementView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so initDelegate finds the lateinit set; otherwise the
        // read throws UninitializedPropertyAccessException.
        binding = RyUserActivityPhoneManagementBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
