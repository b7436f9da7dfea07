/*
 * Inflates a view binding, shows its root, and registers a PersonalCenterView built on it with
 * mvpDelegate, while the system bars are set up through ImmersionBar.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityPersonalCenterBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.PersonalCenterView

//个人中心
class PersonalCenterActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivityPersonalCenterBinding

    override fun initDelegate() {
        mvpDelegate.add(PersonalCenterView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyUserActivityPersonalCenterBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initImmersionBar() {
        // Overrides the base bar setup with ImmersionBar's defaults for this activity.
        ImmersionBar.with(this).init()
    }
}
