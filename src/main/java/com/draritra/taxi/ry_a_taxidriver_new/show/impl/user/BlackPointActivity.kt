/*
 * Hosts BlackPointView, which onCreate builds from this activity and the binding before
 * super.onCreate, so the view is already set when initDelegate adds it to mvpDelegate. If
 * initDelegate ran before that assignment, reading the lateinit view would throw
 * UninitializedPropertyAccessException.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityBlackPointBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.BlackPointView

class BlackPointActivity : RyBaseActivity() {

	private lateinit var binding: RyUserActivityBlackPointBinding
	private lateinit var view: BlackPointView

	override fun initDelegate() {
		mvpDelegate.add(view)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		binding = RyUserActivityBlackPointBinding.inflate(layoutInflater)
		view = BlackPointView(this, binding)
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
	}
}
