/*
 * Binds the learning-task list screen to its presenter. initView connects each control to one
 * presenter call: the status, date and signing-record buttons, the search field and its icon,
 * pull-to-refresh and load-more, and the row button. It then starts the first refresh. The
 * presenter answers through the TaskListResultView methods, which fill the list, the status label,
 * the keyword and the date text. A load's spinner stops only when showTaskList, clearTasks or
 * showNoMore is called.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view

import android.view.View
import android.view.inputmethod.EditorInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.TaskListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyVideoActivityMyLearningBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.adapter.LearningTasksAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play.LearningTasksPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.TaskListResultView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.TaskListView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * Learning-task list: a status filter, a date range, a keyword search and a paged list whose rows
 * open the task's videos or its signing page. Every action goes to the presenter.
 */
class LearningTasksView(control: HostContext, val binding: RyVideoActivityMyLearningBinding) :
    TitleView<TaskListView>(control), TaskListResultView {

    /**
     * Created in initView; a result method called before initView would find it uninitialised.
     */
    private lateinit var adapter: LearningTasksAdapter

    override fun initView(view: View?) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_video_title_my_learning))

        // OnSingleClickListener drops a second tap within 500 ms, so one tap opens one picker.
        binding.ryTvStatus.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openStatusPicker()
            }
        })
        binding.ryTvTime.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openDatePicker()
            }
        })
        binding.ryTvSigningRecords.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openSigningRecords()
            }
        })
        // Only the keyboard's search action is consumed by returning true; other editor actions
        // return false and keep their default handling.
        binding.ryEtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed, so "  bus " searches "bus" and a field of spaces searches an empty
                // keyword.
                presenter.search(binding.ryEtSearch.text.toString().trim())
                true
            } else {
                false
            }
        }
        // The search icon runs the same trimmed search as the keyboard action.
        binding.rySearch.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.search(binding.ryEtSearch.text.toString().trim())
            }
        })

        // Pull-down asks the presenter for a refresh and pull-up asks for the next page. The
        // spinner stays up until a result method ends it.
        binding.ryIncludeList.ryRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh()
            }
        })
        binding.ryIncludeList.ryRvList.layoutManager = RyLinearLayoutManager(activityContext)
        adapter = LearningTasksAdapter(arrayListOf())
        // Only taps on the row's operate button reach the presenter, with the row's adapter
        // position as the only information passed.
        adapter.setOnItemChildClickListener { _, v, position ->
            if (v.id == R.id.ry_btn_operate) {
                presenter.onItemClick(position)
            }
        }
        binding.ryIncludeList.ryRvList.adapter = adapter
        // The no-data layout is registered here but stays hidden until isUseEmpty is turned on by
        // a result.
        adapter.setEmptyView(R.layout.ry_none_data)
        // Off until the first answer, so the empty view does not show while loading.
        adapter.isUseEmpty = false
        // autoRefresh fires the onRefresh listener above, so the first load takes the same path as
        // a pull-down.
        binding.ryIncludeList.ryRefreshLayout.autoRefresh()
    }

    /**
     * The presenter gets this view as its result target, so its answers come back to the methods
     * below.
     */
    override fun provideView(): LearningTasksPresenter = LearningTasksPresenter(hostControl, this)

    /**
     * setList replaces the whole list rather than appending, so after a load-more the presenter
     * must pass every page so far. Turning isUseEmpty on lets an empty answer show the no-data
     * layout.
     */
    override fun showTaskList(taskResult: ArrayList<TaskListResponse>) {
        adapter.isUseEmpty = true
        adapter.setList(taskResult)
        // Both animations are ended because the view does not know whether the answer was for a
        // refresh or a load-more.
        binding.ryIncludeList.ryRefreshLayout.finishRefresh()
        binding.ryIncludeList.ryRefreshLayout.finishLoadMore()
    }

    /**
     * Lets the presenter rerun the refresh path, spinner included, through the same onRefresh
     * listener.
     */
    override fun startRefresh() {
        binding.ryIncludeList.ryRefreshLayout.autoRefresh()
    }

    override fun showStatus(msg: String) {
        binding.ryTvStatus.text = msg
    }

    /**
     * Puts the footer into its no-more state, which stops further load-more pulls.
     */
    override fun showNoMore() {
        binding.ryIncludeList.ryRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * Empties the list and, with isUseEmpty on, shows the no-data layout.
     */
    override fun clearTasks() {
        adapter.isUseEmpty = true
        adapter.setList(arrayListOf())
        binding.ryIncludeList.ryRefreshLayout.finishRefresh()
        binding.ryIncludeList.ryRefreshLayout.finishLoadMore()
    }

    /**
     * The picker lists the presenter's types in order. A choice writes the label at once and
     * passes the index, so the order of types must match what selectStatus expects.
     */
    override fun showStatusPicker(types: ArrayList<String>) {
        val picker = PickerHelper.createOptionsPicker(activityContext, "请选择", object : PickerHelper.OnItemClickListener2 {
            override fun onItemClick(position: Int) {
                binding.ryTvStatus.text = types[position]
                presenter.selectStatus(position)
            }
        })
        picker.setPicker(types)
        picker.show()
    }

    override fun showKeyword(msg: String) {
        binding.ryEtSearch.setText(msg)
        // Puts the cursor after the text; for "abc" the selection is 3.
        binding.ryEtSearch.setSelection(msg.length)
    }

    override fun showTime(msg: String) {
        binding.ryTvTime.text = msg
    }
}
