/*
 * Pairs a nullable list of bill date summaries with a preformatted total amount text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.util.ArrayList

class OnlineCarSharingDetailListResponse(
    var list: ArrayList<OnlineCarBillDateSummaries>? = null,
    var sumAmountText: String = ""
) : BaseEntity()
