/*
 * Shows one signing record passed in from the records list. signingDetailIntent packs the
 * SignedListResponse as an extra, and onViewCreated reads it back from the launching Activity's
 * intent and hands it to the view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.SignedListResponse
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.SigningDetailActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.LearningView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view.SigningDetailView
import app.mvp.view.HostContext

class SigningDetailPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<SigningDetailView>(control, view), LearningView {

    companion object SigningDetailNavigator {
        fun signingDetailIntent(context: Context?, response: SignedListResponse): Intent {
            val intent = Intent(context, SigningDetailActivity::class.java)
            // The key must match the one read in onViewCreated.
            intent.putExtra("KEY_SIGNING_INFO", response)
            return intent
        }
    }

    override fun onViewCreated(bundle: Bundle?, contentView: View?) {
        super.onViewCreated(bundle, contentView)
        // Requires the context to be an Activity started through signingDetailIntent, since both
        // casts are non-null and fail otherwise.
        val response = (context as Activity).intent.getSerializableExtra("KEY_SIGNING_INFO") as SignedListResponse
        view.showSignedDetail(response)
    }
}
