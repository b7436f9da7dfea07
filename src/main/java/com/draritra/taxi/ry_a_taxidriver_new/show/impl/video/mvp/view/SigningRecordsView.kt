/*
 * Drives a signing-records screen by turning taps, the search box's IME search action and the
 * list's pull gestures into presenter calls, then drawing the results the presenter sends back.
 * Requests flow out to SigningRecordsPresenter, and answers come back through the SignedResultView
 * overrides, which replace the whole adapter list and stop the refresh and load-more spinners.
 * initView must run before any of those overrides, because it creates the adapter they write to.
 * It ends by starting a refresh, so the first page loads without user action.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.SignedListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyVideoActivitySigningRecordsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.adapter.SigningRecordsAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.SignedListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.SignedResultView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play.SigningRecordsPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class SigningRecordsView(control: HostContext, val binding: RyVideoActivitySigningRecordsBinding) :
    TitleView<SignedListView>(control), SignedResultView {

    /**
     * Set in initView. clearSigned and showSignedList use it, so neither may run before initView.
     */
    private lateinit var adapter: SigningRecordsAdapter

    /**
     * The "no records" placeholder is attached here but kept hidden (isUseEmpty = false), so it
     * cannot show while the first load is still running. Only clearSigned and showSignedList turn
     * it on, once real data or an empty result has arrived.
     */
    override fun initView(view: View?) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_video_title_signing_record))

        //重新加载点击
        binding.ryTvTime.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // The soft keyboard is closed before the presenter opens the date picker, so the
                // two are not on screen together.
                hideKeyboard()
                presenter.openDatePicker()
            }
        })

        //编辑框回车搜索点击
        binding.ryEtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                // The keyword is trimmed, so "  abc " searches "abc" and input of only spaces
                // searches an empty string. Returning true consumes the search action; any other
                // IME action returns false and falls through to default handling.
                presenter.search(binding.ryEtSearch.text.toString().trim())
                true
            } else {
                false
            }
        }

        //搜索点击
        binding.rySearch.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                hideKeyboard()
                // Uses the same trimmed text as the IME path, so both search entry points send the
                // same keyword.
                presenter.search(binding.ryEtSearch.text.toString().trim())
            }
        })

        //刷新与加载更多监听
        binding.ryIncludeList.ryRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Loading more asks for the next page; refreshing reloads from page 1.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh()
            }
        })

        binding.ryIncludeList.ryRvList.layoutManager = RyLinearLayoutManager(activityContext)
        adapter = SigningRecordsAdapter(arrayListOf())
        // Only taps on the child view R.id.ry_btn_operate reach the presenter, with the adapter
        // position of the row; other child clicks are ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ry_btn_operate) {
                presenter.onItemClick(position)
            }
        }
        binding.ryIncludeList.ryRvList.adapter = adapter
        adapter.setEmptyView(createEmptyView())
        adapter.isUseEmpty = false
        // autoRefresh runs the refresh animation and calls onRefresh above, so the first load goes
        // through presenter.refresh like a manual pull.
        binding.ryIncludeList.ryRefreshLayout.autoRefresh()
    }

    private fun createEmptyView(): View {
        // Inflated against the RecyclerView with attachToRoot false, so it gets that parent's
        // layout params while the adapter decides when to attach it.
        return LayoutInflater.from(activityContext).inflate(R.layout.ry_none_data, binding.ryIncludeList.ryRvList, false).apply {
            (findViewById<TextView>(R.id.ry_tv_none_data_text))?.text = "暂无签名记录"
        }
    }

    private fun hideKeyboard() {
        // The cast throws if activityContext is not an Activity.
        val imm = (activityContext as Activity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.ryEtSearch.windowToken, 0)
    }

    override fun provideView(): SigningRecordsPresenter = SigningRecordsPresenter(hostControl, this)

    /**
     * Both spinners are finished here, so the indicator stops whether a refresh or a load-more
     * started the request.
     */
    override fun clearSigned() {
        adapter.isUseEmpty = true
        adapter.setList(arrayListOf())
        binding.ryIncludeList.ryRefreshLayout.finishRefresh()
        binding.ryIncludeList.ryRefreshLayout.finishLoadMore()
    }

    override fun showSignedList(list: ArrayList<SignedListResponse>) {
        adapter.isUseEmpty = true
        // setList replaces the whole list. After a load-more, the presenter must therefore pass
        // every page gathered so far, not only the new one. An empty list shows the placeholder.
        adapter.setList(list)
        binding.ryIncludeList.ryRefreshLayout.finishRefresh()
        binding.ryIncludeList.ryRefreshLayout.finishLoadMore()
    }

    override fun startRefresh() {
        binding.ryIncludeList.ryRefreshLayout.autoRefresh()
    }

    override fun showNoMore() {
        // Ends the pending load-more and puts the footer into its no-more-data state.
        binding.ryIncludeList.ryRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showTime(time: String) {
        binding.ryTvTime.text = time
    }

    override fun showKeyword(text: String) {
        binding.ryEtSearch.setText(text)
        // Moves the cursor to the end of the restored keyword, e.g. after "abc" it sits at index
        // 3.
        binding.ryEtSearch.setSelection(text.length)
    }
}
