/*
 * Holds one company's id, name and code from a response; each defaults to an empty string.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class GetCompanyListResponse(
    var companyId: String = "",
    var companyName: String = "",
    var companyCode: String = "",
) : BaseEntity()
