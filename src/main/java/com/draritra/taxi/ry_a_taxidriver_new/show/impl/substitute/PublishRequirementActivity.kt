/*
 * Activity shell for publishing a requirement. It inflates its binding, hands the binding to a
 * PublishRequirementView through the MVP delegate, and then shows the binding's root.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RySubstituteActivityPublishRequirementBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.management.PublishRequirementView

class PublishRequirementActivity: RyBaseActivity() {
    private lateinit var binding: RySubstituteActivityPublishRequirementBinding

    override fun initDelegate() {
        mvpDelegate.add(PublishRequirementView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate: initDelegate dereferences the lateinit binding, which
        // throws if it is still unassigned.
        binding = RySubstituteActivityPublishRequirementBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
