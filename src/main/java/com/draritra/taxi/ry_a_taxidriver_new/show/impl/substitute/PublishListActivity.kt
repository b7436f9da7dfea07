/*
 * Hosts the publish list screen: it inflates the view binding and registers a PublishListView
 * built on it with the activity's MVP delegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RySubstituteActivityPublishListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.management.PublishListView

class PublishListActivity: RyBaseActivity() {
    private lateinit var binding: RySubstituteActivityPublishListBinding

    override fun initDelegate() {
        mvpDelegate.add(PublishListView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate because initDelegate reads this lateinit field, and
        // reading it unassigned throws.
        binding = RySubstituteActivityPublishListBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
