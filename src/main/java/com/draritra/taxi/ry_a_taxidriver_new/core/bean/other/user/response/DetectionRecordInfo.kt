/*
 * One detection record: commit time, scenario result as both an Int code and text, and pattern
 * text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class DetectionRecordInfo: BaseEntity() {
    var commitTime: String = "" // 交易时间
    var scenarioTypeResult: Int = 0 // 场景判定结果
    var scenarioTypeResultString: String = "" // 场景判定结果
    var identifyPatternsString: String = "" // 关联识别模式
}
