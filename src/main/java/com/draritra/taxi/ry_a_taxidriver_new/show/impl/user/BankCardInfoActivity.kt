/*
 * Hosts BankCardInfoView, built from this activity and the binding in initDelegate. onCreate
 * inflates the binding ahead of super.onCreate, so the lateinit binding is set if the base class
 * calls initDelegate during setup.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityBankCardInfoBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.BankCardInfoView

class BankCardInfoActivity : RyBaseActivity() {

	private lateinit var binding: RyUserActivityBankCardInfoBinding

	override fun initDelegate() {
		mvpDelegate.add(BankCardInfoView(this, binding))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		binding = RyUserActivityBankCardInfoBinding.inflate(layoutInflater)
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
	}
}
