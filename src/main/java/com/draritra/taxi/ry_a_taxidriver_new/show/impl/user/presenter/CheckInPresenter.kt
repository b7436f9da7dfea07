/*
 * Shows the driver's check-in groups and lets the driver sign in at a point of the chosen group.
 * loadGroups fetches the effective groups, then the invalid ones, into one list for the view.
 * selectTab loads the points of the chosen group and shows them in a SelectCheckInPointDialog.
 * Confirming a point calls submitSignIn with the group id, the point id and, when known, the car's
 * plate number. A successful sign-in dismisses the dialog and reloads the groups. A failed one
 * dismisses the dialog and, if there is an error message, reloads the groups after the alert's
 * button is pressed.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckInGroupListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckInPointListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckInSignInRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckInGroupListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckInPointListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.info.CheckInInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.CheckInGroupListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.CheckInPointListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.CheckInSignInProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.SelectCheckInPointDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.CheckInActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.CheckInListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.TabView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.presenter.CheckInRecordPresenter
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils

/**
 * 司机签到
 */
class CheckInPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<CheckInListView>(control, view), TabView {
    /**
     * Effective groups come first, then invalid ones, so a tab index from selectTab maps to this
     * order.
     */
    private var groups= arrayListOf<CheckInInfo>()
    /**
     * Holds the latest dialog so the sign-in callbacks can dismiss it; each successful point load
     * creates a new one and replaces this reference.
     */
    private var pointDialog: SelectCheckInPointDialog?=null

    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
        loadGroups()
    }

    override fun selectTab(index: Int) {
        // A tab index that ListUtils.checkPositionRight rejects for groups loads nothing.
        if(ListUtils.checkPositionRight(index,groups)){
            loadPoints(groups[index].groupId)
        }
    }

    override fun openCheckInRecords() {
        // Opens the check-in history screen.
        activityContext.startActivity(CheckInRecordPresenter.createIntent(activityContext))
    }

    private fun loadPoints(groupId:String){
        val request = CheckInPointListRequest()
        request.groupId=groupId
        CheckInPointListProtocol().request(request,object :ProtocolCallback<BaseJsonResponse<ArrayList<CheckInPointListResponse>>>(){
            override fun onSuccess(data: BaseJsonResponse<ArrayList<CheckInPointListResponse>>) {
                // A null result opens no dialog.
                data.result?.let {
                    pointDialog = SelectCheckInPointDialog(activityContext)
                    pointDialog?.showPoints(it,object :SelectCheckInPointDialog.CheckInPointListener{
                        override fun onPointConfirmed(pointListResponse: CheckInPointListResponse) {
                            pointListResponse?.let { submitSignIn(it) }
                        }
                    })
                }
            }
        })
    }

    private fun loadGroups(){
        // Clearing before the request keeps a reload after sign-in from adding the groups twice,
        // and makes a failed load show an empty list.
        groups.clear()
        CheckInGroupListProtocol().request(CheckInGroupListRequest(),object :LoadingProtocolCallback<BaseJsonResponse<CheckInGroupListResponse>>(){
            override fun onSuccess(data: BaseJsonResponse<CheckInGroupListResponse>) {
                data.result?.let {
                    // Either group list may be null and is then skipped.
                    it.effectiveGroups?.let { effective -> groups.addAll(effective) }
                    it.invalidGroups?.let {invalid->groups.addAll(invalid)}
                    view.showCheckInList(groups)
                }
            }

            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                view.showCheckInList(groups)
            }
        })
    }

    private fun submitSignIn(info:CheckInPointListResponse){
        val request = CheckInSignInRequest()
        request.groupId=info.groupId
        request.pointId=info.pointId
        val driverInfo = globalConfig.driverInfo
        // The plate number is set only when driverInfo is not empty for NullPointUtils and its car
        // has a fullPlateNo; otherwise the request goes without one.
        if(!NullPointUtils.isEmpty(driverInfo)){
            driverInfo.carResponse?.fullPlateNo?.let { request.plateNo=it }
        }
        CheckInSignInProtocol().request(request,object :LoadingProtocolCallback<BaseJsonResponse<*>>(){
            override fun onSuccess(data: BaseJsonResponse<*>) {
                pointDialog?.dismiss()
                // Shows the server's detailMessage, then reloads the groups so the list reflects
                // the sign-in.
                ToastUtils.toast(data.detailMessage)
                loadGroups()
            }

            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                pointDialog?.dismiss()
                // The alert appears only for a non-null message, and its button reloads the
                // groups; with a null message the list is not reloaded.
                msg?.let { DialogUtils.showSingleButtonAlert(null,it.errMsg,activityContext,"返回"){_, _ ->loadGroups() }}
            }

            // Returning false turns off the loading indicator for the sign-in request.
            override fun shouldShowLoading(): Boolean {
                return false
            }
        })
    }

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, CheckInActivity::class.java)
        }
    }
}
