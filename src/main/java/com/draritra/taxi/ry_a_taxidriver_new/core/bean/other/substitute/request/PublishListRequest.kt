/*
 * List filter: relief start and end dates, both empty by default, and a status defaulting to 1.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class PublishListRequest(
    var reliefStartDate: String = "",
    var reliefEndDate: String = "",
    var status: Int = 1,
): BaseJsonRequest()
