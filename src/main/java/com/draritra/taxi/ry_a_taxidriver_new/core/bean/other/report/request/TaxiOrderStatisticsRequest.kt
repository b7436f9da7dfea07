/*
 * Request with only a certificate field, empty by default but allowed to be null.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class TaxiOrderStatisticsRequest : BaseJsonRequest() {
    var driverCertificate:String? = ""
}
