/*
 * Lets the driver pick, add, edit and delete the plates used for charging, and reports the chosen
 * plate back to the caller as a SelectCarResultEvent when the page closes. loadPlates fetches the
 * list with the shared request, marks one plate as selected and hands the list to the view. The
 * add and edit dialogs return their input as an UpdateCarResultEvent, which onMessage routes to
 * addPlate or updatePlate. Deletion goes through a confirmation dialog first. Each successful
 * change dismisses its dialog, shows the server message and calls refresh, so the list reloads
 * under the current search filter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetBillPlateNoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetBillPlateNoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.AddPlateNoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.DelPlateNoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetBillPlateNoListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.UpdatePlateNoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonChargeDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.CarManagementActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.SelectCarResultEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.UpdateCarResultEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.AddPlateNoFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeAmountView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.BillPlateView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarPlatePresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<BillPlateView>(control, view), ChargeAmountView {

    /**
     * Holds the add or edit dialog shown last; AddPlateCallback and UpdatePlateCallback dismiss
     * whichever instance this field holds when the reply arrives.
     */
    private var dialog: AddPlateNoFragment? = null
    /**
     * This one request object is reused for every reload, so the filter set in search
     * stays in effect after add, update and delete.
     */
    private var request = GetBillPlateNoListRequest()
    /**
     * Positions from onItemClick, editPlate and confirmDeletePlate index into this list, which is
     * why each of them checks the position with ListUtils.checkPositionRight first.
     */
    private var plates = arrayListOf<GetBillPlateNoListResponse>()
    /**
     * Starts from the intent extra and is null when the extra is absent; loadPlates overwrites it
     * with the first plate whenever it is not in the returned list.
     */
    private var selectedPlateNo: String? = ""

    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
        // Reads the extra written by createIntent; the cast requires activityContext to be an
        // Activity.
        selectedPlateNo = (activityContext as Activity).intent.getStringExtra("KEY_PLATE_NO")
    }

    override fun goBack() {
        super.goBack()
        // Posts the current selection even if the user tapped nothing, so the caller may receive
        // the plate that loadPlates chose as a fallback.
        EventBus.getDefault().post(SelectCarResultEvent(selectedPlateNo))
        finishPage()
    }

    override fun refresh() {
        // If the reload returns an empty result, the view is shown this cleared list; on error,
        // showPlateList is not called at all.
        plates.clear()
        loadPlates()
    }

    override fun showAddPlateDialog() {
        dialog = AddPlateNoFragment.newInstance("添加车辆", "", "")
        dialog?.show((activityContext as FragmentActivity).supportFragmentManager, "tag")
    }

    override fun onItemClick(position: Int) {
        if (ListUtils.checkPositionRight(position, plates)) {
            EventBus.getDefault().post(SelectCarResultEvent(plates[position].plateNo))
        } else {
            // A position outside the list reports "" rather than keeping the previous selection.
            EventBus.getDefault().post(SelectCarResultEvent(""))
        }
        finishPage()
    }

    override fun editPlate(position: Int) {
        if (ListUtils.checkPositionRight(position, plates)) {
            // Passing the plate's id, rather than "", is what makes onMessage choose updatePlate
            // for this dialog's result.
            dialog = AddPlateNoFragment.newInstance("修改车辆", plates[position].id, plates[position].plateNo)
            dialog?.show((activityContext as FragmentActivity).supportFragmentManager, "tag")
        }
    }

    override fun confirmDeletePlate(position: Int) {
        if (ListUtils.checkPositionRight(position, plates)) {
            val amountHintDialog = CommonChargeDialog(activityContext)
            // For plate "AB123" the hint is 12 characters long, so the spans below cover indices 4
            // to 11, starting at the space after the four-character prefix.
            val hint = "确认删除 ${plates[position].plateNo} ?"
            val spannable = SpannableString(hint)
            val color = activityContext.resources.getColor(R.color.ry_color_333333_ff)
            // Highlight the plate number between the prefix and the trailing "?"
            spannable.setSpan(ForegroundColorSpan(color), 4, spannable.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), 4, spannable.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(AbsoluteSizeSpan(20, true), 4, spannable.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            amountHintDialog.showWithSpannable("提示", spannable, "确认", object : CommonChargeDialog.CommonChargeListener {
                override fun onConfirm() {
                    // position was captured when the dialog opened; deletePlate reads
                    // plates[position] only at confirm time, so the entry is taken from the list
                    // as it is then.
                    deletePlate(position, amountHintDialog)
                }

                override fun onCancel() {
                }
            })
        }
    }

    override fun search(value: String) {
        // An empty filter is sent as a single space
        request.plateNo = if (value.isEmpty()) " " else value
        refresh()
    }

    /**
     * Example: with "B" selected, a result of [A, B, C] keeps B selected, while [A, C] moves the
     * selection to A; a null or empty result leaves plates unchanged.
     */
    private fun loadPlates() {
        GetBillPlateNoListProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<ArrayList<GetBillPlateNoListResponse>>>() {
            override fun onSuccess(data: BaseJsonResponse<ArrayList<GetBillPlateNoListResponse>>) {
                val result = data.result
                if (result != null && result.isNotEmpty()) {
                    // Keep the current selection if it is still listed, otherwise select the first plate
                    var findTarget = false
                    for (plate in result) {
                        if (plate.plateNo == selectedPlateNo) {
                            findTarget = true
                        }
                    }
                    if (!findTarget) {
                        selectedPlateNo = result[0].plateNo
                    }
                    for (plate in result) {
                        plate.selected = plate.plateNo == selectedPlateNo
                    }
                    plates = result
                }
                view.showPlateList(plates)
            }

            override fun onError(msg: ErrorMsg) {
                super.onError(msg)
                // Only the error path hides the loading indicator here; the success path only
                // shows the list.
                view.hideLoading()
            }
        })
    }

    private fun deletePlate(position: Int, chargeDialog: CommonChargeDialog) {
        // A fresh request is built, so the deletion does not change the filter held in the shared
        // request.
        val req = GetBillPlateNoListRequest()
        req.id = plates[position].id
        req.plateNo = plates[position].plateNo
        DelPlateNoProtocol().request(req, DeletePlateCallback(chargeDialog))
    }

    private fun addPlate(value: String?) {
        val req = GetBillPlateNoListRequest()
        // The dialog's value is sent as given, including null.
        req.plateNo = value
        AddPlateNoProtocol().request(req, AddPlateCallback())
    }

    private fun updatePlate(id: String?, value: String?) {
        val req = GetBillPlateNoListRequest()
        // A null id is sent as "", while the plate number is passed through unchanged.
        req.id = id ?: ""
        req.plateNo = value
        UpdatePlateNoProtocol().request(req, UpdatePlateCallback())
    }

    /**
     * Delivered on the main thread, so the callbacks it starts can touch the dialog and the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: UpdateCarResultEvent) {
        if (event.id.isEmpty()) {
            // An empty id means the dialog was opened by showAddPlateDialog, which passes "" as
            // the id. The edit dialog from editPlate passes the plate's id, so it takes
            // the update path.
            addPlate(event.plateNo)
        } else {
            updatePlate(event.id, event.plateNo)
        }
    }

    /**
     * Dismisses only the confirmation dialog it was given, and only on success, so a failed delete
     * leaves that dialog open.
     */
    private inner class DeletePlateCallback(private val chargeDialog: CommonChargeDialog) : LoadingProtocolCallback<BaseJsonResponse<*>>() {
        override fun onSuccess(data: BaseJsonResponse<*>) {
            chargeDialog.dismiss()
            ToastUtils.toastInCenter(data.message)
            refresh()
        }
    }

    /**
     * Reloads through refresh, which reuses the shared request, so any search filter stays applied
     * after the add.
     */
    private inner class AddPlateCallback : LoadingProtocolCallback<BaseJsonResponse<*>>() {
        override fun onSuccess(data: BaseJsonResponse<*>) {
            dialog?.dismiss()
            ToastUtils.toastInCenter(data.message)
            refresh()
        }
    }

    /**
     * Uses the same dialog field as AddPlateCallback, because add and edit share a single
     * AddPlateNoFragment reference.
     */
    private inner class UpdatePlateCallback : LoadingProtocolCallback<BaseJsonResponse<*>>() {
        override fun onSuccess(data: BaseJsonResponse<*>) {
            dialog?.dismiss()
            ToastUtils.toastInCenter(data.message)
            refresh()
        }
    }

    companion object {

        /**
         * Targets CarManagementActivity and stores the current plate under the key that
         * onViewCreated reads back.
         */
        fun createIntent(context: Context, selectPlateNo: String?): Intent {
            val intent = Intent(context, CarManagementActivity::class.java)
            intent.putExtra("KEY_PLATE_NO", selectPlateNo)
            return intent
        }
    }
}
