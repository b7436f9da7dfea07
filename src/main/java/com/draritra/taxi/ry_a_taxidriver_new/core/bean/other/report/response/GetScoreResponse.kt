/*
 * Carries only a month's score as text, defaulting to an empty string.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response

import androidx.annotation.Keep
import com.briroria.draritra.lib_common.base.bean.BaseEntity

@Keep
class GetScoreResponse(
    // 月份积分
    var monthScore: String = ""
) : BaseEntity()
