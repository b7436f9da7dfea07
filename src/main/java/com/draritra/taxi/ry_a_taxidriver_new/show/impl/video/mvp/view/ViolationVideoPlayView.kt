/*
 * Plays one violation video on an MVP screen whose presenter comes from provideView. initView
 * installs the Ijk player factory, sends the back button to the presenter and hides the top bar in
 * full screen. showViolationDetail plays through the offline-cache proxy address and falls back
 * once to the raw URL. The lifecycle callbacks pause, resume or release the same video view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.common.network.media.cache.OfflineCache
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.ViolationVideoDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyVideoActivityViolationVideoPlayBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.ViolationDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.ViolationPlayView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play.ViolationVideoPlayPresenter
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import kotlin.jvm.internal.Ref
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView

class ViolationVideoPlayView(control: HostContext, val binding: RyVideoActivityViolationVideoPlayBinding) : BaseTitleView<ViolationPlayView>(control), ViolationDetailView {

    override fun showViolationDetail(info: ViolationVideoDetailResponse) {
        // The proxy gives the address that is actually played; the original URL is kept for the
        // fallback below.
        val proxy = OfflineCache.getCache(activityContext)
        val url = proxy.j(info.violationVideoUrl)
        val controller = LearningVideoController(activityContext)
        // The controller is configured and attached before any URL is set, so it sees the first
        // state changes.
        controller.addDefaultControlComponent(info.videoName, false)
        controller.setEnableInNormal(true)
        controller.setAllowDragToUnwatched(true)
        binding.ryVideoView.setVideoController(controller)

        // This holder is captured by the listener, so the fallback runs at most once per call;
        // each call adds its own listener and flag.
        val retried = Ref.BooleanRef()
        binding.ryVideoView.addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    // -1: playback error, retry once with the original url
                    -1 -> {
                        if (retried.element) return
                        retried.element = true
                        OfflineCache.isCached(activityContext, info.violationVideoUrl)
                        // The fallback bypasses the proxy address; if this URL also fails, the
                        // flag stops further retries.
                        binding.ryVideoView.setUrl(info.violationVideoUrl)
                        binding.ryVideoView.start()
                    }
                    else -> {
                    }
                }
            }
        })

        // The URL is set only after the listener is registered, so an error early in start still
        // triggers the fallback.
        binding.ryVideoView.setUrl(url)
        binding.ryVideoView.start()
    }


    override fun onDestroy() {
        super.onDestroy()
        binding.ryVideoView.release()
    }

    override fun onPause() {
        super.onPause()
        // 1: still preparing
        if (binding.ryVideoView.currentPlayState == 1) {
            // A player that is still preparing is released rather than paused; otherwise it is
            // paused, and onResume continues it.
            binding.ryVideoView.release()
        } else {
            binding.ryVideoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.ryVideoView.resume()
    }

    override fun initView(root: View) {
        binding.ryIvBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.onBack()
            }
        })
        binding.ryVideoView.setPlayerFactory(IjkPlayerFactory.create())
        binding.ryVideoView.addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayerStateChanged(playerState: Int) {
                // 11: full screen
                if (playerState == 11) {
                    binding.ryClTop.visibility = View.GONE
                } else {
                    binding.ryClTop.visibility = View.VISIBLE
                }
            }

            override fun onPlayStateChanged(playState: Int) {

            }

        })
    }


    override fun provideView(): ViolationVideoPlayPresenter {
        // The presenter receives this view as the target it drives.
        return ViolationVideoPlayPresenter(hostControl, this)
    }
}
