/*
 * Shows the share records list. onCreate inflates the binding and sets its root as content, and
 * initDelegate adds a ShareRecordsViewImpl built on that binding to the MVP delegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyShareActivityShareRecordsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.view.ShareRecordsViewImpl

/**
 * Host of the share records list (ShareRecordsViewImpl).
 */
class ShareRecordsActivity : RyBaseActivity() {

    private lateinit var binding: RyShareActivityShareRecordsBinding

    override fun initDelegate() {
        mvpDelegate.add(ShareRecordsViewImpl(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding must exist before super.onCreate in case the base onCreate calls initDelegate;
        // otherwise reading the lateinit there throws UninitializedPropertyAccessException.
        binding = RyShareActivityShareRecordsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

}
