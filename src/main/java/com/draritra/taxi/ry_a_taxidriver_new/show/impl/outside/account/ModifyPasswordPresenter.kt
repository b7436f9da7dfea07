/*
 * Drives the set-new-password screen. The launching Intent carries an account security code and,
 * optionally, a token, which onViewCreated copies into fields. Each edit of either field runs
 * updateButtonStates to toggle the format and mismatch hints. submit repeats both checks and then
 * sends a ChangePasswordRequest through ChangePasswordProtocol with the stored token. On success
 * the callback toasts the server text, posts LogoutEvent and closes the page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.ChangePasswordRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.ChangePasswordProtocol
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.OutsideModifyPasswordActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.AccountStatusView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.ButtonStateView
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import org.greenrobot.eventbus.EventBus

class ModifyPasswordPresenter(
    control: HostContext,
    view: BaseDialogView<*>
) : PermissionPresenter<ButtonStateView>(control, view), AccountStatusView {

    /**
     * Both fields start empty and become null if the Intent lacks the extra, because
     * getStringExtra returns null for a missing key. They hold the launch values only after
     * onViewCreated has run.
     */
    private var securityCode: String? = ""
    private var token: String? = ""

    companion object {

        private const val KEY_ACCOUNT_SECURITY_CODE = "KEY_CODE"
        private const val KEY_TOKEN = "KEY_TOKEN"

        fun newIntent(context: Context?, accountSecurityCode: String): Intent {
            // Delegates with an empty token, so the Intents from these two factories differ only
            // in the KEY_TOKEN extra.
            return newIntentWithToken(context, accountSecurityCode, "")
        }

        fun newIntentWithToken(context: Context?, accountSecurityCode: String, token: String): Intent {
            return Intent(context, OutsideModifyPasswordActivity::class.java).apply {
                putExtra(KEY_ACCOUNT_SECURITY_CODE, accountSecurityCode)
                putExtra(KEY_TOKEN, token)
            }
        }
    }

    /**
     * Both hints are recomputed from both fields on every edit. If either field is empty, the
     * mismatch hint stays hidden.
     */
    private fun updateButtonStates(pwd: String, confirmPwd: String) {
        // An empty password hides the format hint instead of flagging it, so a cleared field shows
        // no error. For example, "abc" shows the hint and "" does not.
        if (pwd.isNotEmpty()) {
            view.setFormatErrorVisible(!isValidPassword(pwd))
        } else {
            view.setFormatErrorVisible(false)
        }

        if (pwd.isNotEmpty() && confirmPwd.isNotEmpty()) {
            view.setMismatchHintVisible(pwd != confirmPwd)
        } else {
            view.setMismatchHintVisible(false)
        }
    }

    // 8 to 20 characters, at least one letter and one digit
    private fun isValidPassword(pwd: String): Boolean {
        // Example: "abc12345" passes, since it has 8 characters, a letter and a digit. "abcdefgh"
        // fails the digit lookahead, and a 21-character string fails the {8,20} bound. The Regex
        // is rebuilt on every call.
        return pwd.matches(Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-z\\d]{8,20}\$"))
    }

    override fun submit(password: String, againPassword: String) {
        // The checks run again here because the hints only display state and do not block submit.
        // Format is checked before equality, so two equal but too-short passwords get the format
        // toast, not the mismatch one.
        if (!isValidPassword(password)) {
            ToastUtils.toast(getResourceString(R.string.ry_outside_tv_password_format_err))
            return
        }

        if (password != againPassword) {
            ToastUtils.toast(getResourceString(R.string.ry_outside_tv_password_inconsistent))
            return

        }

        val request = ChangePasswordRequest().apply {
            newPassword = password
            accountSecurityCode = this@ModifyPasswordPresenter.securityCode
        }
        // The token goes on the protocol object, not in the request body, and a new protocol
        // instance is built for each submit.
        ChangePasswordProtocol().apply {
            mToken = this@ModifyPasswordPresenter.token
        }.request(request, ModifyPasswordCallback())
    }

    override fun onPasswordAgainChanged(password: String, againPassword: String) {
        updateButtonStates(password, againPassword)
    }

    override fun onPasswordChanged(password: String, againPassword: String) {
        updateButtonStates(password, againPassword)
    }

    inner class ModifyPasswordCallback :
        LoadingProtocolCallback<BaseJsonResponse<String>>() {

        /**
         * A changed password ends the session: LogoutEvent is posted before finishPage runs.
         */
        override fun onSuccess(data: BaseJsonResponse<String>) {
            ToastUtils.toast(data.result)
            EventBus.getDefault().post(LogoutEvent())
            finishPage()
        }
    }

    override fun onViewCreated(bundle: Bundle?, rootView: View?) {
        super.onViewCreated(bundle, rootView)

        // Requires the host context to be an Activity, since the cast throws otherwise. It must
        // run before submit, which reads the copied fields.
        val intent = (context as Activity).intent
        securityCode = intent.getStringExtra(KEY_ACCOUNT_SECURITY_CODE)
        token = intent.getStringExtra(KEY_TOKEN)
    }

}
