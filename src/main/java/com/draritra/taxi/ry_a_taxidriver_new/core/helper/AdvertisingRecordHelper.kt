/*
 * Reports ad display events to the server through three protocols. recordAdvertisingView stamps a
 * start time for each configCode and queues view requests, sending them in batches.
 * saveAdvertisingRecord remembers the configCode, and when its save succeeds it stores the
 * returned DetailCode and calls reportAdvertisingFinish with the same jumpResult. The finish
 * report reads detailCode and configCode from shared fields, so a play time is reported only if a
 * view for that configCode was recorded before its save.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.FinishAdvertisingRecordRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.SaveAdvertisingRecordRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ViewAdvertisingRecordRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.SaveAdvertisingRecordResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.FinishAdvertisingRecordProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.SaveAdvertisingRecordProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.ViewAdvertisingRecordProtocol
import com.briroria.draritra.coach.client.lib_net.BaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse
import kotlin.math.ceil

class AdvertisingRecordHelper(private val dataType: Int,
                              private val alertRangeValue: String = "1") {
    private var detailCode = ""
    private var configCode = ""
    /**
     * Start time in epoch milliseconds of the latest view for each configCode; a later view of the
     * same code overwrites it, and entries are never removed.
     */
    private val playStartTimes = HashMap<String, Long>()
    private val pendingViewRequests = ArrayList<ViewAdvertisingRecordRequest>()

    fun reportAdvertisingFinish(jumpResult: Int) {
        // There is nothing to finish until a save succeeds; clearing detailCode below makes a
        // second call do nothing until the next successful save.
        if (detailCode.isEmpty()) return
        val nowTime = System.currentTimeMillis()
        val request = FinishAdvertisingRecordRequest()
        request.DetailCode = detailCode
        detailCode = ""
        // Without a recorded view for configCode, PlayTime is left unset on the request.
        if (playStartTimes.containsKey(configCode)) {
            val startTime = playStartTimes[configCode]
            val playTime = startTime?.let {
                // Elapsed time is rounded up to whole seconds: 2500 ms gives 3, 2000 ms gives 2,
                // and 1 ms gives 1.
                ceil((nowTime - it) / 1000.0).toInt()
            }
            request.PlayTime = playTime!!
        }
        request.JumpResult = jumpResult
        FinishAdvertisingRecordProtocol().request(request, IgnoreResultCallback())
    }

    fun saveAdvertisingRecord(configCode: String, linkUrl: String, jumpResult: Int) {
        this.configCode = configCode
        val request = SaveAdvertisingRecordRequest()
        request.ConfigCode = this.configCode
        request.DataType = dataType
        request.AlertRangeValue = alertRangeValue
        request.LinkUrl = linkUrl
        SaveAdvertisingRecordProtocol().request(request, object :
            ProtocolCallback<BaseJsonResponse<SaveAdvertisingRecordResponse>>() {
            // Clears any earlier detailCode before the base response handling runs, so an old code
            // is not reported for this save.
            override fun onResponse(protocol: BaseProtocol<*>, response: HttpResponse) {
                detailCode = ""
                super.onResponse(protocol, response)
            }

            override fun onSuccess(data: BaseJsonResponse<SaveAdvertisingRecordResponse>) {
                val saveResp = data.result
                saveResp?.let {
                    // Finish is reported right after a successful save, using the jumpResult
                    // passed to this save.
                    detailCode = saveResp.DetailCode
                    reportAdvertisingFinish(jumpResult)
                }
            }

            override fun shouldShowLoading(): Boolean {
                return false
            }
        })
    }

    fun recordAdvertisingView(configCode: String) {
        // A non-empty code queues a view; an empty code only sends whatever is already pending.
        if (configCode.isNotEmpty()) {
            playStartTimes[configCode] = System.currentTimeMillis()
            val request = ViewAdvertisingRecordRequest()
            request.ConfigCode = configCode
            request.DataType = dataType
            request.AlertRangeValue = alertRangeValue
            pendingViewRequests.add(request)
            // Views are held until five are queued, so the fifth call sends all five in one
            // request.
            if (pendingViewRequests.size < 5) {
                return
            }
        }

        if (pendingViewRequests.isEmpty()) return
        // The batch is a copy, so later views go into the emptied list without changing what is
        // sent.
        val batch = ArrayList(pendingViewRequests)
        // Cleared when the batch is sent, whatever the outcome, so a batch is not resent after a
        // failure.
        pendingViewRequests.clear()
        ViewAdvertisingRecordProtocol().request(batch, object :
            ProtocolCallback<BaseJsonResponse<*>>() {
            override fun onSuccess(data: BaseJsonResponse<*>) {
            }

            override fun onRequestEnd() {
                super.onRequestEnd()
            }

            override fun shouldShowLoading(): Boolean {
                return false
            }
        })
    }

    /**
     * Shared callback for reports whose result is not needed: it shows no loading indicator and
     * ignores the success data.
     */
    class IgnoreResultCallback : ProtocolCallback<BaseJsonResponse<*>>() {
        override fun shouldShowLoading(): Boolean {
            return false
        }

        override fun onSuccess(data: BaseJsonResponse<*>) {
        }
    }
}
