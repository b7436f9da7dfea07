/*
 * Wraps a list of Records that defaults to an empty mutable list, so it is never null on
 * construction.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.util.ArrayList

class GetTaxiMessageListResponse(
    var records: ArrayList<Records> = arrayListOf()
) : BaseEntity()
