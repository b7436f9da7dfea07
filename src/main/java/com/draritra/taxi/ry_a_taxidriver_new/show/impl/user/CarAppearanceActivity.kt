/*
 * Hosts a car-appearance screen whose behaviour lives in a CarAppearanceView, built from the
 * inflated binding and registered with the base class's mvpDelegate. The activity mostly forwards
 * platform callbacks. Activity results and saved state go to the view's takePhoto. Permission
 * results go to the view and to PermissionGen, which routes request code 9999 to the two annotated
 * handlers, and those call the presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityCarAppearanceBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.CarAppearanceView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.CarAppearancePresenter

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

class CarAppearanceActivity : RyBaseActivity() {

    private lateinit var binding: RyUserActivityCarAppearanceBinding

    private lateinit var view: CarAppearanceView

    override fun initDelegate() {
        mvpDelegate.add(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        view.takePhoto.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * PermissionGen calls this on denial for request code 9999. The cast throws ClassCastException
     * if the view holds another presenter type.
     */
    @PermissionFail(requestCode = 9999)
    fun onCameraPermissionFail() {
        (view.presenter as CarAppearancePresenter).onPermissionDenied()
    }

    @PermissionSuccess(requestCode = 9999)
    fun onCameraPermissionSuccess() {
        (view.presenter as CarAppearancePresenter).onPermissionGranted()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyUserActivityCarAppearanceBinding.inflate(layoutInflater)
        // The view is built before super.onCreate, so it already exists during base-class setup.
        // initDelegate reads this lateinit field, which throws if it is still unassigned.
        view = CarAppearanceView(this, binding)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        view.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionGen looks up methods on the given object that are annotated with the matching
        // request code, which is how the two 9999 handlers are reached.
        PermissionGen.onRequestPermissionsResult(activityContext as Activity, requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        view.takePhoto.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }
}
