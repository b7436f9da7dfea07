/*
 * Fills a daily rental-task screen with a progress summary (an order-count bar and an amount bar)
 * and a list of task details. The presenter built in provideView drives the screen by calling
 * showRentTaskProgress and showRentTaskDetails, and the title bar's right icon asks it to open a
 * date picker. initView must run before any data arrives, because it attaches taskAdapter to the
 * RecyclerView and installs the empty view. The empty view stays disabled until the first detail
 * list arrives, so no empty-state layout appears before loading ends.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.RentTaskDetailListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.RentTaskProgressResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityDailyTaskBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter.DailyTaskAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.RentTaskView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.TripCancelView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DailyTaskPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext

class DailyTaskView(control: HostContext, private val binding: RyMainActivityDailyTaskBinding) :
    TitleView<TripCancelView>(control), RentTaskView {
    override fun provideView(): DailyTaskPresenter {
        // Builds the presenter for this view; the date icon set up in initView calls its
        // showDatePicker.
        return DailyTaskPresenter(hostControl, this)
    }

    /**
     * Starts with an empty list; initView attaches it to the RecyclerView and showRentTaskDetails
     * replaces its contents.
     */
    private val taskAdapter: DailyTaskAdapter =
        DailyTaskAdapter(ArrayList())

    override fun showRentTaskProgress(it: RentTaskProgressResponse) {
        binding.ryTvStatDate.text = "统计日期：${it.statDate}"
        binding.ryTvRentAmount.text = it.nominalRentAmount.toString()
        binding.ryTvStatus.text = if (it.thresholdReached) "已完成" else "进行中"
        binding.ryTvOrderPercent.text = it.orderPercent
        // The percent text colour and bar drawable share the same 100 cut-off: 100.0 takes the
        // first colour and 99.5 takes the second.
        binding.ryTvOrderPercent.setTextColor(if (it.getOrderPercentDouble() >= 100) Color.parseColor("#31BE33") else Color.parseColor("#E88133"))
        // toInt truncates, so 99.9 gives progress 99 and the bar is not full until the value
        // reaches 100; ProgressBar clamps anything above its max.
        binding.ryPbOrder.progress = it.getOrderPercentDouble().toInt()
        binding.ryPbOrder.progressDrawable = ContextCompat.getDrawable(
            context,
            if (it.getOrderPercentDouble() >= 100) R.drawable.ry_pb_daily_task_done else R.drawable.ry_pb_daily_task_doing
        )
        // With totalOrderCount 3 and thresholdOrder 10, the label reads 3/10 followed by the unit.
        binding.ryTvOrderCount.text = "${it.totalOrderCount}/${it.thresholdOrder} 单"
        binding.ryTvAmountPercent.text = it.amountPercent
        binding.ryTvAmountPercent.setTextColor(if (it.getAmountPercentDouble() >= 100) Color.parseColor("#31BE33") else Color.parseColor("#E88133"))
        binding.ryPbAmount.progress = it.getAmountPercentDouble().toInt()
        binding.ryPbAmount.progressDrawable = ContextCompat.getDrawable(
            context,
            if (it.getAmountPercentDouble() >= 100) R.drawable.ry_pb_daily_task_done else R.drawable.ry_pb_daily_task_doing
        )
        binding.ryTvAmount.text = "￥${it.totalAmount}/￥${it.thresholdAmount}"
    }

    override fun showRentTaskDetails(data: ArrayList<RentTaskDetailListResponse>) {
        binding.ryTvTotal.text = "共${data.size}单"
        // The empty view is turned on only once a result arrives, so an empty list now shows the
        // no-data layout while the header shows a total of 0.
        taskAdapter.isUseEmpty = true
        taskAdapter.setList(data)
    }

    private fun createEmptyView(): View {
        // Passing the RecyclerView as parent with attachToRoot false gives the layout the right
        // params without adding it to the list.
        val view = LayoutInflater.from(context).inflate(
            R.layout.ry_none_data,
            binding.ryRvTask,
            false
        )
        // The !! throws if the layout lacks this id; the image is hidden so that only the rest of
        // the no-data layout shows.
        val imageView = view.findViewById<ImageView>(R.id.ry_iv_none_data_img)!!
        imageView.visibility = View.GONE
        return view
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        topView.setBackgroundColor(Color.parseColor("#3B7AFF"))
        topView.title = "每日任务"
        topView.setRightIvResource(R.drawable.ry_main_ic_daily_task_date)
        topView.setRightIvListener {
            presenter.showDatePicker()
        }
        binding.ryRvTask.layoutManager = RyLinearLayoutManager(context)
        binding.ryRvTask.adapter = taskAdapter
        taskAdapter.setEmptyView(createEmptyView())
        // Disabled until showRentTaskDetails enables it, so the list shows nothing rather than the
        // empty layout while data is loading.
        taskAdapter.isUseEmpty = false
    }

}
