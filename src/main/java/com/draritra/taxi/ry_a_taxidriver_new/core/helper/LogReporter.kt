/*
 * Sends a log record to the server without waiting for a result or returning one. reportLog fills
 * an UploadLogRequest from its three arguments and hands it to UploadLogProtocol, whose callback
 * does nothing on success.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.UploadLogRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.UploadLogProtocol

class LogReporter {

    companion object {

        /**
         * Overrides isSilent to return false and leaves onSuccess empty, so the response is not
         * used here; any failure handling is left to ProtocolCallback.
         */
        private class UploadLogCallback : ProtocolCallback<BaseJsonResponse<Any?>>() {
            override fun isSilent(): Boolean {
                return false
            }

            override fun onSuccess(data: BaseJsonResponse<Any?>) {
            }

        }

        @JvmStatic
        fun reportLog(businessType: String, errCode: String, message: String) {
            val uploadLogRequest:UploadLogRequest = UploadLogRequest().apply {
                this.businessType = businessType
                this.errCode = errCode
                this.message = message
            }
            uploadLogRequest.apply {
                UploadLogProtocol().request(this, UploadLogCallback())
            }
        }
    }
}
