/*
 * Shows two two-column grids, regular learning videos and violation videos, each with its own
 * adapter and its own click route to the presenter. The presenter fills them through showVideoList
 * and showViolationList and can replace the title through showTitle. Each item click passes only a
 * position, and the presenter resolves it against the matching list. initView must run before the
 * show methods, because it creates both adapters.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.VideoDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.ViolationVideoDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyVideoActivityVideoListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyGridLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play.VideoListPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.adapter.VideoListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.adapter.ViolationVideoListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.VideoListView as IVideoListPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.VideoResultView
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext

/**
 * The presenter-side interface is imported as IVideoListPresenter because it has the same simple
 * name as this class.
 */
class VideoListView(control: HostContext, private val binding: RyVideoActivityVideoListBinding) :
    TitleView<IVideoListPresenter>(control), VideoResultView {

    private lateinit var adapter: VideoListAdapter
    private lateinit var violationVideoListAdapter: ViolationVideoListAdapter

    override fun initView(root: View) {
        super.initView(root)
        topView.setTitle(getString(R.string.ry_video_title_my_learning))

        //初始化视频列表视图
        binding.ryRvList.layoutManager = RyGridLayoutManager(activityContext, 2)
        adapter = VideoListAdapter(arrayListOf())
        // Regular items go to onItemClick and violation items to onViolationItemClick. Each
        // position indexes its own adapter's list.
        adapter.setOnItemClickListener { _, _, position -> presenter.onItemClick(position) }
        binding.ryRvList.adapter = adapter
        // The placeholder is attached but hidden until the first showVideoList call. Before data
        // arrives the grid is blank rather than showing "no data".
        adapter.setEmptyView(R.layout.ry_none_data)
        adapter.isUseEmpty = false

        //初始化违规视频列表视图
        binding.ryRvListViolation.layoutManager = RyGridLayoutManager(activityContext, 2)
        violationVideoListAdapter = ViolationVideoListAdapter(arrayListOf())
        violationVideoListAdapter.setOnItemClickListener { _, _, position -> presenter.onViolationItemClick(position) }
        binding.ryRvListViolation.adapter = violationVideoListAdapter
        violationVideoListAdapter.setEmptyView(R.layout.ry_none_data)
        violationVideoListAdapter.isUseEmpty = false
    }

    override fun provideView(): VideoListPresenter = VideoListPresenter(hostControl, this)

    override fun showTitle(title: String) {
        topView.setTitle(title)
    }

    override fun showVideoList(list: ArrayList<VideoDetailResponse>) {
        // Turning on the empty view here means an empty list shows the ry_none_data layout, while
        // a non-empty list replaces any earlier items in full.
        adapter.isUseEmpty = true
        adapter.setList(list)
    }

    override fun showViolationList(list: ArrayList<ViolationVideoDetailResponse>) {
        //只有存在违规视频时才展示违规视频列表
        binding.ryLlViolation.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        binding.ryRvListViolation.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        violationVideoListAdapter.isUseEmpty = true
        violationVideoListAdapter.setList(list)
    }
}
