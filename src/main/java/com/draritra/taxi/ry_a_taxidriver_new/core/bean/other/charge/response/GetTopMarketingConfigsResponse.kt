package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

/**
 * @Description : {GetTopMarketingConfigs}
 * @Note: {返回值处理}
 */
class GetTopMarketingConfigsResponse : GetTopAdvertisingResponse(){
}
