/*
 * Drives the pre-departure self-check screen. On creation it reads the KEY_IS_TO_TRAVELING extra
 * from the hosting Activity and loads the checklist into `checkItems`. Taps toggle an item's
 * isCheck flag. Submit refuses unless every item is checked, then posts the statuses through
 * SubmitCheckingProtocol. After a successful submit, a plain check posts SelfCheckFinishEvent and
 * finishes. A check made before going on duty instead queries the driver's carpool orders and
 * opens a charter screen chosen from the order statuses.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.SubmitCheckingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetCheckListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolNoListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetCheckListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.SubmitCheckingProtocol
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.SelfCheckFinishEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CharterOrderDetailsPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CharterTravelingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.GrabCharterOrderPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.PreTravelConfirmPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.SelfCheckNewActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.CheckListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.SelectableListView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import org.greenrobot.eventbus.EventBus

/**
 * 司机自检Presenter
 */
class SelfCheckPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<CheckListView>(control, view), SelectableListView {

    companion object SelfCheckLauncher {
        fun createIntent(context: Context, toTraveling : Boolean): Intent {
            var intent = Intent(context, SelfCheckNewActivity::class.java)
            // This key must match the one read back in onViewCreated; a missing extra reads as
            // false.
            intent.putExtra("KEY_IS_TO_TRAVELING", toTraveling)
            return intent
        }
    }

    /**
     * 是否是来开始出务的
     */
    private var toTraveling = false

    /**
     * 数据
     */
    private var checkItems = arrayListOf<GetCheckListResponse>()

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View) {
        super.onViewCreated(savedInstanceState, rootView)
        // The presenter's context must be an Activity here, since the cast fails otherwise.
        toTraveling = (context as Activity).intent.getBooleanExtra("KEY_IS_TO_TRAVELING", false)

        // The checklist is fetched once per view creation, not on resume.
        loadCheckList()
    }

    override fun onItemClick(position: Int) {
        if (ListUtils.checkPositionRight(position, checkItems)) {
            // The flag is flipped in place on the shared item, and the full list is re-sent to the
            // view.
            checkItems[position].isCheck = !checkItems[position].isCheck
            view.showCheckList(checkItems)
        }
    }

    override fun submit() {
        // Any unchecked item stops submission with a toast and sends nothing; an empty checklist
        // passes this loop and submits an empty infoRequestList.
        for (item in checkItems) {
            if (!item.isCheck) {
                ToastUtils.toast("出发前注意事项未填写完整，请检查再提交")
                return
            }
        }
        val request = SubmitCheckingRequest()
        val infos = arrayListOf<SubmitCheckingRequest.InfoRequestList>()
        for (item in checkItems) {
            val info = SubmitCheckingRequest.InfoRequestList()
            info.type = 1
            // Because the loop above returned on any unchecked item, every entry reaching here
            // gets checkStatus 1; type is always 1.
            info.checkStatus = if (item.isCheck) 1 else 0
            info.picRemark = item.picRemark
            infos.add(info)
        }
        request.infoRequestList = infos
        SubmitCheckingProtocol().request(request, SubmitCallback())
    }

    /**
     * 加载列表
     */
    private fun loadCheckList() {
        // The call passes only the callback; failures are left to LoadingProtocolCallback's
        // defaults.
        GetCheckListProtocol().request(CheckListCallback())
    }

    /**
     * 查询拼车订单列表
     */
    private fun loadCarPoolNumbers() {
        // The carpool number and order type come from the driver info held in globalConfig, with
        // takingType fixed at 1.
        val driverInfo = globalConfig.driverInfo
        val request = CarPoolNoListRequest()
        request.takingType = 1
        request.carPoolNo = driverInfo.carPoolNo
        request.orderType = driverInfo.orderType
        CarPoolNoListProtocol().request(request, CarPoolNoCallback())
    }

    inner class CheckListCallback : LoadingProtocolCallback<BaseJsonResponse<ArrayList<GetCheckListResponse>>>() {
        override fun onSuccess(data: BaseJsonResponse<ArrayList<GetCheckListResponse>>) {
            // Replaces the list wholesale, so toggles made before a reload are lost.
            checkItems = data.result
            view.showCheckList(checkItems)
        }
    }

    /**
     * 提交成功，出发前自检成功的回调
     */
    inner class SubmitCallback : LoadingProtocolCallback<BaseJsonResponse<*>>() {
        override fun onSuccess(data: BaseJsonResponse<*>) {
            // On the before-duty path the screen is neither finished nor announced here; what
            // happens next depends on CarPoolNoCallback.
            if (toTraveling) {
                loadCarPoolNumbers()
            } else {
                EventBus.getDefault().post(SelfCheckFinishEvent())
                finish()
            }
        }
    }

    /**
     * Routes to a charter screen and never finishes this screen itself.
     */
    inner class CarPoolNoCallback : LoadingProtocolCallback<BaseJsonResponse<CarPoolNoListResponse>>() {
        override fun onSuccess(body: BaseJsonResponse<CarPoolNoListResponse>) {
            // When NullPointUtils.isEmpty reports the result or its orderList as empty, nothing is
            // stored and no screen opens.
            if (!NullPointUtils.isEmpty(body.result, body.result?.orderList)) {
                // The work status is saved to preferences before routing, whichever branch
                // follows.
                AppRegistry.getPreferences().put(R.string.ry_sp_user_work_status, body.result.workStatus)
                var orderInfo: OrderInfoResponse = body.result.orderList[0]
                val list = body.result.orderList
                // Only when the first order's orderType is "2" does any navigation happen; other
                // types end silently after saving the work status.
                if (orderInfo.orderType == "2") {
                    // 第一个状态不为11的订单的序号（从1开始），没有则为1
                    var position = 1
                    // With statuses [11, 11, 5], orderInfo becomes list[2] and position becomes 3.
                    // If every status is 11, orderInfo stays list[0] and position stays 1.
                    for (i in list.indices) {
                        if (list[i].orderStatus != 11) {
                            orderInfo = list[i]
                            position = i + 1
                            break
                        }
                    }
                    // Branches are tried in order. In the all-11 case, status 11 is not below 3,
                    // so the else opens CharterTravelingPresenter. For the details screen, the
                    // last argument is true only when the chosen order is the final one, for
                    // example position 3 of a 3-order list.
                    if (orderInfo.orderStatus < 3 && position == 1) {
                        context.startActivity(GrabCharterOrderPresenter.buildIntent(context, body.result))
                    } else if (orderInfo.orderStatus == 7 || orderInfo.orderStatus == 10) {
                        context.startActivity(CharterOrderDetailsPresenter.createIntent(context, orderInfo, true, position == list.size))
                    } else if (orderInfo.orderStatus == 5 && orderInfo.confirmMileStatus == 0){
                        context.startActivity(PreTravelConfirmPresenter.newIntent(context, orderInfo, false))
                    } else {
                        context.startActivity(CharterTravelingPresenter.newIntent(context, body.result))
                    }
                } 
            }
        }
    }
}
