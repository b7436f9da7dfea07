/*
 * Hosts a MessageCenterView over a generated view binding; the activity only inflates, shows and
 * registers, and leaves the screen logic to the view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityMessageCenterBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.MessageCenterView

//消息中心
class MessageCenterActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivityMessageCenterBinding


    override fun initDelegate() {
        mvpDelegate.add(MessageCenterView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding must exist before super.onCreate, because initDelegate dereferences this
        // lateinit and an early read throws UninitializedPropertyAccessException.
        binding = RyUserActivityMessageCenterBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
