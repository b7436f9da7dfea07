/*
 * Renders the outcome of a face check: an error or success panel, a prompt line, a set of action
 * buttons and a list of per-item statuses. initView must run before showFaceCheckResult because
 * initView creates the adapter that the result fills. The lateinit field throws if a result
 * arrives earlier. Every button only calls back into FacialResultPresenter, through
 * retryDetection, goHome or openCarAppearance.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.FaceCheckResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityFacialDetectionResultBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.FacialDetectionResultAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.FaceCheckView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.LoadingView2
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.FacialResultPresenter
import com.briroria.ruyuetripdriver.R

class FacialDetectionResultView(
    control: HostContext,
    private val binding: RyUserActivityFacialDetectionResultBinding,
) : TitleView<LoadingView2>(control),
    FaceCheckView {

    private lateinit var mAdapter: FacialDetectionResultAdapter

    override fun showFaceCheckResult(data: FaceCheckResponse, isResult: Boolean, source: Int) {
        // Any scenarioTypeResult other than 0 counts as success. The prompt below is therefore
        // shown for an error, or for a result of 0 even when isError is false.
        val isSuccess: Boolean = data.scenarioTypeResult != 0
        binding.ryLlError.visibility = if (data.isError) View.VISIBLE else View.GONE
        binding.ryLlSuccess.visibility = if (!data.isError) View.VISIBLE else View.GONE
        binding.ryTvPrompt.visibility = if (data.isError || !isSuccess) View.VISIBLE else View.GONE
        binding.ryTvPrompt.text = data.errorMsg

        // Case with scenarioTypeResult 0, isError false and source 1: the success panel, the
        // prompt with errorMsg and the revalidation button show, and back-home is hidden. Case
        // with result 1 and isResult true: back-home and the car appearance button show.
        when (data.scenarioTypeResult) {
            1 -> {
                binding.ryBtnBackHome.visibility = View.VISIBLE
                binding.ryBtnToCarAppearance.visibility =
                    if (isResult) View.VISIBLE else View.GONE
            }

            else -> {
                binding.ryBtnRevalidation.visibility = View.VISIBLE
                binding.ryBtnBackHome.visibility =
                    if (source != 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }

        // A null item list leaves the adapter's current rows as they are instead of clearing them.
        data.resultStatusItems?.let { mAdapter.setList(it) }
    }

    override fun initView(view: View) {
        super.initView(view)
        getTopView().setTitle(getString(R.string.ry_user_title_face_identification_hint))
        // The title bar's left icon is hidden, so leaving this screen goes through the buttons
        // below.
        getTopView().setLeftIvVisible(false)
        binding.ryBtnRevalidation.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.retryDetection()
            }
        })
        binding.ryBtnBackHome.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.goHome()
            }
        })
        binding.ryBtnToCarAppearance.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openCarAppearance()
            }
        })
        binding.ryRvResult.layoutManager = RyLinearLayoutManager(context)
        mAdapter = FacialDetectionResultAdapter(ArrayList())
        binding.ryRvResult.adapter = mAdapter
    }

    override fun provideView(): FacialResultPresenter =
        FacialResultPresenter(hostControl, this)
}
