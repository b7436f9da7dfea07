/*
 * Wraps one page of detection records; the list may be null, so callers must check it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.util.ArrayList

class FacePageListResponse(
    var records: ArrayList<DetectionRecordInfo>?
) : BaseEntity()
