/*
 * Backs the task video list screen: it reads a task id from the launching intent, fetches that
 * task's videos each time the screen resumes, and fills two lists, ordinary videos and violation
 * videos, for the view to render. Both lists live in this presenter and are cleared and refilled
 * by the fetch callback, so item clicks always index into the latest successful result. A click on
 * either list first checks a stored work status, and when that status blocks viewing a safety
 * dialog appears instead of a player. Ordinary items open the play screen by their
 * videoProgressId, while violation items hand their whole record to the violation player.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request.TaskVideosRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.TaskVideosResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.VideoDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.ViolationVideoDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.video.TaskVideosProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.VideoListActivity
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.VideoListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.VideoResultView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.ruyuetripdriver.R

import app.mvp.view.HostContext

/**
 *
 *  视频列表
 */
class VideoListPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<VideoResultView>(control, view), VideoListView {

    companion object Navigator {

        /**
         * Builds the launch intent for this screen; the id travels under "KEY_ID", the same key
         * onViewCreated reads back, so the two strings must stay equal.
         */
        fun createIntent(context: Context?, id: String): Intent {

            val intent = Intent(context, VideoListActivity::class.java)

            intent.putExtra("KEY_ID", id)

            return intent
        }
    }


    /**
     * Task id sent with every list request; it becomes null when the intent carries no "KEY_ID"
     * extra.
     */
    private var videoId: String? = ""

    /**
     * Ordinary videos from the latest successful fetch; click positions from the view are checked
     * against this list before use.
     */
    private val videos = ArrayList<VideoDetailResponse>()

    private val violationVideoList = ArrayList<ViolationVideoDetailResponse>()

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)

        // Must be set before loadVideos runs, because the request is built from this value.
        videoId = (activityContext as Activity).intent.getStringExtra("KEY_ID")
    }


    override fun onResume() {
        super.onResume()

        // Fetching here rather than once at creation refreshes both lists every time the screen
        // comes back to the foreground.
        loadVideos()
    }

    private fun loadVideos() {

        val request = TaskVideosRequest(videoId)

        TaskVideosProtocol().request(request, TaskVideosCallback())
    }

    override fun onItemClick(position: Int) {

        // The work-status check comes before the position check, so while viewing is blocked no
        // position is used and only the dialog appears.
        if (isOnDuty()) {
            showSafetyTip()
            return
        }

        if (ListUtils.checkPositionRight(position, videos)) {
            // Only the item's videoProgressId is passed on, and VideoPlayPresenter reads it back
            // as its own "KEY_ID".
            activityContext.startActivity(VideoPlayPresenter.createIntent(activityContext, videos[position].videoProgressId))
        }
    }

    override fun onViolationItemClick(position: Int) {

        if (isOnDuty()) {
            showSafetyTip()
            return
        }

        if (ListUtils.checkPositionRight(position, violationVideoList)) {
            // Unlike ordinary items, the whole violation record goes into the violation player's
            // intent, not just an id.
            activityContext.startActivity(ViolationVideoPlayPresenter.createIntent(activityContext, violationVideoList[position]))

        }
    }

    inner class TaskVideosCallback : LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<TaskVideosResponse>>() {

        override fun onSuccess(data: BaseJsonResponse<TaskVideosResponse>) {

            // A null result leaves both lists and the view untouched.
            data.result?.run {

                // Inside run, plain videos means the response's list, so the presenter's list
                // needs the qualified this; clearing both lists first keeps a refetch from
                // appending duplicates.
                this@VideoListPresenter.videos.clear()
                violationVideoList.clear()

                // A null list in the response leaves the matching presenter list empty after the
                // clear.
                this.videos?.run { this@VideoListPresenter.videos.addAll(this) }
                this.violationVideos?.run { violationVideoList.addAll(this) }


                view.showTitle(this.taskName)
                view.showVideoList(this@VideoListPresenter.videos)
                view.showViolationList(violationVideoList)
            }
        }

        /**
         * On failure the view still gets the lists, which hold the previous successful result, or
         * nothing on the first load.
         */
        override fun onError(msg: ErrorMsg?) {
            super.onError(msg)
            view.showVideoList(videos)
            view.showViolationList(violationVideoList)
        }
    }

    // 工作状态为 "0" 或 "1" 时不允许观看视频
    private fun isOnDuty(): Boolean {

        // Read from preferences on every click, so a change of work status takes effect without
        // reloading the screen.
        val workStatus: String = AppRegistry.getPreferences().get(R.string.ry_sp_user_work_status, "") as String

        return workStatus == "0" || workStatus == "1"
    }


    private fun showSafetyTip() {

        // The dialog has only a confirm button, which just closes it; the click that raised it is
        // dropped, not retried.
        val dialog = CommonDialog(activityContext)

        dialog.showWithButtons(null, "为守护您的驾驶安全，收车后请选择安全区域停车观看视频，感谢您的配合！", null, "我知道了", false, object : CommonDialog.CommonDialogListener {
            override fun onConfirm() {
                dialog.dismiss()
            }

            override fun onCancel() {

            }
        })
    }

}
