/*
 * Shows a driver's online-time statistics page: a title bar, a time-range label, a month label,
 * counts of days reaching two hour thresholds, a total value and an area-spline chart of hours per
 * day. Taps on the range and month labels go to OnlineTimePresenter, which is created through
 * provideView. The presenter calls back into the show methods to fill the labels and redraw the
 * chart. Every show method writes straight into the view binding, so each one relies on initView
 * having run on the bound layout.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view

import android.view.View
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.AAShadow
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStyle
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.OnlineDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityOnlineTimeBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.OnlineTimePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.OnlineStatisticsView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.OrderSettingView
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * 在线时长统计实现
 */
class OnlineTimeView(
    control: HostContext,
    private val binding: RyMainActivityOnlineTimeBinding
) : TitleView<OrderSettingView>(control), OnlineStatisticsView {

    /**
     * super.initView runs first so that topView exists before its title is set. The two labels
     * only forward taps; the presenter decides which picker opens and what it loads.
     */
    override fun initView(root: View?) {
        super.initView(root)
        topView.title = "在线时长统计"
        binding.ryTvTimeRange.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.showRangePicker()
            }
        })
        binding.ryTvDate.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.showMonthPicker()
            }
        })
    }

    /**
     * Gives the base view its presenter, built with the same host context and with this view as
     * its callback target.
     */
    override fun provideView() = OnlineTimePresenter(hostControl, this)

    /**
     * Splits the list into two parallel arrays in list order: days become x-axis categories and
     * effectiveHour becomes the y values. Index i of each array therefore refers to the same
     * entry. Each call redraws the whole chart rather than appending to it.
     */
    override fun showOnlineDetails(list: ArrayList<OnlineDetailResponse>) {
        val itemList = arrayListOf<String>()
        val valueList = arrayListOf<Double>()
        list.forEach {
            itemList.add(it.day)
            valueList.add(it.effectiveHour)
        }
        // The plot area gets a minimum width of 30 per entry, so 31 entries give 930 and a long
        // month scrolls sideways instead of squeezing. scrollPositionX receives the same product.
        // An empty list yields width 0 and an empty series. The model is converted to options
        // before the tooltip is set. The tooltip shows only the point value followed by 小时, with
        // no header.
        binding.ryChartView.aa_drawChartWithChartOptions(
            AAChartModel()
                .title("月度在线时长统计")
                .chartType(AAChartType.Areaspline)
                .yAxisTitle("")
                .markerRadius(0)
                .categories(itemList.toTypedArray())
                .dataLabelsEnabled(false)
                .legendEnabled(false)
                .scrollablePlotArea(
                    AAScrollablePlotArea()
                        .minWidth(itemList.size * 30)
                        .scrollPositionX(itemList.size * 30)
                )
                .series(
                    arrayOf(
                        AASeriesElement()
                            .name("时长")
                            .color("#FE5050")
                            .fillColor(
                                AAGradientColor.linearGradient(
                                    AALinearGradientDirection.ToBottom,
                                    "#FE5050",
                                    "#FFFFFFBB"
                                )
                            )
                            .shadow(
                                AAShadow()
                                    .color("#00000018")
                                    .opacity(0.1f)
                                    .offsetY(10)
                                    .width(10)
                            )
                            .data(valueList.toTypedArray())
                    )
                ).aa_toAAOptions().tooltip(
                    AATooltip()
                        .pointFormat("{point.y}小时")
                        .headerFormat("")
                        .backgroundColor("#FE5050")
                        .style(AAStyle().color("#FFFFFF"))
                )
        )
    }

    override fun showTimeRange(timeRange: String) {
        binding.ryTvTimeRange.text = timeRange
    }

    override fun showHourDays(threeDays: Int, sixDays: Int) {
        // Both counts go through format string resources, so the wording and the position of the
        // number are defined in those resources.
        binding.ryTvThreeHourDays.text = getFormattedString(R.string.ry_main_3_hour_days, threeDays)
        binding.ryTvSixHourDays.text = getFormattedString(R.string.ry_main_6_hour_days, sixDays)
    }

    override fun showDistance(distance: Double) {
        // Double.toString is used directly, with no rounding or unit, so 12.5 shows as 12.5 and a
        // whole 10 shows as 10.0.
        binding.ryTvTotal.text = distance.toString()
    }

    override fun showMonth(message: String?) {
        // A null message is passed to the TextView unchanged.
        binding.ryTvDate.text = message
    }
}
