package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 签名成功: carries the URL of the uploaded signature image to the evaluation page.
 */
class SigningSuccessEvent(var url: String = "") : BaseEntity()
