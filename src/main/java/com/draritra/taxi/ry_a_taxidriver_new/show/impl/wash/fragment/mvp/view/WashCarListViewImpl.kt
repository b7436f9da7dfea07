/*
 * Connects the wash-car list screen's widgets to WashCarListPresenter. initView wires
 * pull-to-refresh to presenter.refresh and the type and time labels to the pickers. When the plate
 * input loses focus, it sends the trimmed plate to filterByPlateNo. A global layout listener
 * clears that focus when the visible window frame grows, so closing the keyboard also applies the
 * plate filter. The adapter exists only after setupList, which the presenter calls from
 * setWashType; showWashCarList depends on that. provideView creates the presenter bound to this
 * view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.fragment.mvp.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.response.GetWashCarListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyWashFragmentWashCarListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.fragment.adapter.WashCarListFragmentAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.fragment.mvp.contract.WashCarListPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.fragment.mvp.contract.WashCarListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.fragment.mvp.presenter.WashCarListPresenterImpl
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext
import com.briroria.draritra.android.ry_common.picker_view.OptionPicker

class WashCarListViewImpl(control: HostContext, val binding: RyWashFragmentWashCarListBinding) :
    BaseTitleView<WashCarListPresenter>(control),
    WashCarListView {

    /**
     * Created in setupList; calling showWashCarList before setupList throws because the property
     * is uninitialised.
     */
    private lateinit var mAdapter: WashCarListFragmentAdapter

    /**
     * Built on the first showDateOptions call; later calls reuse it with the options it was given
     * then.
     */
    private var optionDialog: OptionPicker<String>? = null

    override fun initView(root: View) {
        // Every reload goes through this listener, including those started by startRefresh,
        // setupList and onUserVisibleChanged.
        binding.listContainer.refreshLayout.setOnRefreshListener {
            presenter.refresh()
        }
        binding.typeText.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showTypeSelector()
            }
        })
        binding.timeText.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showDatePicker()
            }
        })
        //软件盘搜索事件
        binding.plateNoInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
            }
            false
        }
        //焦点变化事件
        binding.plateNoInput.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
                presenter.filterByPlateNo(binding.plateNoInput.text.toString().trim())
            }
        }
        //键盘变化事件
        var lastBottom = 0
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            binding.root.getWindowVisibleDisplayFrame(r)

            // A larger bottom than on the previous pass means the visible frame grew. For example,
            // 1200 with the keyboard open and then 2000 clears focus, which fires the focus
            // listener above.
            if (lastBottom > 0 && r.bottom > lastBottom) {
                binding.plateNoInput.clearFocus()
            }
            lastBottom = r.bottom
        }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**********************************Presenter调用方法******************************************/

    override fun startRefresh() {
        binding.listContainer.refreshLayout.autoRefresh()
    }

    override fun setupList(type: Int) {
        // Only type 1 shows the filter bar; otherwise the layout's own visibility is kept.
        if (type == 1) {
            binding.filterLayout.visibility = View.VISIBLE
        }
        binding.listContainer.recyclerView.layoutManager = RyLinearLayoutManager(activityContext)
        mAdapter = WashCarListFragmentAdapter(ArrayList())
        mAdapter.setOnItemClickListener { _, _, position -> presenter.onItemClick(position) }
        binding.listContainer.recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(createEmptyView())
        // The empty placeholder stays hidden during the first load and is turned on once results
        // arrive in showWashCarList.
        mAdapter.isUseEmpty = false
        // Starts the initial load through the refresh listener.
        binding.listContainer.refreshLayout.autoRefresh()
    }

    override fun setTypeText(text: String?) {
        binding.typeText.text = text
    }

    override fun setTimeText(text: String?) {
        binding.timeText.text = text
    }

    override fun showDateOptions(options: ArrayList<String>) {
        if (optionDialog == null) {
            optionDialog =
                PickerHelper.createOptionsPicker(activityContext, "请选择", object : PickerHelper.OnItemClickListener2 {
                    override fun onItemClick(position: Int) {
                        presenter.onTypeSelected(position)
                    }
                })
            optionDialog?.setPicker(options)
        }
        optionDialog?.show()
    }

    override fun showWashCarList(list: ArrayList<GetWashCarListResponse>?) {
        // From the first result onward, an empty list shows the placeholder.
        mAdapter.isUseEmpty = true
        mAdapter.setList(list)
        // Both refresh and load-more are finished so that no indicator is left running.
        binding.listContainer.refreshLayout.finishRefresh()
        binding.listContainer.refreshLayout.finishLoadMore()
    }

    /**********************************Logic******************************************/

    fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        // Becoming visible triggers a reload; becoming hidden does nothing.
        if (isVisibleToUser) {
            binding.listContainer.refreshLayout.autoRefresh()
        }
    }

    override fun provideView(): WashCarListPresenterImpl {
        // The presenter gets this view's host control and the view itself.
        return WashCarListPresenterImpl(hostControl, this)
    }

    private fun createEmptyView(): View {
        // The recycler view is passed as parent for layout parameters only; attach is false.
        val emptyView =
            LayoutInflater.from(activityContext).inflate(R.layout.ry_none_data, binding.listContainer.recyclerView, false)
        val emptyTextView = emptyView.findViewById<TextView>(R.id.ry_tv_none_data_text)
        emptyTextView?.text = getString(R.string.ry_main_order_none_data_hint)
        return emptyView
    }

    private fun hideKeyboard() {
        val imm =
            (activityContext as Activity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.plateNoInput.windowToken, 0)
    }
}
