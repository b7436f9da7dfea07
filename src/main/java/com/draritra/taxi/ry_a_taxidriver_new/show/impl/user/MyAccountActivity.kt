/*
 * Shows a binding-backed screen driven by a MyAccountView that onCreate creates and stores in a
 * field before handing it to mvpDelegate, with the system bars set up through ImmersionBar.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityMyAccountBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.MyAccountView

//我的账户
class MyAccountActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivityMyAccountBinding
    private lateinit var view: MyAccountView

    override fun initDelegate() {
        // Adds the instance built in onCreate, so this must run only after that assignment.
        mvpDelegate.add(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyUserActivityMyAccountBinding.inflate(layoutInflater)
        view= MyAccountView(this,binding)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initImmersionBar() {
        // Replaces the base class's bar setup with ImmersionBar's default configuration.
        ImmersionBar.with(this).init()
    }
}
