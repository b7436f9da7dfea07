/*
 * Hosts BankCardVerifyView, built from this activity and the binding in initDelegate. The binding
 * is inflated before super.onCreate, so it is ready if the base class calls initDelegate during
 * setup, and then its root becomes the content view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityBankCardVerifyBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.BankCardVerifyView

class BankCardVerifyActivity : RyBaseActivity() {

	private lateinit var binding: RyUserActivityBankCardVerifyBinding

	override fun initDelegate() {
		mvpDelegate.add(BankCardVerifyView(this, binding))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		binding = RyUserActivityBankCardVerifyBinding.inflate(layoutInflater)
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
	}
}
