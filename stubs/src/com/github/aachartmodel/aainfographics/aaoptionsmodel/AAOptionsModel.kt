/** Stand-in for AAChartCore-Kotlin (not served): option pieces (text style, tooltip, scrolling plot area). */
package com.github.aachartmodel.aainfographics.aaoptionsmodel

/** A text style. */
class AAStyle {
    var color: String? = null
    var fontSize: Int? = null

    fun color(prop: String): AAStyle { color = prop; return this }
    fun fontSize(prop: Int): AAStyle { fontSize = prop; return this }
}

/** The tooltip of a point. */
class AATooltip {
    var pointFormat: String? = null
    var headerFormat: String? = null
    var backgroundColor: String? = null
    var style: AAStyle? = null

    fun pointFormat(prop: String): AATooltip { pointFormat = prop; return this }
    fun headerFormat(prop: String): AATooltip { headerFormat = prop; return this }
    fun backgroundColor(prop: String): AATooltip { backgroundColor = prop; return this }
    fun style(prop: AAStyle): AATooltip { style = prop; return this }
}

/** A plot wider than the view, scrolled to a position. */
class AAScrollablePlotArea {
    var minWidth: Int? = null
    var scrollPositionX: Int? = null

    fun minWidth(prop: Int): AAScrollablePlotArea { minWidth = prop; return this }
    fun scrollPositionX(prop: Int): AAScrollablePlotArea { scrollPositionX = prop; return this }
}
