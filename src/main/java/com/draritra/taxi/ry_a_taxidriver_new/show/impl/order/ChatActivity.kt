/*
 * Shows a chat screen whose logic lives in ChatView: onCreate inflates the binding, initDelegate
 * registers a ChatView built on it with mvpDelegate, and the soft keyboard is kept showing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order

import android.os.Bundle
import android.view.WindowManager
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityChatBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.ChatView

class ChatActivity : RyBaseActivity() {
    private lateinit var binding: RyOrderActivityChatBinding

    override fun initDelegate() {
        mvpDelegate.add(ChatView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the lateinit binding is ready if the base onCreate
        // calls initDelegate.
        binding = RyOrderActivityChatBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        setContentView(binding.root)
    }

}
