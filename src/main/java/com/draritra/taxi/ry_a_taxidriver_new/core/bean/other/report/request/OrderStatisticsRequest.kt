/*
 * Request built with no constructor arguments: callers assign the day range, and both version
 * fields stay null unless set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class OrderStatisticsRequest : BaseJsonRequest() {
    var appVersion: String? = null
    var deviceVersion: String? = null
    var startDay: String = "" //开始查询时间
    var endDay: String = ""//结束查询时间
}
