/*
 * Shows the driver's history of share records, filtered by upload status, date and keyword, with
 * pull-to-refresh and load-more. initView wires each control to ShareRecordsPresenter. The
 * presenter answers through show methods: a status label, a date, records, an empty state or an
 * end-of-list footer. The status filter round-trips: a tap asks the presenter, the presenter calls
 * showUploadStatusPicker with the option labels, and the chosen index goes back through
 * selectUploadStatus. Row taps on the upload button pass the adapter position to openUpload. The
 * first load comes from the autoRefresh at the end of initView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response.DriverRecordDetailListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyShareActivityShareRecordsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.adapter.ShareRecordsAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.DriverRecordListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.ShareRecordsView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.presenter.ShareRecordsPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import com.briroria.draritra.android.ry_common.picker_view.OptionPicker

class ShareRecordsViewImpl constructor(control: HostContext, private val binding: RyShareActivityShareRecordsBinding) :
    TitleView<ShareRecordsView>(control), DriverRecordListView {

    /**
     * Assigned in initView; calling the show methods before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ShareRecordsAdapter
    /**
     * Built lazily on the first showUploadStatusPicker call and then reused. Its options are replaced on every
     * call.
     */
    private var uploadMenu: OptionPicker<String>? = null

    override fun provideView(): ShareRecordsPresenter = ShareRecordsPresenter(hostControl, this)

    override fun initView(view: View?) {
        super.initView(view)

        topView.setTitle(getString(R.string.ry_share_title_history_share_records))

        // Tapping the status text asks the presenter to pick a status. The chosen label comes back
        // through showUploadStatus.
        binding.ryTvStatus.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showUploadStatusPicker()
            }
        })

        binding.ryTvTime.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showDatePicker()
            }
        })

        binding.ryEtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trimmed on every change, so surrounding spaces never reach the presenter and a
                // blank field sends an empty string.
                val keyword = s.toString().trim()
                presenter.setKeyword(keyword)
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        binding.ryBtnSearch.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Search is an explicit action here; typing only updates the stored keyword
                // through setKeyword.
                presenter.search()
            }
        })

        // loadNextPage loads the next page; refresh reloads from the start.
        binding.ryLayoutList.ryRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadNextPage()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh()
            }
        })

        binding.ryLayoutList.ryRecyclerView.layoutManager = RyLinearLayoutManager(activityContext)
        adapter = ShareRecordsAdapter(ArrayList())
        // Only the ry_btn_upload child is handled; the position is the adapter index, which
        // matches the last list given to showRecords.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ry_btn_upload -> presenter.openUpload(position)
            }
        }
        binding.ryLayoutList.ryRecyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.ry_none_data)
        // The empty placeholder stays off until the first results or showNoRecords enable it.
        adapter.isUseEmpty = false
        // Placed after the refresh listener is registered, so this first refresh reaches
        // presenter.refresh.
        binding.ryLayoutList.ryRefreshLayout.autoRefresh()
    }

    override fun showUploadStatus(status: String) {
        binding.ryTvStatus.text = status
    }

    override fun showUploadStatusPicker(list: java.util.ArrayList<String>) {
        if (uploadMenu == null) {
            // The click listener is bound once at creation and always calls back into the current
            // presenter with a plain index.
            uploadMenu = PickerHelper.createOptionsPicker(activityContext, "是否上传截图", object: PickerHelper.OnItemClickListener2 {
                override fun onItemClick(index: Int) {
                    // index is a position in the list passed to the most recent showUploadStatusPicker call.
                    presenter.selectUploadStatus(index)
                }
            })
        }
        // setPicker runs before show on every call, so the picker shows the options just passed
        // and the index reported back matches them.
        uploadMenu?.setPicker(list)
        uploadMenu?.show()
    }

    override fun showDate(time: String) {
        binding.ryTvTime.text = time
    }

    override fun showRecords(list: java.util.ArrayList<DriverRecordDetailListResponse>) {
        adapter.isUseEmpty = true
        // setList swaps in the whole list instead of appending, so for a next page the presenter
        // must pass all rows loaded so far.
        adapter.setList(list)
        // Both finish calls run because this method answers both a refresh and a load-more.
        binding.ryLayoutList.ryRefreshLayout.finishRefresh()
        binding.ryLayoutList.ryRefreshLayout.finishLoadMore()
    }

    override fun startRefresh() {
        binding.ryLayoutList.ryRefreshLayout.autoRefresh()
    }

    override fun showNoMore() {
        // Shows the end-of-data footer rather than a normal load-more finish.
        binding.ryLayoutList.ryRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showNoRecords() {
        adapter.isUseEmpty = true
        // An empty list together with isUseEmpty true makes the ry_none_data placeholder visible.
        adapter.setList(ArrayList())
        binding.ryLayoutList.ryRefreshLayout.finishRefresh()
        binding.ryLayoutList.ryRefreshLayout.finishLoadMore()
    }
}
