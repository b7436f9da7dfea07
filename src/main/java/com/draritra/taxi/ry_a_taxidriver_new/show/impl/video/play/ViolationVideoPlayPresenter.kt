/*
 * Plays the violation video page from the item it was started with. createIntent puts the
 * ViolationVideoDetailResponse into the intent. onViewCreated reads it back under the same key and
 * passes it to the view. onBack closes the page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.ViolationVideoDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.ViolationVideoPlayActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.ViolationDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.ViolationPlayView
import app.mvp.view.HostContext

/**
 * Presenter of the violation video page: hands the violation item it was opened with to the view
 * to play, and closes the page on back.
 */
class ViolationVideoPlayPresenter(control: HostContext, view: BaseDialogView<*>) :
    BasePresenter<ViolationDetailView>(control, view), ViolationPlayView {

    companion object {
        /**
         * The extra key here must match the one read in onViewCreated.
         */
        fun createIntent(context: Context?, detail: ViolationVideoDetailResponse): Intent {
            val intent = Intent(context, ViolationVideoPlayActivity::class.java)
            intent.putExtra("KEY_VIOLATION_INFO", detail)
            return intent
        }
    }

    override fun onViewCreated(bundle: Bundle?, contentView: View?) {
        super.onViewCreated(bundle, contentView)
        // A missing extra gives null, and the view is then never given a detail to show.
        val detail = (activityContext as Activity).intent.getSerializableExtra("KEY_VIOLATION_INFO") as ViolationVideoDetailResponse?
        detail?.let { view.showViolationDetail(it) }
    }

    override fun onBack() {
        // Back closes the page directly, with no confirmation step.
        finishPage()
    }
}
