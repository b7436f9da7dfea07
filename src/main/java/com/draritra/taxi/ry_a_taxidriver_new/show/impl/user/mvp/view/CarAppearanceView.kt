/*
 * Shows a list of picture slots with sample images for a car-appearance photo step. Taps on each
 * row's child views go to the presenter by row position. The screen builds on TakePhotoView. The
 * presenter sends back slot data through showPicDemos and status text through showPicMessage. The
 * empty placeholder stays off until the first showPicDemos call, so the initial empty list never
 * shows the no-data layout.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TakePhotoView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.PicDemoResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityCarAppearanceBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.CarAppearanceAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.CountView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.PicDemoView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.CarAppearancePresenter
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

class CarAppearanceView(
    control: HostContext,
    private var binding: RyUserActivityCarAppearanceBinding
) : TakePhotoView<CountView>(control), PicDemoView {
    private lateinit var adapter: CarAppearanceAdapter

    override fun initView(contentView: View?) {
        super.initView(contentView)
        topView.setTitle(getString(R.string.ry_user_title_car_appearance))
        binding.carAppearanceRv.layoutManager = RyLinearLayoutManager(activityContext)
        adapter = CarAppearanceAdapter(ArrayList<PicDemoResponse>())
        // Uses a child-click listener rather than an item click, so only child views the adapter
        // registers for clicks reach onCarAppearanceChildClick.
        adapter.setOnItemChildClickListener(OnItemChildClickListener { quickAdapter, view, position ->
            onCarAppearanceChildClick(quickAdapter,view,position)
        })
        binding.carAppearanceRv.adapter = adapter
        adapter.setEmptyView(R.layout.ry_none_data)
        // Disabled until data arrives, so the empty starting list does not show ry_none_data.
        adapter.isUseEmpty = false
        // This text view shows presenter messages through showPicMessage and also acts as the
        // submit trigger.
        binding.carAppearanceTipTv.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.submit()
            }
        })
    }



    private fun onCarAppearanceChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Dispatches on the clicked child's id: sample-picture link, the picture itself, or its
        // delete icon. Any other id is ignored.
        if (view.getId() == R.id.ry_tv_example_pic) {
            presenter.showSamplePicture(position)
        } else if (view.getId() == R.id.ry_iv_pic) {
            presenter.onPictureClick(position)
        } else if (view.getId() == R.id.ry_iv_delete) {
            presenter.deletePicture(position)
        }
    }

    /**
     * Creates the presenter with this view as its PicDemoView, which is how showPicDemos and
     * showPicMessage get called.
     */
    override fun provideView(): CarAppearancePresenter {
        return CarAppearancePresenter(hostControl, this)
    }

    override fun showPicDemos(responses: ArrayList<PicDemoResponse>) {
        // Turns the placeholder on before replacing the list, so an empty response shows the
        // no-data layout.
        adapter.isUseEmpty = true
        adapter.setList(responses)
    }

    override fun showPicMessage(message: String) {
        binding.carAppearanceTipTv.text = message
    }

}
