/*
 * Hosts BankCardAddScreen and relays activity callbacks to it. Activity results and saved state go
 * to its takePhoto helper, and permission results go both to the screen and to PermissionGen.
 * PermissionGen's success and failure callbacks for request code 9999 reach the screen's presenter
 * through TipView. The screen is built in onCreate before super.onCreate, so it is set when
 * initDelegate registers it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.content.Intent
import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityBankCardAddBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.TipView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.BankCardAddScreen
import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

class BankCardAddActivity : RyBaseActivity() {

	private lateinit var view: BankCardAddScreen
	private lateinit var binding: RyUserActivityBankCardAddBinding

	override fun initDelegate() {
		mvpDelegate.add(view)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		view.takePhoto.onActivityResult(requestCode, resultCode, intent)
		super.onActivityResult(requestCode, resultCode, intent)
	}

	/**
	 * PermissionGen calls these annotated methods for request code 9999; the presenter must
	 * implement TipView, or the cast throws ClassCastException.
	 */
	@PermissionFail(requestCode = 9999)
	fun onCameraPermissionFail() {
		(view.presenter as TipView).onPermissionDenied()
	}

	@PermissionSuccess(requestCode = 9999)
	fun onCameraPermissionSuccess() {
		(view.presenter as TipView).onPermissionGranted()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		binding = RyUserActivityBankCardAddBinding.inflate(layoutInflater)
		view = BankCardAddScreen(this, binding)
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
	}

	/**
	 * PermissionGen.onRequestPermissionsResult is the call that dispatches to the annotated
	 * methods above.
	 */
	override fun onRequestPermissionsResult(
		requestCode: Int, permissions: Array<out String>, grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		view.onRequestPermissionsResult(requestCode, permissions, grantResults)
		PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
	}

	/**
	 * takePhoto saves its own state into the same bundle before the base class writes.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		view.takePhoto.onSaveInstanceState(outState)
		super.onSaveInstanceState(outState)
	}
}
