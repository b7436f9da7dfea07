/*
 * Hosts FacialDetectionScreen, built in onCreate before super.onCreate so initDelegate has a
 * screen to register. A verification result that arrives in a new intent's URI query goes to the
 * screen's presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityAlipayFacialDetectionBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.CodeView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.FacialDetectionScreen

class AlipayFacialDetectionActivity : RyBaseActivity() {

	private lateinit var binding: RyUserActivityAlipayFacialDetectionBinding
	private lateinit var view: FacialDetectionScreen

	override fun initDelegate() {
		mvpDelegate.add(view)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		binding = RyUserActivityAlipayFacialDetectionBinding.inflate(layoutInflater)
		view = FacialDetectionScreen(this, binding)
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
	}

	/**
	 * Returning true consumes KEYCODE_BACK, so back does not close this activity; other keys get
	 * the default handling.
	 */
	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true
		}
		return super.onKeyDown(keyCode, event)
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		// Without an intent or a data URI nothing happens. Otherwise a verifyResult of exactly
		// "FAILED" is passed as true and any other or missing value as false; msg may be null. The
		// presenter must implement CodeView, or the cast throws.
		intent?.data?.run {
			val verifyResult = getQueryParameter("verifyResult")
			val msg = getQueryParameter("msg")
			(view.presenter as CodeView).showCodeResult(verifyResult == "FAILED", msg)
		}
	}
}
