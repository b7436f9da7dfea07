/*
 * Inflates its layout through a view binding, sets the root as content, and passes the binding to
 * a MessageDetailsView registered with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityMessageDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.MessageDetailsView

//消息详情
class MessageDetailsActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivityMessageDetailsBinding

    override fun initDelegate() {
        mvpDelegate.add(MessageDetailsView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set ahead of the base onCreate so the lateinit is ready for initDelegate if that call
        // happens there.
        binding = RyUserActivityMessageDetailsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
