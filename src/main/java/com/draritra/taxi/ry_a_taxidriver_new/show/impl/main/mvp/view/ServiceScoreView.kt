/*
 * Shows the service score page: the month and day scores, each with an up or down arrow and a
 * colored change sentence, plus a link to the score rules, a link to the details page and an
 * area-spline chart of daily scores. Taps on the date, rules and details labels go to
 * ServiceScorePresenter. The presenter calls back with the statistics, the month text and the
 * chart data. showScoreStatistics and showScoreChart are independent, and each redraws its own
 * part from a single response.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAlignType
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
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.GetScoreChartResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.GetScoreStatisticsResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityServiceScoreBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.ServiceScorePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.PageActionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.ScoreView
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * 服务分实现
 */
class ServiceScoreView(
    control: HostContext,
    private val binding: RyMainActivityServiceScoreBinding
) : TitleView<PageActionView>(control), ScoreView {

    /**
     * super.initView runs first so that topView exists. The three labels only forward taps, and
     * the presenter decides where each one leads.
     */
    override fun initView(root: View?) {
        super.initView(root)
        topView.title = "服务分"
        binding.ryTvDate.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.showDatePicker()
            }
        })
        binding.ryTvScoreRules.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.openScoreRules()
            }
        })
        binding.ryTvDetails.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.openScoreDetails()
            }
        })
    }

    override fun provideView() = ServiceScorePresenter(hostControl, this)

    override fun showScoreStatistics(response: GetScoreStatisticsResponse) {
        // The rules label is hidden when ruleUrl is empty, so it can only be tapped when there is
        // a URL to open.
        binding.ryTvScoreRules.visibility = if (response.ruleUrl.isNotEmpty()) View.VISIBLE else View.GONE
        binding.ryTvMonthScore.text = response.monthScore
        // A difference of zero counts as a rise. Negative values are negated so the sentence shows
        // a positive number after 下降; for example, -4 gives 比上月下降4分.
        binding.ryTvMonthScoreDifference.text = if (response.monthScoreDifference >= 0) {
            "比上月提升${response.monthScoreDifference}分"
        } else {
            "比上月下降${-response.monthScoreDifference}分"
        }
        binding.ryTvDayScore.text = response.dayScore
        binding.ryTvDayScoreDifference.text = if (response.dayScoreDifference >= 0) {
            "比昨天提升${response.dayScoreDifference}分"
        } else {
            "比昨天下降${-response.dayScoreDifference}分"
        }
        // The arrow follows the same sign rule as the sentence. setBounds with the drawable's
        // minimum size is needed because setCompoundDrawables uses the bounds already set on the
        // drawable, and an unbounded drawable would not show.
        val monthDrawable = activityContext.resources.getDrawable(
            if (response.monthScoreDifference >= 0) {
                R.drawable.ry_main_ic_rise
            } else R.drawable.ry_main_ic_decline
        ).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        binding.ryTvMonthScore.setCompoundDrawables(null, null, monthDrawable, null)
        val todayDrawable = activityContext.resources.getDrawable(
            if (response.dayScoreDifference < 0) {
                R.drawable.ry_main_ic_decline
            } else R.drawable.ry_main_ic_rise
        ).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        binding.ryTvDayScore.setCompoundDrawables(null, null, todayDrawable, null)
        // Two color spans are used: riseColor for a zero or positive change and dropColor for a
        // negative one.
        val riseColor = ForegroundColorSpan(Color.parseColor("#E23D2A"))
        val dropColor = ForegroundColorSpan(Color.parseColor("#5ED24D"))
        val monthHint = SpannableString(binding.ryTvMonthScoreDifference.text)
        // The span starts at index 5, just after the five-character prefix such as 比上月提升, and its
        // exclusive end is length minus 1, which leaves the trailing 分 uncolored. For a difference
        // of 12, the text 比上月提升12分 has length 8, so indices 5 and 6, holding 12, are colored.
        monthHint.setSpan(if (response.monthScoreDifference >= 0) riseColor else dropColor, 5, binding.ryTvMonthScoreDifference.text.length-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.ryTvMonthScoreDifference.text = monthHint
        // The day sentence gets the same coloring, since its prefix 比昨天提升 or 比昨天下降 is also five
        // characters long.
        val dayHint = SpannableString(binding.ryTvDayScoreDifference.text)
        dayHint.setSpan(if (response.dayScoreDifference < 0) dropColor else riseColor, 5, binding.ryTvDayScoreDifference.text.length-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.ryTvDayScoreDifference.text = dayHint
    }

    override fun showMonth(text: String?) {
        binding.ryTvDate.text = text
    }

    /**
     * Builds parallel category and value arrays from lineChart in order, then redraws the chart.
     * The chart's subtitle shows monthScore, aligned left.
     */
    override fun showScoreChart(response: GetScoreChartResponse) {
        val itemList = arrayListOf<String>()
        val valueList = arrayListOf<Double>()
        response.lineChart.forEach {
            itemList.add(it.day)
            valueList.add(it.score)
        }
        // The plot area's minimum width is 30 per point, so 30 days give 900 and a long month
        // scrolls instead of compressing. scrollPositionX gets the same product, and an empty
        // lineChart gives 0. The tooltip is set after conversion to options and shows the value
        // followed by 分, without a header.
        binding.ryChartView.aa_drawChartWithChartOptions(
            AAChartModel()
                .subtitle("月服务分：${response.monthScore}")
                .subtitleStyle(AAStyle().color("#333333").fontSize(16))
                .subtitleAlign(AAChartAlignType.Left)
                .chartType(AAChartType.Areaspline)
                .yAxisTitle("")
                .markerRadius(0)
                .categories(itemList.toTypedArray())
                .dataLabelsEnabled(false)
                .legendEnabled(false)
                .scrollablePlotArea(
                    AAScrollablePlotArea()
                        .minWidth(response.lineChart.size * 30)
                        .scrollPositionX(response.lineChart.size * 30)
                )
                .series(
                    arrayOf(
                        AASeriesElement()
                            .name("分")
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
                        .pointFormat("{point.y}分")
                        .headerFormat("")
                        .backgroundColor("#FE5050")
                        .style(AAStyle().color("#FFFFFF"))
                )
        )
    }
}
