/*
 * Shows one substitute-shift requirement and lets the driver respond to it, cancel it, edit it or
 * phone the publisher or responder. onViewCreated reads the id and publish flag from the launching
 * intent, and each onResume fetches the details, caches them in requirement and passes them to the
 * view. Cancel and respond each open a two-button alert, and the chosen button decides whether a
 * request with the cached requirement's id is sent, after which the details are reloaded. Calling
 * and editing also work from the cached requirement, so they depend on a load having succeeded
 * first.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request.RequirementDetailsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request.ResponseRequirementRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.response.RequirementListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute.CancelRequirementProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute.RequirementDetailsProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute.ResponseRequirementProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.RequirementDetailsActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.RequirementDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.SubstituteDialogView
import app.mvp.view.HostContext
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils

class RequirementDetailPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<RequirementDetailView>(control, view), SubstituteDialogView {

    companion object {
        /**
         * The extra keys must match the ones onViewCreated reads. isPublish is passed back to the
         * view together with each loaded result.
         */
        fun createIntent(context: Context?, id: String, isPublish: Boolean): Intent {
            val intent = Intent(context, RequirementDetailsActivity::class.java)
            intent.putExtra("KEY_ID", id)
            intent.putExtra("KEY_IS_PUBLISH", isPublish)
            return intent
        }
    }

    //需求id
    private var requirementId: String? = ""

    /**
     * Set from the intent in onViewCreated, and false when the extra is absent.
     */
    private var isPublish = false

    //详情请求结果
    private var requirement: RequirementListResponse? = null

    /**
     * Uses requirementId exactly as read from the intent, so it is null if the launching intent
     * had no KEY_ID extra.
     */
    private fun loadDetails() {
        val request = RequirementDetailsRequest()
        request.requirementId = requirementId
        RequirementDetailsProtocol().request(request, RequirementLoadCallback())
    }

    /**
     * Only a non-null result replaces the cache and redraws the view, so a null result keeps the
     * previous requirement and screen.
     */
    internal inner class RequirementLoadCallback : LoadingProtocolCallback<BaseJsonResponse<RequirementListResponse?>>() {
        override fun onSuccess(data: BaseJsonResponse<RequirementListResponse?>) {
            val result = data.result
            if (result != null) {
                requirement = result
                view.showRequirement(result, isPublish)
            }
        }
    }


    private fun onCancelConfirmed(dialog: Any?, which: Int) {
        // Only button index 0 sends the cancel request, and any other index closes the alert
        // without effect.
        if (which == 0) {
            val request = ResponseRequirementRequest()
            // Before the first successful load, requirement is null and the request is sent
            // without an id.
            requirement?.let { request.requirementId = it.id }
            CancelRequirementProtocol().request(request, object : LoadingProtocolCallback<BaseJsonResponse<*>>() {
                override fun onSuccess(data: BaseJsonResponse<*>) {
                    ToastUtils.toast(data.detailMessage)
                    // Reloading after the toast lets the view show the requirement's state after
                    // the cancel.
                    loadDetails()

                }

            })
        }
    }

    private fun onRespondConfirmed(dialog: Any?, which: Int) {
        // Follows the same flow as cancelling: button index 0 only, the id comes from the cache,
        // and a success toasts the server message and reloads.
        if (which == 0) {
            val request = ResponseRequirementRequest()
            requirement?.let { request.requirementId = it.id }
            ResponseRequirementProtocol().request(request, object : LoadingProtocolCallback<BaseJsonResponse<*>>() {
                override fun onSuccess(data: BaseJsonResponse<*>) {
                    ToastUtils.toast(data.detailMessage)
                    loadDetails()
                }
            })
        }
    }

    override fun callPublisher() {
        requirement?.let { DensityUtils.dialPhone(context, it.contactPhone) }
    }

    override fun callResponder() {
        // Dials only when the loaded requirement has a respond record, and otherwise does nothing.
        requirement?.reliefRequirementRespond?.let { DensityUtils.dialPhone(context, it.driverMobile) }
    }

    override fun respond() {
        DialogUtils.showTwoButtonAlert("确定响应此替班需求？", "响应后请联系主班司机，按约定时间地点交接", "返回", null, context) { dialog, which ->
            onRespondConfirmed(dialog, which)
        }
    }

    override fun editRequirement() {
        // Passes the cached requirement, which is still null if no load has succeeded yet.
        val intent = PublishRequirementPresenter.createIntent(context, requirement)
        context.startActivity(intent)
    }

    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
        // The cast requires the host context to be an Activity, and any other context throws
        // ClassCastException.
        val intent = (context as Activity).intent
        requirementId = intent.getStringExtra("KEY_ID")
        isPublish = intent.getBooleanExtra("KEY_IS_PUBLISH", false)
    }

    override fun onResume() {
        super.onResume()
        // Because loading happens in onResume, the details are fetched again after returning from
        // the edit screen or from a phone call.
        loadDetails()
    }


    override fun cancelRequirement() {
        DialogUtils.showTwoButtonAlert("确定要取消需求吗？", null, "返回", null, context) { dialog, which -> onCancelConfirmed(dialog, which) }
    }
}
