/*
 * Places a charging order from a scanned QR code and logs each scan outcome to the server.
 * placeChargeOrder sends the QR content with an optional station id. On error it logs the scan as
 * failed with the server message; on success it logs the scan as succeeded and then branches on
 * the returned orderStatus. Status 0 opens the charging screen for the returned order number,
 * status 3 shows an alert about an unpaid order whose button opens that order's details, and any
 * other status does nothing beyond the log.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper

import android.content.Context
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.PlaceChargeOrderIndividualRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.PlaceChargeOrderIndividualResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.SaveAppScanLogRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.PlaceChargeOrderIndividualProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.SaveAppScanLogProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeOrderDetailsPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargePresenter

/**
 * 扫描充电二维码帮助
 */
class ChargeScanHelper(private val context: Context) {
    /**
     * Sends one scan log record; the defaults describe a successful scan with no error text, and
     * the result is ignored through ScanLogCallback.
     */
    private fun saveScanLog(content: String, scanResult: Boolean = true, errorMsg: String = "") {
        var request = SaveAppScanLogRequest()
        request.contentType = 2
        request.content = content
        request.scanResult = scanResult
        request.errorMsg = errorMsg
        SaveAppScanLogProtocol().request(request, ScanLogCallback())
    }

    fun placeChargeOrder(QRCodeContent: String, stationId: String? = "") {
        val request = PlaceChargeOrderIndividualRequest()
        request.QRCodeContent = QRCodeContent
        // A null stationId leaves StationId unset, while the default empty string is assigned as
        // it is.
        stationId?.let {
            request.StationId = it
        }
        PlaceChargeOrderIndividualProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<PlaceChargeOrderIndividualResponse>>() {
            override fun onError(msg: ErrorMsg) {
                // The base error handling runs first, then the failure is logged with the server's
                // message.
                super.onError(msg)
                val errMsg = msg.errMsg
                saveScanLog(QRCodeContent, false, errMsg)
            }

            override fun onSuccess(data: BaseJsonResponse<PlaceChargeOrderIndividualResponse>) {
                // The scan is logged as successful as soon as the order request succeeds, whatever
                // the orderStatus.
                saveScanLog(QRCodeContent)
                if (data.result.orderStatus == 0) {
                    context.startActivity(ChargePresenter.createIntent(context, data.result.sysOrderNo))
                } else if (data.result.orderStatus == 3) {
                    DialogUtils.showSingleButtonAlert("提示", "您有一笔未支付的充电订单，请先交纳订单费用后再扫码充电。", context, "查看未支付订单") { dialog, which ->
                        context.startActivity(ChargeOrderDetailsPresenter.FACTORY.createIntent(context, data.result.sysOrderNo))
                    }
                }
            }
        })
    }

    /**
     * Callback for scan logs: it shows no loading indicator and ignores the result.
     */
    class ScanLogCallback : ProtocolCallback<BaseJsonResponse<*>>() {
        override fun onSuccess(data: BaseJsonResponse<*>) {
        }

        override fun shouldShowLoading(): Boolean {
            return false
        }
    }
}
