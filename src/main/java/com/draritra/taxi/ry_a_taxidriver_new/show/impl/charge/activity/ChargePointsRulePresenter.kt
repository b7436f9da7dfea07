/*
 * Shows the rule text for one charging-points adjustment detail. onViewCreated reads the id from
 * the launching intent and immediately requests the rule content. RuleContentCallback passes the
 * returned text to the view. createIntent builds the launch intent with the same key.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetRuleContentOfAdjustDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetRuleContentOfAdjustDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetRuleContentOfAdjustDetailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.ChargePointsRuleActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.QueryMessageView

class ChargePointsRulePresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<QueryMessageView>(control, view), DialogView {

    /**
     * This becomes null if the intent carries no KEY_ID extra.
     */
    private var ruleId: String? = ""

    override fun onViewCreated(savedInstanceState: Bundle?, contentView: View?) {
        super.onViewCreated(savedInstanceState, contentView)
        // The id must be read before requestRuleContent, which copies it into the request.
        ruleId = (activityContext as Activity).intent.getStringExtra(KEY_ID)
        requestRuleContent()
    }

    private fun requestRuleContent() {
        val request = GetRuleContentOfAdjustDetailRequest().apply {
            // With a null id, detailId keeps whatever default the request object has.
            ruleId?.let {
                detailId = it
            }
        }
        GetRuleContentOfAdjustDetailProtocol().request(request, RuleContentCallback())
    }

    inner class RuleContentCallback : LoadingProtocolCallback<BaseJsonResponse<GetRuleContentOfAdjustDetailResponse>>() {
        override fun onSuccess(data: BaseJsonResponse<GetRuleContentOfAdjustDetailResponse>) {
            // A null result or null RuleContent leaves the view unchanged.
            data.result?.let {
                it.RuleContent?.let {
                    view.showQueryMessage(it)
                }
            }
        }
    }

    companion object ChargePointsRuleNavigator {

        private const val KEY_ID = "KEY_ID"

        /**
         * id is non-null here, so an intent built this way always carries an id string.
         */
        fun createIntent(context: Context?, id: String): Intent = Intent(context, ChargePointsRuleActivity::class.java).apply {
            putExtra(KEY_ID, id)
        }
    }
}
