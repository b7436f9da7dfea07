/*
 * Wraps one ShareUploadViewImpl. It is built in onCreate before the base onCreate, so it is set if
 * initDelegate runs there and registers it. Activity callbacks are passed on: the gallery result
 * and saved state go to takePhoto. Permission results go both to the view and to PermissionGen,
 * which calls the annotated handler for code 9999, and those handlers call the
 * UploadDetailPresenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyShareActivityShareUploadBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.presenter.UploadDetailPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.view.ShareUploadViewImpl
import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

/**
 * Host of the record screenshot upload screen (ShareUploadViewImpl). As the other photo pages do,
 * it hands the gallery result to the view's TakePhoto and the storage permission's answer to the
 * presenter (request code 9999).
 */
class ShareUploadActivity : RyBaseActivity() {

    private lateinit var binding: RyShareActivityShareUploadBinding

    /**
     * lateinit, set in onCreate; every forwarding method reads it, so none of them can run first.
     */
    private lateinit var view: ShareUploadViewImpl

    override fun initDelegate() {
        mvpDelegate.add(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyShareActivityShareUploadBinding.inflate(layoutInflater)
        view = ShareUploadViewImpl(this, binding)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // takePhoto gets the result before the base class handles it.
        view.takePhoto.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The cast assumes the view's presenter is an UploadDetailPresenter; any other presenter
     * throws ClassCastException here and in the success handler.
     */
    @PermissionFail(requestCode = 9999)
    fun onStoragePermissionFail() {
        (view.presenter as UploadDetailPresenter).onPermissionDenied()
    }

    @PermissionSuccess(requestCode = 9999)
    fun onStoragePermissionSuccess() {
        (view.presenter as UploadDetailPresenter).onPermissionGranted()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        view.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionGen calls the @PermissionSuccess or @PermissionFail method whose requestCode
        // matches, so only code 9999 reaches the two handlers above.
        PermissionGen.onRequestPermissionsResult(activityContext as Activity, requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // takePhoto writes its state into the bundle before the base class saves.
        view.takePhoto.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }
}
