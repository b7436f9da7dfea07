package com.draritra.taxi.ry_a_taxidriver_new.core.helper

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetTopMarketingConfigsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.MarketingConfigLogRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.MarketingConfigLogProtocol

class MarketingConfigLogHelper {
    /**
     * chickStatus defaults to 0 when omitted. It is sent unchanged together with the config's
     * client range text, range value and config code.
     */
    fun logMarketingConfig(
        data: GetTopMarketingConfigsResponse,
        chickStatus: Int = 0
    ) {
        val request = MarketingConfigLogRequest().apply {
            this.chickStatus = chickStatus
            clientRangeText = data.ClientRangeText
            clientRangeValue = data.ClientRangeValue
            configCode = data.ConfigCode
        }
        MarketingConfigLogProtocol().request(request, MarketingConfigLogCallback())
    }

    /**
     * Non-silent callback whose onSuccess is empty, so the caller never sees the reply and the
     * call is fire-and-forget.
     */
    private class MarketingConfigLogCallback : ProtocolCallback<BaseJsonResponse<*>>() {
        override fun isSilent(): Boolean = false

        override fun onSuccess(data: BaseJsonResponse<*>) {
        }
    }

}
