/*
 * Lets a logged-in driver pick one of two driver types from the user's driverTypeList and switch
 * to it. Both choose methods go through changeDriverType. That method either closes the page,
 * opens the main page when the chosen type is already current, or sends a change request. On
 * success the callback updates the cached user response and persists it to preferences. It then
 * posts ChangeDriverTypeEvent and opens the driver home page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.config.RyUserInfos
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.ChangeDriverTypeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.ChangeDriverTypeResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.ChangeDriverTypeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ChangeDriverTypeEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.ChooseIdentityActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.StepView
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.briroria.draritra.coach.client.lib_utils.io.SerializeUtils
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import org.greenrobot.eventbus.EventBus

class ChooseIdentityPresenter(control: HostContext, view: BaseDialogView<*>) :
    BasePresenter<LoadingPageView>(control, view), StepView {

    /**
     * 对外的静态启动入口
     */
    companion object {

        /**
         * 创建一个启动的intent参数
         *
         * @param context context
         * @return ret
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, ChooseIdentityActivity::class.java)
        }

    }

    /**
     * chooseFirstDriverType and chooseSecondDriverType use index 0 and 1 of the configured
     * driverTypeList, which must hold at least two entries.
     */
    override fun chooseFirstDriverType() {
        changeDriverType(0)
    }

    override fun chooseSecondDriverType() {
        changeDriverType(1)
    }

    override fun closePage() {
        finishPage()
    }

    private fun changeDriverType(position: Int) {
        // When the user is not logged in, nothing happens and the page stays open.
        if (!userInfo.isLoggedIn) return
        val driverTypeList = userInfo.userResponse.driverTypeList
        // A driver of type 0 only closes the page when the target type is 0 or 1, and no request is
        // sent.
        if (userInfo.userResponse.driverType == 0) {
            if (driverTypeList[position] == 0) {
                finishPage()
                return
            }
            if (driverTypeList[position] == 1) {
                finishPage()
                return
            }
        }

        // Example: with current type 2 and driverTypeList [1, 2], position 1 opens the main page
        // with no request, while position 0 sends a request for type 1.
        if (userInfo.userResponse.driverType == driverTypeList[position]) {
            // This branch starts the main page without finishing this one.
            activityContext.startActivity(DriverHomePresenter.getMainIntent(activityContext))
        } else {
            val request = ChangeDriverTypeRequest()
            request.driverType = driverTypeList[position]
            // This is the only path that talks to the server; the local user data changes only
            // when the callback succeeds.
            ChangeDriverTypeProtocol().request(request, ChangeDriverTypeCallback())
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
    }

    inner class ChangeDriverTypeCallback :
        LoadingProtocolCallback<BaseJsonResponse<ChangeDriverTypeResponse>>() {

        override fun onSuccess(data: BaseJsonResponse<ChangeDriverTypeResponse>) {
            // The in-memory user response is updated first, so the serialized copy written below
            // already carries the new type.
            userInfo.userResponse.driverType = data.result.driverType
            val responseWrapper = RyUserInfos.UserResponseWrapper(userInfo.userResponse)
            val serialize = SerializeUtils.serialize(responseWrapper)
            // If serialization yields nothing, the stored login info is left as it was, while the
            // event and the navigation still happen.
            if (!NullPointUtils.isEmpty(serialize)) {
                AppRegistry.getPreferences().put(R.string.ry_sp_user_login_info, serialize)
            }
            EventBus.getDefault().post(ChangeDriverTypeEvent())
            // Unlike the same-type path, this uses createIntentWithFlag with true; neither path
            // finishes this page.
            activityContext.startActivity(DriverHomePresenter.createIntentWithFlag(activityContext, true))
        }

    }

}
