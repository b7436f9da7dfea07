package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 功能：卡券减免相关配置的返回值
 */
class GetItemOfCouponReduceConfigResponse(var DisaccountValueDisplay:String = ""):BaseEntity()
