/*
 * Presenter behind the account cancellation entry screen, which also implements
 * CancellationEntryView so the screen can call it directly. Opening cancellation starts the
 * verification screen with type 3. VerificationPresenter treats type 3 as cancellation: it shows a
 * confirm dialog and then sends the cancellation request.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.OutsideAccountCancellationActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.CancellationEntryView

import app.mvp.view.HostContext

class AccountCancellationPresenter(
    control: HostContext,
    view: BaseDialogView<*>
) : PermissionPresenter<PermissionView>(control, view), CancellationEntryView {
    /**
     * 跳转账号注销
     */
    override fun openCancellation() {
        // createIntent passes an empty phone, so the verification screen shows the logged-in
        // user's mobile instead.
        this.context.startActivity(
            VerificationPresenter.createIntent(
                this.context,
                3
            )
        )
    }

    /**
     * 组件Presenter Activity onCreate
     *
     * @param savedInstanceState
     */
    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        // Only delegates to the base presenter and adds no setup of its own.
        super.onViewCreated(savedInstanceState, rootView)
    }

    companion object {
        /**
         * 创建指定 Activity 的跳转 Intent。
         */
        fun createIntent(context: Context?): Intent {
            // Explicit intent for the outside cancellation activity, with no extras attached.
            return Intent(context, OutsideAccountCancellationActivity::class.java)
        }
    }
}
