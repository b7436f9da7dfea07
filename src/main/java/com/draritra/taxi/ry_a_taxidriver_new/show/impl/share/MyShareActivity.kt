/*
 * Shows the driver's share activity list. onCreate inflates the view binding and sets its root as
 * content, and initDelegate registers a MyShareViewImpl built on that binding with the MVP
 * delegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyShareActivityMyShareBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.view.MyShareViewImpl

/**
 * Host of the driver's share activity list (MyShareViewImpl).
 */
class MyShareActivity : RyBaseActivity() {

    private lateinit var binding: RyShareActivityMyShareBinding

    override fun initDelegate() {
        mvpDelegate.add(MyShareViewImpl(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is set before super.onCreate so it is ready if the base onCreate calls
        // initDelegate; reading an unset lateinit throws UninitializedPropertyAccessException.
        binding = RyShareActivityMyShareBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

}
