/*
 * Drives the single-video play screen: it loads the video's detail for the view, counts watched
 * seconds with a repeating timer, and uploads progress to the server. Player state changes from
 * the view start, stop or end the counting, and every finished timer cycle asks the view to report
 * its position. watchedSeconds is shared by the timer, reportProgress and finishWatching: the
 * uploads read it and reportProgress resets it, so each upload carries only the seconds counted
 * since the previous one. When the finish upload's response shows the task done but not signed, a
 * dialog offers to open the signing screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request.FinishWatchingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request.UpdateVideoProcessRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request.VideoDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.FinishWatchingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.VideoDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.video.FinishWatchingProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.video.UpdateVideoProcessProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.video.VideoDetailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.VideoPlayActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.SigningSubmitView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.VideoPlayView
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.briroria.draritra.coach.client.lib_log.RyLog

import app.mvp.view.HostContext

class VideoPlayPresenter(control: HostContext, view: BaseDialogView<*>) : BasePresenter<SigningSubmitView>(control, view), VideoPlayView {

    companion object Navigator {

        /**
         * Callers pass a videoProgressId; it is stored under "KEY_ID" and read back in
         * onViewCreated as videoId.
         */
        fun createIntent(context: Context?, id: String): Intent {

            val intent = Intent(context, VideoPlayActivity::class.java)

            intent.putExtra("KEY_ID", id)

            return intent
        }
    }

    /**
     * Created in onViewCreated but started only when a state 3 change arrives; set to null in
     * onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    // 累计观看时长(秒)
    private var watchedSeconds = 0

    // 上次位置//是为了记录视频播放时的位置
    private var lastPosition = 0L

    /**
     * Sent as videoProgressId with every detail, progress and finish request.
     */
    private var videoId: String? = ""


    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)

        videoId = (activityContext as Activity).intent.getStringExtra("KEY_ID")

        loadVideoDetail()

        //每秒累计观看时长，每5秒通知界面后重新计时
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                watchedSeconds += 1
            }

            override fun onFinish() {

                RyLog.d("VideoPlayPresenter", "countdownEnd")

                this@VideoPlayPresenter.view.reportPosition()

                // The restart goes through the field rather than the timer itself, so once
                // onDestroy has nulled the field no new cycle begins.
                countDownTimer?.start()
            }
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks, and nulling the field turns every later countDownTimer?.
        // call in onPlayStateChanged into a no-op.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    //状态监听，例如播放错误，播放完等等
    override fun onPlayStateChanged(state: Int, position: Long) {

        RyLog.d("VideoPlayPresenter", "onPlayStateChanged：" + state)

        when (state) {
            // Only a positive position is stored, e.g. a 0 keeps the earlier lastPosition;
            // cancelling before start gives a fresh full 5 s cycle instead of continuing the old
            // one.
            3 -> {
                //记录有效进度并开始计时
                if (position > 0)
                    lastPosition = position

                countDownTimer?.apply { cancel(); start() }
            }

            // Stops counting and requests a position report at once instead of waiting for the
            // cycle to end.
            4 -> {
                countDownTimer?.apply { cancel() }
                view.reportPosition()
            }

            // Both uploads send lastPosition, the last positive position seen with state 3, not
            // the position passed with this call.
            5 -> {
                countDownTimer?.apply { cancel() }
                // Order matters here. finishWatching reads watchedSeconds before reportProgress
                // resets it to 0, so both requests carry the same count. Swapping the two calls
                // would send 0 in the finish request.
                finishWatching(lastPosition)
                reportProgress(lastPosition)
            }

            -1 -> {
                // Handled like state 4: counting stops and the view is asked for its position.
                countDownTimer?.apply { cancel() }
                view.reportPosition()
            }
        }
    }



    private fun loadVideoDetail() {

        val request = VideoDetailRequest(videoId)

        VideoDetailProtocol().request(request, VideoDetailCallback())
    }

    override fun onBack() {
        finishPage()
    }


    /**
     * duration is in milliseconds and is sent as whole seconds, e.g. 65432 becomes 65, while
     * currentViewingDuration carries the seconds counted since the last upload.
     */
    override fun reportProgress(duration: Long) {

        val request = UpdateVideoProcessRequest()
        request.videoProgressId = videoId
        request.currentViewingDuration = watchedSeconds
        request.viewingDuration = (duration / 1000).toInt()

        // The reset comes right after the value is copied into the request, so the next upload
        // counts from zero without losing the seconds just sent.
        watchedSeconds = 0

        UpdateVideoProcessProtocol().request(request, UpdateProgressCallback(request))
    }


    /**
     * Uses the same fields and conversions as reportProgress but leaves watchedSeconds unchanged.
     */
    private fun finishWatching(duration: Long) {

        val request = FinishWatchingRequest()
        request.videoProgressId = videoId
        request.currentViewingDuration = watchedSeconds
        request.viewingDuration = (duration / 1000).toInt()

        // The presenter is passed in because the callback class is nested, not inner, and it needs
        // activityContext for the dialog.
        FinishWatchingProtocol().request(request, FinishWatchingCallback(request, this))
    }


    inner class VideoDetailCallback : LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<VideoDetailResponse>>() {

        override fun onSuccess(data: BaseJsonResponse<VideoDetailResponse>) {

            // A null result shows nothing.
            data.result?.run {
                view.showVideoDetail(this)
            }
        }
    }

    /**
     * Holds the request only to log the sent values on success; no loading indicator is shown for
     * these background uploads.
     */
    class UpdateProgressCallback(

            private val request: UpdateVideoProcessRequest

    ) : ProtocolCallback<BaseJsonResponse<Any>>() {

        override fun shouldShowLoading(): Boolean {
            return false
        }

        override fun onSuccess(data: BaseJsonResponse<Any>) {

            RyLog.d("VideoPlayPresenter", "上报成功：currentViewingDuration=${request.currentViewingDuration}----viewingDuration=${request.viewingDuration}")
        }
    }

    /**
     * Nested class that receives the presenter explicitly and keeps that reference until the
     * response arrives.
     */
    class FinishWatchingCallback(

            private val request: FinishWatchingRequest,
            private val presenter: VideoPlayPresenter

    ) : ProtocolCallback<BaseJsonResponse<FinishWatchingResponse>>() {

        override fun shouldShowLoading(): Boolean {
            return false
        }

        override fun onSuccess(data: BaseJsonResponse<FinishWatchingResponse>) {

            RyLog.d("VideoPlayPresenter", "播放完成：currentViewingDuration=${request.currentViewingDuration}----viewingDuration=${request.viewingDuration}")

            data.result?.run {

                // The signing prompt appears only when progressStatus is 1 and signatureStatus is
                // 0; any other combination only logs.
                if (this.progressStatus == 1 && this.signatureStatus == 0) {

                    val dialog = CommonDialog(presenter.activityContext)

                    dialog.showWithButtons("提示", "您的视频学习任务已完成，\n请完成电子签名确认！", null, "去签名", false, object : CommonDialog.CommonDialogListener {
                        override fun onConfirm() {
                            dialog.dismiss()

                            // this@run names the FinishWatchingResponse, since plain this here is
                            // the dialog listener, and its taskProgressId is passed to the signing
                            // screen.
                            presenter.activityContext.startActivity(SigningSubmitPresenterImpl.signingSubmitIntent(presenter.activityContext, this@run.taskProgressId))
                        }

                        override fun onCancel() {

                        }
                    }, true)
                }
            }
        }
    }

}
