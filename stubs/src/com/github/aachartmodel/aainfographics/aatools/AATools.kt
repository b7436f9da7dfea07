/** Stand-in for AAChartCore-Kotlin (not served): gradient colours. */
package com.github.aachartmodel.aainfographics.aatools

/** Which way a gradient runs. */
enum class AALinearGradientDirection {
    ToTop, ToBottom, ToLeft, ToRight
}

/** Builds gradient fills as plain maps (direction, start and end colours). */
object AAGradientColor {
    fun linearGradient(direction: AALinearGradientDirection, startColor: String, endColor: String): Map<String, Any> =
        mapOf("direction" to direction, "stops" to listOf(startColor, endColor))
}
