/*
 * Shows one share activity in detail. onCreate inflates the binding and makes its root the content
 * view, and initDelegate hands a ShareVideoViewImpl built on that binding to the MVP delegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyShareActivityShareDetailBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.view.ShareVideoViewImpl

/**
 * Host of the share detail screen (ShareVideoViewImpl).
 */
class ShareDetailActivity : RyBaseActivity() {

    private lateinit var binding: RyShareActivityShareDetailBinding

    override fun initDelegate() {
        mvpDelegate.add(ShareVideoViewImpl(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that initDelegate, which reads binding, finds it set
        // if the base onCreate calls it; an unset lateinit throws on read.
        binding = RyShareActivityShareDetailBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

}
