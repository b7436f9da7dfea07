/*
 * Opens the requirement details screen by inflating its binding and adding a
 * RequirementDetailsView that owns the UI logic to the MVP delegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RySubstituteActivityRequirementDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.management.RequirementDetailsView

class RequirementDetailsActivity: RyBaseActivity() {
    private lateinit var binding: RySubstituteActivityRequirementDetailsBinding

    override fun initDelegate() {
        mvpDelegate.add(RequirementDetailsView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The inflation precedes super.onCreate so the lateinit binding already exists whenever
        // initDelegate passes it on.
        binding = RySubstituteActivityRequirementDetailsBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
