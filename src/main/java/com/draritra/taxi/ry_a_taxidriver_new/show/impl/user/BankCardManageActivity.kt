/*
 * Hosts BankCardManageView, built from this activity and the binding in initDelegate. The binding
 * is inflated before super.onCreate, so it is ready if the base class calls initDelegate during
 * setup, and then its root becomes the content view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityBankCardManageBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.BankCardManageView

class BankCardManageActivity : RyBaseActivity() {

	private lateinit var binding: RyUserActivityBankCardManageBinding

	override fun initDelegate() {
		mvpDelegate.add(BankCardManageView(this, binding))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		binding = RyUserActivityBankCardManageBinding.inflate(layoutInflater)
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
	}
}
