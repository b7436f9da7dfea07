/**
 * Stand-in for AAChartCore-Kotlin (not served): the chart model, its series and the chart view. The
 * view keeps the options (and so the series and categories) it is given; it draws no chart.
 */
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStyle
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip

/** Kinds of chart. */
enum class AAChartType {
    /**
     * Only these kinds are offered; the library also has others, such as Scatter, Bubble and
     * Funnel.
     */
    Line, Spline, Area, Areaspline, Column, Bar, Pie
}

/** Text alignment. */
enum class AAChartAlignType {
    Left, Center, Right
}

/** A series' shadow. */
class AAShadow {
    var color: String? = null
    var opacity: Float? = null
    var offsetY: Int? = null
    var width: Int? = null

    fun color(prop: String): AAShadow { color = prop; return this }
    fun opacity(prop: Float): AAShadow { opacity = prop; return this }
    fun offsetY(prop: Int): AAShadow { offsetY = prop; return this }
    fun width(prop: Int): AAShadow { width = prop; return this }
}

/** One data series. */
class AASeriesElement {
    var name: String? = null
    var color: Any? = null
    var fillColor: Any? = null
    var shadow: AAShadow? = null
    var data: Array<out Any?>? = null

    fun name(prop: String): AASeriesElement { name = prop; return this }
    fun color(prop: Any): AASeriesElement { color = prop; return this }
    fun fillColor(prop: Any): AASeriesElement { fillColor = prop; return this }
    fun shadow(prop: AAShadow): AASeriesElement { shadow = prop; return this }
    fun data(prop: Array<out Any?>): AASeriesElement { data = prop; return this }
}

/** The simple chart description. */
class AAChartModel {
    var title: String? = null
    var subtitle: String? = null
    var subtitleStyle: AAStyle? = null
    var subtitleAlign: AAChartAlignType? = null
    var chartType: AAChartType = AAChartType.Line
    var yAxisTitle: String? = null
    var markerRadius: Number? = null
    var categories: Array<String>? = null
    var dataLabelsEnabled: Boolean = false
    var legendEnabled: Boolean = true
    var scrollablePlotArea: AAScrollablePlotArea? = null
    var series: Array<AASeriesElement> = emptyArray()

    fun title(prop: String): AAChartModel { title = prop; return this }
    fun subtitle(prop: String): AAChartModel { subtitle = prop; return this }
    fun subtitleStyle(prop: AAStyle): AAChartModel { subtitleStyle = prop; return this }
    fun subtitleAlign(prop: AAChartAlignType): AAChartModel { subtitleAlign = prop; return this }
    fun chartType(prop: AAChartType): AAChartModel { chartType = prop; return this }
    fun yAxisTitle(prop: String): AAChartModel { yAxisTitle = prop; return this }
    fun markerRadius(prop: Number): AAChartModel { markerRadius = prop; return this }
    fun categories(prop: Array<String>): AAChartModel { categories = prop; return this }
    fun dataLabelsEnabled(prop: Boolean): AAChartModel { dataLabelsEnabled = prop; return this }
    fun legendEnabled(prop: Boolean): AAChartModel { legendEnabled = prop; return this }
    fun scrollablePlotArea(prop: AAScrollablePlotArea): AAChartModel { scrollablePlotArea = prop; return this }
    fun series(prop: Array<AASeriesElement>): AAChartModel { series = prop; return this }
}

/** The full chart options: the model plus a tooltip. */
class AAOptions(val model: AAChartModel) {
    /**
     * The options hold the model object itself, so later changes to the model show through them;
     * the library builds a separate options tree (title, axes, series) from the model.
     */
    var tooltip: AATooltip? = null

    fun tooltip(prop: AATooltip): AAOptions { tooltip = prop; return this }
}

/** Turns the model into options. */
fun AAChartModel.aa_toAAOptions(): AAOptions = AAOptions(this)

/** The chart view; it keeps the last options drawn. */
class AAChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var options: AAOptions? = null
        private set

    fun aa_drawChartWithChartOptions(chartOptions: AAOptions) {
        options = chartOptions
        invalidate()
    }
}
