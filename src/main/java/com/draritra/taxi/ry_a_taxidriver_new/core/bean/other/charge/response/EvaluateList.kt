package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * One of the most frequent evaluation tags of a station (QueryStationsDetail's mostEvaluateList).
 */
class EvaluateList(
    var tagContent: String? = ""
) : BaseEntity()
