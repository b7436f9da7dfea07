/*
 * Backs the form for publishing a substitute-driver requirement or editing an existing one. The
 * mode depends on whether the launching Intent carries a requirement under "KEY_INFO". The
 * pickers, the address event and submit all write into one shared PublishRequirementRequest and
 * echo each value to the form view, so the request holds what the form shows. Submitting sends
 * that request: error code 2966 leads to a confirmation and a resubmit with force set, while
 * success toasts the server message and closes the page. The end-time picker works only after a
 * start time has been picked on this screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.request.CarListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.CarListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request.PublishRequirementRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.response.RequirementListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.car.CarListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute.PublishRequirementProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.MapSelectionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ChooseAddressEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.PublishRequirementActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.PublishRequirementView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.RequirementFormView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import com.briroria.draritra.android.ry_common.picker_view.OptionPicker
import app.mvp.view.HostContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

/**
 * [com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.PublishRequirementActivity]
 */
class PublishRequirementPresenter(control: HostContext,
                                  view: BaseDialogView<*>)
    : PermissionPresenter<RequirementFormView>(control, view), PublishRequirementView {

    companion object {
        /**
         * With no info the extra is null, which onViewCreated reads as a new requirement. A
         * non-null info opens the page in edit mode.
         */
        fun createIntent(context: Context, info: RequirementListResponse? = null): Intent {
            val intent = Intent(context, PublishRequirementActivity::class.java)
            intent.putExtra("KEY_INFO", info)
            return intent
        }
    }

    // 车辆数据
    private val carList = ArrayList<CarListResponse>()

    // 提交依据
    private var request: PublishRequirementRequest = PublishRequirementRequest()
    /**
     * 修改时传入的需求信息，新增时为空
     */
    private var requirement: RequirementListResponse? = null

    /***
     * 选择开始时间
     */
    private var selectedStartTime: String? = null

    /**
     * 车辆信息选择器
     */
    private var dialog: OptionPicker<String>? = null

    /**
     * Requires activityContext to be an Activity, because the extra is read from that Activity's
     * Intent.
     */
    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
        // 区分新增或修改
        requirement = (activityContext as Activity).intent.getSerializableExtra("KEY_INFO")
                as RequirementListResponse?

        if (requirement == null) {
            // 新增
            // 加载车辆列表
            loadCarList()
            // 发布时获取登录账号的联系电话
            val phone = userInfos.currentUser.mobile
            // For a new requirement, the phone field starts with the logged-in user's mobile
            // number.
            this.view.setContactPhone(phone)
        } else {
            // 修改
            val title = getString(R.string.ry_substitute_title_edit_publish_requirement)
            // The car list is loaded only in the new-requirement branch, so when editing, carList
            // stays empty and the car picker has nothing to list.
            this.view.setTitle(title)

            // 修改时获取需求信息
            requirement?.also {
                // Copies every editable field, including id and coordinates, into the request, so
                // submitting without touching a picker resends the stored values.
                // selectedStartTime is not set here, so the end-time picker still asks for a start
                // time first.
                request.id = it.id
                request.plateNo = it.plateNo
                request.reliefStartTime = it.reliefStartTime
                request.reliefEndTime = it.reliefEndTime
                request.handoverAddress = it.handoverAddress
                request.handoverLat = it.handoverLat
                request.handoverLng = it.handoverLng
                request.contactPhone = it.contactPhone
                request.remark = it.remark

                // Fills the form from the request rather than from the requirement, so the view
                // and the request start out identical.
                this.view.setPlateNo(request.plateNo)
                this.view.setReliefStartTime(request.reliefStartTime)
                this.view.setReliefEndTime(request.reliefEndTime)
                this.view.setHandoverAddress(request.handoverAddress)
                this.view.setContactPhone(request.contactPhone)
                this.view.setRemark(request.remark)
            }
        }
    }

    /**
     * 加载车辆列表
     */
    private fun loadCarList() {
        // This local CarListRequest shadows the form's request field and is used only for the car
        // query.
        val request = CarListRequest()

        val driverInfo = globalConfig.driverInfo
        // Company id and city are added only when driver info is present; otherwise the query goes
        // out without them.
        if (!NullPointUtils.isEmpty(driverInfo)) {
            request.leasesCompanyId = driverInfo.leasesCompanyId
            request.city = driverInfo.city
        }

        val protocol = CarListProtocol()
        protocol.request(request, object : ProtocolCallback<BaseJsonResponse<ArrayList<CarListResponse>>>() {
            override fun onSuccess(data: BaseJsonResponse<ArrayList<CarListResponse>>) {
                // Results are appended and never cleared, and a null result adds nothing.
                // showCarPicker lists whatever has arrived by the time it opens.
                data.result?.also { carList.addAll(it) }
            }
        })
    }

    /**
     * The start can be chosen from now up to seven days ahead.
     */
    override fun showStartTimePicker() {
        // 获取现在的日期
        val currentCalendar = DateUtils.now()
        // 获取可选范围的结束日期
        val laterCalendar = DateUtils.daysFromToday(7)

        PickerHelper.createTimePicker(activityContext, "选择日期", currentCalendar, laterCalendar, DatePickerDialog.DatePickerMode.YEAR_MONTH_DAY_HOUR_MIN) { date, _ ->
            selectedStartTime = DateUtils.formatDateTime(date)
            // Two forms of the start are kept. selectedStartTime anchors the end-time picker's
            // range, while the "yyyy-MM-dd HH:mm" string goes into the request and the form.
            request.reliefStartTime = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm")
            // 切换了时间需要清空结束时间
            view.setReliefStartTime(request.reliefStartTime)
            // The end time's allowed range is measured from the start, so any earlier end choice
            // is wiped from both the request and the form.
            request.reliefEndTime = ""
            view.setReliefEndTime(request.reliefEndTime)
        }.show()
    }

    override fun submit(phone: String, remark: String) {
        // Phone and remark are read from the form only at submit time. The other fields are
        // written by the pickers as they change.
        request.contactPhone = phone
        request.remark = remark
        val protocol = PublishRequirementProtocol()
        // A fresh protocol is created on each call, including the forced resubmit from
        // SubmitCallback.
        protocol.request(request, SubmitCallback(phone, remark))
    }

    /**
     * startActivity returns no result here; the chosen place arrives later through
     * onMessage(ChooseAddressEvent).
     */
    override fun openAddressSelection() {
        // 跳转到地址选择
        activityContext.startActivity(MapSelectionPresenter.createIntent(activityContext))
    }

    override fun showCarPicker() {
        // Labels are built in carList order, so a picker position maps directly to the same
        // carList index in onItemClick.
        val labelList = ArrayList<String>()
        carList.forEach {
            labelList.add(it.fullPlateNo)
        }

        // The picker is built once; its labels are set on every call, so cars added to carList
        // since it was built show up in it.
        if (dialog == null) {
            dialog = PickerHelper.createOptionsPicker(activityContext, "请选择", object : PickerHelper.OnItemClickListener2 {
                override fun onItemClick(position: Int) {
                    request.plateNo = carList[position].fullPlateNo
                    view.setPlateNo(request.plateNo)
                }
            })
        }
        // 填充数据
        dialog?.setPicker(labelList)

        // 展示
        dialog?.show()
    }

    override fun showEndTimePicker() {
        // selectedStartTime is set only by showStartTimePicker. Until a start has been picked on
        // this screen, the picker is refused with a toast.
        if (selectedStartTime == null) {
            ToastUtils.toast("先选择替班开始时间")
            return
        }

        // 将字符串日期转换为日历
        val currentCalendar = DateUtils.parseCalendar(selectedStartTime)
        // 获取可选范围的结束日期
        val laterCalendar = DateUtils.addDays(DateUtils.parseCalendar(selectedStartTime), 30)

        // The end may be picked from the chosen start up to 30 days after it.
        PickerHelper.createTimePicker(activityContext, "选择日期", currentCalendar, laterCalendar, DatePickerDialog.DatePickerMode.YEAR_MONTH_DAY_HOUR_MIN) { date, _ ->
            request.reliefEndTime = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm")
            view.setReliefEndTime(request.reliefEndTime)
        }.show()
    }

    /**
     * 位置选择结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ChooseAddressEvent) {
        // An event without positionInfo is ignored. Otherwise the address name and its latitude
        // and longitude are stored together.
        event.positionInfo?.also {
            request.handoverAddress = it.addressName
            request.handoverLat = it.latitude
            request.handoverLng = it.longitude
            view.setHandoverAddress(request.handoverAddress)
        }
    }

    /**
     * 提交数据后回调处理
     */
    private inner class SubmitCallback(private val phone: String, private val remark: String) : LoadingProtocolCallback<BaseJsonResponse<*>>() {

        override fun onError(msg: ErrorMsg?) {
            // 错误码2966时弹框确认，确认后以force为true重新提交
            if (msg != null && msg.errCode == 2966) {
                val message = msg.errMsg
                DialogUtils.showTwoButtonAlert(message, null, "返回", null, activityContext) { _, which ->
                    if (which == 0) {
                        request.force = true
                        submit(phone, remark)
                    }
                }
                return
            }

            // Every other error code, and a null msg, falls through to the inherited handling.
            super.onError(msg)
        }

        override fun onSuccess(data: BaseJsonResponse<*>) {
            val msg = data.detailMessage
            ToastUtils.toast(msg)
            // The server's detailMessage is shown before the page is closed.
            finishPage()
        }
    }
}
