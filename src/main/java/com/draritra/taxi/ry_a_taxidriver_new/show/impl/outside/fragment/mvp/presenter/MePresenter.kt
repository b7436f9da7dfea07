/*
 * Drives the me screen. When the view is created it shows the current user, but only if someone is
 * logged in. Each MeActions method starts one activity. The agreement page takes its URL from a
 * serialized response kept in preferences, while customer service is a fixed path under the
 * configured base URL.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.presenter

import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.AgreementListMsgResponse
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.PersonalInfoPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.OutsideMeFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.contract.MeActions
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.contract.MeView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.AboutUsActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter
import com.briroria.draritra.coach.client.lib_utils.io.SerializeUtils
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext

class MePresenter(control: HostContext, view: BaseDialogView<*>) : BasePresenter<MeView>(control, view), MeActions {

    companion object {
        fun create(): OutsideMeFragment {
            return OutsideMeFragment()
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        // When nobody is logged in no user info is pushed, so the view keeps its layout defaults.
        if (userInfos.isLoggedIn()) {
            view.showUserInfo(userInfos.currentUser)
        }
    }

    override fun openProfile() {
        context.startActivity(PersonalInfoPresenter.newIntent(context))
    }

    override fun openAgreement() {
        // An absent key yields the empty default, which the check below treats as nothing to open.
        val json = AppRegistry.getPreferences().get(R.string.ry_sp_agreement, "") as String
        // With no stored agreement the tap does nothing at all.
        if (!NullPointUtils.isEmpty(json)) {
            // The stored string must deserialize to an AgreementListMsgResponse; its url is opened
            // with a fixed title.
            val agreementListMsgResponse = SerializeUtils.antiSerialize(json) as AgreementListMsgResponse
            context.startActivity(WebPresenter.createTitledIntent(context, "法律条款与隐私协议", agreementListMsgResponse.url))
        }
    }

    override fun openAboutUs() {
        context.startActivity(AboutUsActivity.newIntent(context))
    }

    override fun openCustomerService() {
        // The target is the configured base URL followed by "/saas/html/CustomerService", titled
        // with a string resource.
        context.startActivity(WebPresenter.createTitledIntent(context, getString(R.string.ry_user_customer_hint), globalConfigData.getBaseUrl() + "/saas/html/CustomerService"))
    }
}
