/*
 * Serves the substitute-shift entry screen: it shows a count and opens the publish and response
 * lists. Each onResume requests the respond list with status 1 and gives the number of returned
 * items to the view's setCount, so the count refreshes whenever the screen comes back to the
 * foreground. The two open methods only start activities built by other presenters' createIntent
 * helpers, and this presenter holds no state.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request.PublishListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.response.RequirementListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute.RespondListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.SubstituteShiftMainActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.CountView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.ListLoadView
import app.mvp.view.HostContext

class SubstituteShiftMainPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<CountView>(control, view), ListLoadView {

    companion object {
        fun createIntent(context: Context?): Intent {
            return Intent(context, SubstituteShiftMainActivity::class.java)
        }
    }

    private fun loadPublishCount() {
        val request = PublishListRequest()
        // The count covers only the entries the server returns for status 1.
        request.status = 1
        val protocol = RespondListProtocol()
        protocol.request(request, object : ProtocolCallback<BaseJsonResponse<ArrayList<RequirementListResponse>>>() {
            override fun onSuccess(data: BaseJsonResponse<ArrayList<RequirementListResponse>>) {
                // The count is the size of the returned list, so three returned requirements show
                // 3.
                view.setCount(data.result.size)
            }
        })
    }


    /**
     * The publish list is launched through CornerNumberPresenter's intent rather than through one
     * built by this class.
     */
    override fun openPublishList() {
        context.startActivity(CornerNumberPresenter.createIntent(context))
    }

    override fun openResponseList() {
        context.startActivity(ResponseListPresenter.createIntent(context))
    }


    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)

    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume updates the count after returning from either list screen.
        loadPublishCount()
    }

}
