/*
 * One score change record: signed points (positive adds, negative deducts), record time text and
 * project name.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response

import androidx.annotation.Keep
import com.briroria.draritra.lib_common.base.bean.BaseEntity

@Keep
class ScoreDetail : BaseEntity() {
    // 加减分 正为加 负为减
    var score: Int = 0
    // 记录时间
    var recordTime: String = ""
    // 项目名称
    var projectName: String = ""
}
