package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyShareActivityShareUploadBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.view.ShareUploadViewImpl

/**
 * Host of the record screenshot upload screen (ShareUploadViewImpl).
 */
class ShareUploadActivity : RyBaseActivity() {

    private lateinit var binding: RyShareActivityShareUploadBinding

    override fun initDelegate() {
        mvpDelegate.add(ShareUploadViewImpl(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyShareActivityShareUploadBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

}
