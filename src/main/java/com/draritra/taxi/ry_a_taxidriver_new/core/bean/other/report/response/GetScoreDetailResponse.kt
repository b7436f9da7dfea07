/*
 * Wraps nullable ScoreDetail records with no default, so readers must handle null.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response

import androidx.annotation.Keep
import com.briroria.draritra.lib_common.base.bean.BaseEntity

@Keep
class GetScoreDetailResponse(
    var records: ArrayList<ScoreDetail>?
) : BaseEntity()
