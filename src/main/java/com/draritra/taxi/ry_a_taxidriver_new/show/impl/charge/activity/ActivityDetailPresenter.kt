/*
 * Runs an activity's detail screen. When the view is created it takes activityId and inviteCode
 * either from a KEY_URL extra, parsed as a URL, or from the intent's data URI, and it closes the
 * page with a toast if no activityId results. Each resume sends the detail request; its callback
 * stores the response in activityDetail and hands it to the view. Both button handlers read that
 * stored response. A logged-out user is sent to the invited login screen. Otherwise a button with
 * no name opens a fixed destination, and a named button opens its own jump URL in the web screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter.LoadingProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetDetailOfActivitySettingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetDetailOfActivitySettingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetDetailOfActivitySettingProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.InvitedActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ActivityDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeSettingView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.SplashActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.LoginPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import java.net.MalformedURLException
import java.net.URL

class ActivityDetailPresenter(
        control: HostContext,
        view: BaseDialogView<*>
) : PermissionPresenter<ActivityDetailView>(control, view), ChargeSettingView {

    /**
     * Builds the intent that opens InvitedActivity with the URL under KEY_URL, which is the extra
     * onViewCreated reads. A null url is stored as is, and onViewCreated then falls back to the
     * intent's data URI.
     */
    companion object IntentFactory {
        fun createIntent(context: Context, url: String?): Intent {
            val intent = Intent(context, InvitedActivity::class.java)
            intent.putExtra("KEY_URL", url)
            return intent
        }
    }

    /**
     * If this is still null or empty after onViewCreated, the screen shows the not-found toast and
     * calls finishPage.
     */
    private var activityId: String? = ""
    /**
     * Sent as fromInviteCode in the detail request. It is filled from the same source as
     * activityId.
     */
    private var inviteCode: String? = ""

    /**
     * Stays null until the first detail response. The button handlers read it, so a click before
     * any response treats both button names as empty and takes the no-name branch.
     */
    private var activityDetail: GetDetailOfActivitySettingResponse? = null

    /**
     * On a successful detail response, stores the result for the button handlers and then passes
     * it to the view.
     */
    private inner class ActivityDetailCallback: LoadingProtocolCallback<BaseJsonResponse<GetDetailOfActivitySettingResponse>>() {
        override fun onSuccess(data: BaseJsonResponse<GetDetailOfActivitySettingResponse>) {
            activityDetail = data.result
            getView().showActivityDetail(data.result)
        }
    }

    /**
     * Builds the request from the current user's mobile, read with a null-safe call on
     * currentUser, and from the ids set in onViewCreated. The callback then fills activityDetail.
     */
    private fun requestDetail() {
        val request = GetDetailOfActivitySettingRequest()
        request.phone = getUserInfo().currentUser?.mobile
        request.activityId = activityId
        request.fromInviteCode = inviteCode
        GetDetailOfActivitySettingProtocol().request(request, ActivityDetailCallback())
    }

    /**
     * Splits the query on & and splits each pair at its first =, so a value may itself contain =.
     * Example: ?activityId=12&inviteCode=ab&flag gives activityId 12, inviteCode ab, and flag with
     * an empty value. A pair that starts with = keeps the whole pair as its key. A repeated key
     * keeps its last value. Keys other than activityId and inviteCode are ignored.
     */
    private fun parseUrlParams(url: String) {
        try {
            val urls = URL(url)
            val query = urls.query
            val result: MutableMap<String, String> = HashMap()
            if (query != null) {
                val paramArr = query.split("&")
                for (param in paramArr) {
                    val idx = param.indexOf("=")
                    val key = if (idx > 0) param.substring(0, idx) else param
                    val value = if (idx > 0) param.substring(idx + 1) else ""
                    result[key] = value
                }
            }
            for ((key, value) in result) {
                if (key == "activityId") {
                    activityId = value
                } else if (key == "inviteCode") {
                    inviteCode = value
                }
            }
        } catch (e: MalformedURLException) {
            // A string that java.net.URL cannot parse is only logged and both ids keep their
            // values, so onViewCreated shows the toast if activityId is still empty.
            RyLog.e("e=$e")
        }
    }

    /**
     * When nothing sits beneath this screen in the task, going back starts SplashActivity instead
     * of the base goBack.
     */
    override fun goBack() {
        // The cast requires the host context to be an Activity. isTaskRoot is true when this
        // screen is the first one in its task.
        val activity = getContext() as Activity
        if (activity.isTaskRoot) {
            val intent = Intent(getContext(), SplashActivity::class.java)
            getContext().startActivity(intent)
        } else {
            super.goBack()
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
        val activity = getContext() as Activity
        val intent = activity.intent
        // A KEY_URL extra takes precedence. Only when it is null or empty are the ids read from
        // the intent's data URI, where getQueryParameter gives null for a missing parameter.
        var url = intent.getStringExtra("KEY_URL")
        if (url.isNullOrEmpty()) {
            val uri = intent.data
            if (uri != null) {
                activityId = uri.getQueryParameter("activityId")
                inviteCode = uri.getQueryParameter("inviteCode")
            }
        } else {
            parseUrlParams(url)
        }

        if (activityId.isNullOrEmpty()) {
            ToastUtils.toast("活动不存在")
            finishPage()
        }
    }

    override fun onFirstButtonClick() {
        if (!getUserInfo().isLogin()) {
            getContext().startActivity(
                LoginPresenter.buildInvitedLoginIntent(getContext(), true)
            )
        } else {
            // When activityDetail is null the safe call yields null, which counts as empty, so the
            // scan screen opens.
            if (activityDetail?.NameOfButton1.isNullOrEmpty()) {
                getContext().startActivity(
                    ChargeScanPresenter.ChargeScanNavigator.createIntent(getContext())
                )
            } else {
                activityDetail?.let {
                    val url = it.JumpUrlOfButton1
                    // Only a jump URL that starts with http, which includes https, is opened. A
                    // null URL or any other URL makes the click do nothing.
                    if (url != null && url.startsWith("http")) {
                        getContext().startActivity(
                            WebPresenter.createUrlIntent(getContext(), url)
                        )
                    }
                }
            }
        }
    }

    /**
     * The detail request is issued here, each time the screen resumes. onViewCreated issues none.
     */
    override fun onResume() {
        super.onResume()
        requestDetail()
    }

    override fun onSecondButtonClick() {
        if (!getUserInfo().isLogin()) {
            getContext().startActivity(
                LoginPresenter.buildInvitedLoginIntent(getContext(), true)
            )
        } else {
            // With no second button name, the marketing detail page opens. The activityId is
            // encoded into the path, and the name, phone and authorization in the query are
            // encoded too.
            if (activityDetail?.NameOfButton2.isNullOrEmpty()) {
                val url = WebUrls.marketingActivityDetailUrl + Uri.encode(activityId) +
                        "?name=${Uri.encode(getUserInfo().currentUser.name)}&phone=" +
                        "${Uri.encode(getUserInfo().currentUser.mobile)}&token=${Uri.encode(getUserInfo().currentUser.authorization)}"
                getContext().startActivity(
                    WebPresenter.createUrlIntent(getContext(), url)
                )
            } else {
                // Same rule as the first button: only a jump URL starting with http opens the web
                // screen.
                activityDetail?.let {
                    val url = it.JumpUrlOfButton2
                    if (url != null && url.startsWith("http")) {
                        getContext().startActivity(
                            WebPresenter.createUrlIntent(getContext(), url)
                        )
                    }
                }
            }
        }
    }
}
