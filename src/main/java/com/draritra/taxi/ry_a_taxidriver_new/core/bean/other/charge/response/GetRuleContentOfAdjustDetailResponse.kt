package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * @Description : {GetRuleContentOfAdjustDetail}
 * @Note: {返回值处理}
 */
class GetRuleContentOfAdjustDetailResponse(var RuleContent:String? = ""):BaseEntity()
