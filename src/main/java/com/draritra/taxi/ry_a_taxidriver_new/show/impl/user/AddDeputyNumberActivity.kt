/*
 * Hosts AddDeputyNumberScreen, built from this activity and the binding in initDelegate. onCreate
 * inflates the binding before super.onCreate, so if the base class calls initDelegate during setup
 * the lateinit binding is already set and no UninitializedPropertyAccessException is thrown.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityAddDeputyNumberBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.AddDeputyNumberScreen

class AddDeputyNumberActivity : RyBaseActivity() {

	private lateinit var binding: RyUserActivityAddDeputyNumberBinding

	override fun initDelegate() {
		mvpDelegate.add(AddDeputyNumberScreen(this, binding))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		binding = RyUserActivityAddDeputyNumberBinding.inflate(layoutInflater)
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
	}
}
