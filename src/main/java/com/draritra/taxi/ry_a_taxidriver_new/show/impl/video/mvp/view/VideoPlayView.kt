/*
 * Plays one learning video and keeps the presenter informed of play-state changes, with the
 * duration, and of the playback position on request. initView installs the IJK player factory and
 * a listener that hides the top bar in one player state. showVideoDetail, which must come after,
 * builds a LearningVideoController that limits seeking from the video's settings and playSetting.
 * It starts playback from the OfflineCache URL and retries once with the original URL if that
 * fails. The lifecycle overrides pause or release the player on pause, resume it on resume, and
 * release it on destroy.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.VideoDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyVideoActivityVideoPlayBinding
import com.draritra.taxi.ry_a_taxidriver_new.common.network.media.cache.OfflineCache
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.VideoPlayView as IVideoPlayPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.SigningSubmitView as VideoPlayResultView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play.VideoPlayPresenter
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView

class VideoPlayView(control: HostContext, val binding: RyVideoActivityVideoPlayBinding) :
    BaseTitleView<IVideoPlayPresenter>(control), VideoPlayResultView {

    override fun initView(root: View) {
        binding.ryIvBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.onBack()
            }
        })
        // The factory is set here, before showVideoDetail calls setUrl and start, so those calls
        // use the IJK engine.
        binding.ryVideoPlayer.setPlayerFactory(IjkPlayerFactory.create())
        //监听播放器状态，全屏时隐藏顶部栏
        binding.ryVideoPlayer.addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                // The current duration goes along with every play-state change, so the presenter
                // gets both from one callback.
                presenter.onPlayStateChanged(playState, binding.ryVideoPlayer.duration)
            }

            override fun onPlayerStateChanged(playerState: Int) {
                //11 为全屏状态
                if (playerState == 11) {
                    binding.ryClTop.visibility = View.GONE
                } else {
                    binding.ryClTop.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun showVideoDetail(info: VideoDetailResponse) {
        // The cache-resolved address is only the first attempt; info.videoFileUrl is kept
        // unchanged for the fallback below.
        val fileUrl = OfflineCache.getCache(activityContext).j(info.videoFileUrl)
        val controller = LearningVideoController(activityContext)
        controller.addDefaultControlComponent(info.videoName, false)
        //使StandardVideoController不能拖动
        controller.setCanChangePosition(false)
        // Drag permission beyond the watched part is decided on the next line from playSetting.
        // For example, playSetting 1 gives false and any other value gives true.
        controller.setEnableInNormal(true)
        //playSetting 不为 1 时允许拖动到未观看的位置
        controller.setAllowDragToUnwatched(info.playSetting != 1)
        controller.setViewingDuration(
            info.lastViewingDuration, info.viewingDuration
        )
        //设置视频Controller
        binding.ryVideoPlayer.setVideoController(controller)
        //标识是否已经重新播放过
        var isPlayed = false
        binding.ryVideoPlayer.addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                //播放出错时改用原始地址重新播放一次
                if (playState == -1) {
                    // isPlayed lives in this closure, so there is at most one retry. If the cached
                    // URL fails, the original URL is tried; if that fails too, this listener
                    // returns and playback stops.
                    if (isPlayed) {
                        return
                    }
                    isPlayed = true
                    OfflineCache.isCached(activityContext, info.videoFileUrl)
                    binding.ryVideoPlayer.setUrl(info.videoFileUrl)
                    binding.ryVideoPlayer.start()
                }
            }
        })
        // The first attempt uses fileUrl from the cache lookup; the listener above only switches
        // to the original URL after an error state.
        binding.ryVideoPlayer.setUrl(fileUrl)
        binding.ryVideoPlayer.start()
        binding.ryTvIntroduction.text = info.videoIntroduction
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the player after super.onDestroy frees the player's resources when the screen
        // is destroyed.
        binding.ryVideoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // In this one play state the player is released; in every other state it is only paused,
        // and onResume's resume call carries on from there.
        if (binding.ryVideoPlayer.currentPlayState == 1) {
            binding.ryVideoPlayer.release()
        } else {
            binding.ryVideoPlayer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.ryVideoPlayer.resume()
    }

    override fun reportPosition() {
        // The current playback position is handed to the presenter's reportProgress.
        presenter.reportProgress(binding.ryVideoPlayer.currentPosition)
    }

    /**
     * The presenter gets this view as its callback target, and calls back through showVideoDetail
     * and reportPosition.
     */
    override fun provideView(): VideoPlayPresenter = VideoPlayPresenter(hostControl, this)
}
