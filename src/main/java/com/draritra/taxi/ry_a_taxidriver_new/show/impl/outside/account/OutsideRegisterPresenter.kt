/*
 * Drives the driver-type choice screen: onViewCreated reads the UserResponse that newIntent put in
 * the Intent, and each choice passes a two-button confirm before ChooseRegisterDriverTypeProtocol
 * is called. The reply's user is logged in, then either goes straight to a main screen or triggers
 * a driver-info fetch whose registerStatus picks the registration step to open. Each path that
 * opens a screen also finishes this page, except the failure-dialog path, where
 * DialogConfirmListener does both later. mUserResponse is the shared state and must be set before
 * a choice is sent.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LoginEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.request.ChooseRegisterDriverTypeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetDriverInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.outside.ChooseRegisterDriverTypeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetDriverInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RegisterFailureDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.OutsideRegisterActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.ConfirmView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.MainView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.event.RegisterFinishEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.ContractNavigator
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.DriverCardPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.DriverInfoNavigator
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.HoldingIdCardPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.IdCardBackPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.IdCardFrontPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.QualificationPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.RegisterResultPresenter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus

/**
 * Lets the user pick a driver type: 1 from chooseOnlineCarDriver, 2 from chooseTaxiDriver. Each
 * pick is confirmed, sent to the server, and the reply decides the next screen.
 */
class OutsideRegisterPresenter(control: HostContext, view: BaseDialogView<*>): BasePresenter<ConfirmView>(control,view), MainView {
    companion object {
        /**
         * The extra key must match the one onViewCreated reads, and the value goes in as a
         * Serializable extra so getSerializableExtra can return it.
         */
        fun newIntent(context: Context?, userResponse: UserResponse): Intent {
            val intent = Intent(context,OutsideRegisterActivity::class.java)
            intent.putExtra("KEY_USER_RESPONSE",userResponse)
            return intent
        }
    }

    /**
     * Set only in onViewCreated; chooseDriverType reads mobile and registerCode from it, so a
     * choice made before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var mUserResponse: UserResponse

    //获取司机信息
    private fun loadDriverInfo() {
        // Loading is cleared only in onSuccess below; the callback overrides nothing else.
        view.setLoading(true)
        val request = GetDriverInfoRequest()
        GetDriverInfoProtocol().request(request, object :
            ProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>>() {
            override fun onSuccess(data: BaseJsonResponse<GetDriverInfoResponse>) {
                view.setLoading(false)
                // An empty result returns early: nothing is opened, globalConfig is not updated
                // and this page stays open.
                if (NullPointUtils.isEmpty(data.result)) {
                    return
                }
                val activity = activityContext
                globalConfig.setDriverInfo(data.result)
                // Status 10 shows the audit failure message and returns before finishPage, so this
                // page stays under the dialog until DialogConfirmListener opens the driver info
                // screen and finishes it.
                if (data.result.registerStatus == 10) {
                    //注册失败
                    val dialog = RegisterFailureDialog(activity)
                    dialog.setCallback(DialogConfirmListener(this@OutsideRegisterPresenter))
                    dialog.showMessage(data.result.auditFailMsg)
                    return
                }
                // Statuses 3 to 9 each open one registration step screen, with the flag false
                // except status 3, which passes true like the failure dialog; -1 opens the result
                // screen. For example, status 6 opens HoldingIdCardPresenter's screen.
                when (data.result.registerStatus) {
                    3 -> activity.startActivity(
                        DriverInfoNavigator.createIntent(
                            activity,
                            true
                        )
                    )
                    4 -> activity.startActivity(
                        IdCardFrontPresenter.createIntent(
                            activity,
                            false
                        )
                    )
                    5 -> activity.startActivity(
                        IdCardBackPresenter.createIntent(
                            activity,
                            false
                        )
                    )
                    6 -> activity.startActivity(
                        HoldingIdCardPresenter.createIntent(
                            activity,
                            false
                        )
                    )
                    7 -> activity.startActivity(
                        DriverCardPresenter.createIntent(
                            activity,
                            false
                        )
                    )
                    8 -> activity.startActivity(
                        QualificationPresenter.createIntent(
                            activity,
                            false
                        )
                    )
                    9 -> activity.startActivity(
                        ContractNavigator.createIntent(
                            activity,
                            false
                        )
                    )
                    -1 -> activity.startActivity(RegisterResultPresenter.createIntent(activity))
                }
                // Reached for every status but 10, including ones no branch matches, so an unknown
                // status closes this page without opening another.
                this@OutsideRegisterPresenter.finishPage()
            }
        })
    }



    private fun chooseDriverType(driverType: Int)
    {
        //司机端选择接口
        val request = ChooseRegisterDriverTypeRequest().apply {
            // mobile and registerCode come from the UserResponse given at launch; only driverType
            // comes from the user's pick.
            this.mobile = mUserResponse.mobile
            this.driverType = driverType
            this.registerCode = mUserResponse.registerCode
        }
        // ChooseDriverTypeCallback is an inner class, so it reaches this presenter's context and
        // finishPage when the reply arrives.
        ChooseRegisterDriverTypeProtocol().request(request,ChooseDriverTypeCallback())
    }

    /**
     * The title depends on driverType: 1 asks to confirm the ride-hailing/rental driver identity,
     * any other value the taxi driver identity; the message warns the choice page cannot be
     * returned to.
     */
    private fun confirmDriverType(driverType: Int)
    {
        //确认是否选择
        DialogUtils.showTwoButtonAlert(
            if(driverType == 1) {
                "确定选择网约/租赁车司机身份？"
            } else {
                "确定选择出租车司机身份？"
            },
            "选择后无法再回到身份选择页面",
            null,
            null,
            activityContext
        ) {_,it ->
            if(it == 0) {
                // Only button index 0 sends the request; any other index does nothing here.
                chooseDriverType(driverType)
            }
        }
    }

    override fun chooseOnlineCarDriver() {
        confirmDriverType(1)
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
        // A launch without this extra yields null, and the cast to the non-null UserResponse then
        // throws, so the activity must be started with newIntent.
        mUserResponse = (activityContext as Activity).intent.getSerializableExtra("KEY_USER_RESPONSE") as UserResponse
    }

    override fun showExplain() {
        view.showExplainDialog()
    }

    override fun chooseTaxiDriver() {
        confirmDriverType(2)
    }

    //选择司机类型的回调
    inner class ChooseDriverTypeCallback :
        LoadingProtocolCallback<BaseJsonResponse<UserResponse>>() {
        override fun onSuccess(data: BaseJsonResponse<UserResponse>) {
            // Login happens first, so every branch below runs with the returned user already
            // stored.
            userInfo.login(data.result)

            // innerDriver 2 skips registration: RegisterFinishEvent is posted before
            // MainPresenter's screen opens and this page closes.
            if(data.result.innerDriver == 2) {
                EventBus.getDefault().post(RegisterFinishEvent())
                activityContext.startActivity(MainPresenter.createIntent(activityContext))
                finishPage()
            } else {
                // registerStatus 1 or 11 opens the driver home screen and posts LoginEvent after
                // finishing; any other status fetches driver info to decide which registration
                // step to resume.
                if(data.result.registerStatus == 1 || data.result.registerStatus == 11) {
                    activityContext.startActivity(DriverHomePresenter.getMainIntent(activityContext))
                    finishPage()
                    EventBus.getDefault().post(LoginEvent())
                } else {
                    loadDriverInfo()
                }
            }
        }
    }
}
