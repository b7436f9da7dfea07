/*
 * Shows and edits the current user's list of deputy phone numbers. Each resume sends the user's
 * mobile through DeputyListProtocol, and DeputyListCallback swaps the result into `deputies` and
 * passes it to the view. Adding only launches DeputyAddPresenter's screen. Deleting reads the
 * number at the given position, asks for confirmation in a dialog, then sends the user's mobile
 * and that number through DeputyDeleteProtocol. On success it reloads the whole list, so
 * `deputies` always mirrors the latest server answer.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.DeputyDeleteRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.DeputyListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.DeputyDeleteProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.DeputyListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.PhoneManagementActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DriverStatusView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.StringListView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils

/**
 * 手机管理Presenter
 */
class DeputyPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<StringListView>(control, view), DriverStatusView {

    /**
     * Builds an explicit intent for PhoneManagementActivity with no extras, so the screen needs no
     * launch arguments.
     */
    companion object DeputyLauncher {
        fun createIntent(context: Context): Intent {
            return Intent(context, PhoneManagementActivity::class.java)
        }
    }

    /**
     * 数据集合
     */
    private var deputies: ArrayList<String> = arrayListOf()

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View) {
        super.onViewCreated(savedInstanceState, rootView)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the deputy list on every resume. Apart from a successful delete, this is the only
        // call that loads it.
        loadDeputies()
    }

    override fun openAddDeputy() {
        context.startActivity(DeputyAddPresenter.createIntent(context))
    }

    /**
     * The `status` argument is used only as an index into `deputies`; when
     * ListUtils.checkPositionRight rejects it, the method returns before any dialog is shown.
     */
    override fun deleteDeputy(status: Int) {
        if (!ListUtils.checkPositionRight(status, deputies)) {
            return
        }
        // The prompt embeds the chosen number, and only the button reported as `which == 0`
        // triggers the request; any other choice closes without side effects.
        DialogUtils.showTwoButtonAlert("确定删除副号${deputies[status]}吗？", "删除后将无法继续使用该副号登录", null, null,
            context, { _, which ->
                if (which == 0) {
                    val request = DeputyDeleteRequest()
                    // The owner's mobile comes from userInfos at click time, alongside the deputy
                    // number being removed.
                    request.phone = userInfos.currentUser.mobile
                    request.deputy = deputies[status]
                    // Only success is handled here; on failure the list is not reloaded and
                    // whatever LoadingProtocolCallback does by default applies.
                    DeputyDeleteProtocol().request(request, object : LoadingProtocolCallback<BaseJsonResponse<*>>() {
                        override fun onSuccess(data: BaseJsonResponse<*>) {
                            loadDeputies()
                        }
                    })
                }
            })
    }

    /**
     * 加载副号列表
     */
    private fun loadDeputies() {
        // The list query carries only the current user's mobile number.
        val request = DeputyListRequest()
        request.phone = userInfos.currentUser.mobile
        DeputyListProtocol().request(request, DeputyListCallback())
    }

    /**
     * Declared `inner` so it can assign the presenter's `deputies` field and reach `view`.
     */
    inner class DeputyListCallback  : LoadingProtocolCallback<BaseJsonResponse<ArrayList<String>>>() {
        override fun onSuccess(data: BaseJsonResponse<ArrayList<String>>) {
            // Replaces the whole list with the server result, so positions passed to deleteDeputy
            // refer to this latest list.
            deputies = data.result
            view.showStringList(deputies)
        }
    }
}
