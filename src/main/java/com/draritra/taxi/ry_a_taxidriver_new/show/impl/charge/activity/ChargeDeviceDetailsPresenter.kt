/*
 * Loads one charging station's connectors and lets the screen switch between connector types with
 * tabs. onViewCreated reads the station id from the launching intent and then fires a single
 * detail request. StationDetailCallback fills four shared lists: all, super, fast and slow. It
 * also pushes a count for each tab, and selectConnectorTab later picks one of those lists by tab
 * position. The companion's createIntent writes the same extra keys that onViewCreated reads.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryStationsDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ConnectorInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationsDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.QueryStationsDetailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.ChargeDeviceDetailsActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeCountView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ConnectorView

class ChargeDeviceDetailsPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<ConnectorView>(control, view), ChargeCountView {

    /**
     * Starts as an empty string but is overwritten in onViewCreated by getStringExtra, which
     * returns null when the intent has no such extra.
     */
    private var stationId: String? = ""
    /**
     * Tab 0's list, holding the super, fast and slow connectors concatenated in that order.
     */
    private var allConnectors = ArrayList<ConnectorInfo>()
    private var superConnectors = ArrayList<ConnectorInfo>()
    private var fastConnectors = ArrayList<ConnectorInfo>()
    private var slowConnectors = ArrayList<ConnectorInfo>()

    override fun onViewCreated(savedInstanceState: Bundle?, contentView: View?) {
        super.onViewCreated(savedInstanceState, contentView)
        (activityContext as Activity).intent.apply {
            stationId = getStringExtra(KEY_STATION_ID)
            // The type extra is read here, but its value is not kept.
            getIntExtra(KEY_TYPE, -1)
        }
        // This must run after the id is read, because requestStationDetail dereferences stationId.
        requestStationDetail()
    }

    private fun requestStationDetail() {
        val request = QueryStationsDetailRequest().apply {
            // The non-null assertion throws NullPointerException if the intent was launched
            // without a station id.
            stationId = this@ChargeDeviceDetailsPresenter.stationId!!
        }
        QueryStationsDetailProtocol().request(request, StationDetailCallback())
    }

    /**
     * Positions 0 to 3 map to all, super, fast and slow. Any other position only updates the
     * selection and leaves the shown list unchanged.
     */
    override fun selectConnectorTab(position: Int) {
        view.selectConnector(position)
        when(position) {
            0 -> view.showConnectors(allConnectors)
            1 -> view.showConnectors(superConnectors)
            2 -> view.showConnectors(fastConnectors)
            3 -> view.showConnectors(slowConnectors)
        }
    }

    inner class StationDetailCallback : LoadingProtocolCallback<BaseJsonResponse<QueryStationsDetailResponse>>() {
        override fun onSuccess(data: BaseJsonResponse<QueryStationsDetailResponse>) {
            // A null result leaves the lists, the shown connectors and the tab counts untouched.
            data.result?.let {result ->
                allConnectors.addAll(result.superConnectorinfos)
                allConnectors.addAll(result.fastConnectorinfos)
                allConnectors.addAll(result.slowConnectorinfos)
                superConnectors.addAll(result.superConnectorinfos)
                fastConnectors.addAll(result.fastConnectorinfos)
                slowConnectors.addAll(result.slowConnectorinfos)
                view.showConnectors(allConnectors)
                // Tab 0 shows the sum of the three server totals, not a list size. For example,
                // totals of 2, 5 and 3 give 10.
                view.setConnectorCount(0, result.superTotal + result.fastTotal + result.slowTotal )
                view.setConnectorCount(1, result.superTotal)
                view.setConnectorCount(2, result.fastTotal)
                view.setConnectorCount(3, result.slowTotal)
            }
        }
    }

    companion object ChargeDeviceDetailsNavigator {

        private const val KEY_STATION_ID = "KEY_STATION_ID"
        private const val KEY_TYPE = "KEY_TYPE"

        /**
         * The extras use the keys read in onViewCreated, so a null stationId here leads to the
         * assertion failure in requestStationDetail.
         */
        fun createIntent(context: Context?, stationId: String?, type: Int): Intent = Intent(context, ChargeDeviceDetailsActivity::class.java).apply {
            putExtra(KEY_STATION_ID, stationId)
            putExtra(KEY_TYPE, type)
        }
    }
}
