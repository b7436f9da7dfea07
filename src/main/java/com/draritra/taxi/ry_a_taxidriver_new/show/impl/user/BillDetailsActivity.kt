/*
 * Hosts BillDetailsView, built from this activity and the binding in initDelegate. onCreate
 * inflates the binding ahead of super.onCreate, so the lateinit binding is set if the base class
 * calls initDelegate during setup.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityBillDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.BillDetailsView

class BillDetailsActivity : RyBaseActivity() {

	private lateinit var binding: RyUserActivityBillDetailsBinding

	override fun initDelegate() {
		mvpDelegate.add(BillDetailsView(this, binding))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		binding = RyUserActivityBillDetailsBinding.inflate(layoutInflater)
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
	}
}
