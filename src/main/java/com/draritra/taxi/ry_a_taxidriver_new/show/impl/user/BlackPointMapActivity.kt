/*
 * Hosts BlackPointMapView, which onCreate builds from this activity and the binding before
 * super.onCreate, so the view is already set when initDelegate adds it to mvpDelegate. If
 * initDelegate ran before that assignment, reading the lateinit view would throw
 * UninitializedPropertyAccessException.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityBlackPointMapBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.BlackPointMapView

class BlackPointMapActivity : RyBaseActivity() {

	private lateinit var binding: RyUserActivityBlackPointMapBinding
	private lateinit var view: BlackPointMapView

	override fun initDelegate() {
		mvpDelegate.add(view)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		binding = RyUserActivityBlackPointMapBinding.inflate(layoutInflater)
		view = BlackPointMapView(this, binding)
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
	}
}
