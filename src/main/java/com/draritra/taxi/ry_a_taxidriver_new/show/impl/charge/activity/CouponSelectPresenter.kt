/*
 * Drives a coupon-picking screen for a charge order: it loads the usable coupon groups for the
 * order number and amount, lets the user set a count per group, and checks each change with a
 * deduction request before accepting it. Two lists are kept. couponGroups is the working copy the
 * view shows and the user edits, and selectedGroups is the last accepted selection, rebuilt from
 * server lists or from a passed check. Count edits go through updateCouponEnableStates and then,
 * via handler message 1, into checkOrGetDeductData, whose callback either adopts the edited counts
 * or rolls couponGroups back. confirmSelection posts selectedGroups on the EventBus and closes the
 * screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter.LoadingProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckOrGetDeductDataRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckTypeCodes
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetGroupListOfUsableCouponTypeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CheckOrGetDeductDataResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponGroups
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetGroupListOfUsableCouponTypeResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.CheckOrGetDeductDataProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetGroupListOfUsableCouponTypeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CouponDescriptionDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.InputCountDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.ChargeSelectCouponActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.CouponQuantityChangeEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.SelectCouponResultEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.CouponView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.TabView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CouponSelectPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<CouponView>(control, view), TabView
{
    private var orderNo = ""
    private var amount = 0.0
    // Kept across sorts, so the OrderByType and SequenceType set by sortBy go out with every later
    // requestCouponList call.
    private var couponListRequest = GetGroupListOfUsableCouponTypeRequest()
    // Working copy shown by the view and edited by count changes; it starts as the groups passed
    // in the intent and is later rebuilt from clones of selectedGroups.
    private var couponGroups = ArrayList<CouponGroups>()
    // Last accepted selection; it stays null until the first coupon list arrives, which is how
    // CouponListCallback tells a first load from a re-sort.
    private var selectedGroups: ArrayList<CouponGroups>? = null
    // Bumped by each DeductDataCallback so that only the newest deduction check may change state.
    private var deductRequestSeq = 0
    // Message 1 means run a deduction check; callers remove pending ones first so a burst
    // collapses into one request.
    private val handler = Handler {
        handleMessage(it)
    }

    private fun handleMessage(message: Message): Boolean
    {
        if(message.what == 1)
        {
            checkOrGetDeductData()
        }
        return true
    }

    companion object
    {
        // The extras written here are the ones onViewCreated reads back; the response goes in as a
        // Serializable extra.
        fun createIntent(context: Context?, orderNo: String, amount: Double, response: GetGroupListOfUsableCouponTypeResponse): Intent
        {
            val intent = Intent(context, ChargeSelectCouponActivity::class.java)
            intent.putExtra("KEY_ORDER_NO", orderNo)
            intent.putExtra("KEY_AMOUNT", amount)
            intent.putExtra("KEY_COUPON_RESPONSE", response)
            return intent
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?)
    {
        super.onViewCreated(savedInstanceState, rootView)
        // Assumes the host context is the Activity launched through createIntent; KEY_ORDER_NO
        // must be present or the !! throws.
        val intent = (context as Activity).intent
        orderNo = intent.getStringExtra("KEY_ORDER_NO")!!
        amount = intent.getDoubleExtra("KEY_AMOUNT", 0.0)
        val response = intent.getSerializableExtra("KEY_COUPON_RESPONSE") as GetGroupListOfUsableCouponTypeResponse
        // With no incoming groups couponGroups stays empty, so the first list load falls back to
        // the server's selectedCount.
        if(response.CouponGroups.size > 0)
        {
            couponGroups = response.CouponGroups
        }
        requestCouponList()
    }

    private fun requestCouponList()
    {
        // Sends a single item carrying this order's number and amount; sort fields already set on
        // couponListRequest go with it.
        val itemsList = ArrayList<GetGroupListOfUsableCouponTypeRequest.Items>()
        val items = GetGroupListOfUsableCouponTypeRequest.Items()
        items.amount = amount
        items.orderNo = orderNo
        itemsList.add(items)
        couponListRequest.items = itemsList
        GetGroupListOfUsableCouponTypeProtocol().request(couponListRequest, CouponListCallback())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: CouponQuantityChangeEvent)
    {
        // Enable states refresh at once, while the deduction check is debounced: each new event
        // within 500 ms pushes the check back again.
        updateCouponEnableStates()
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 500L)
    }

    // Only groups with a positive count are treated as selected; overlaySelected ends up holding
    // the overlayFlag test of the last such group in list order.
    private fun updateCouponEnableStates()
    {
        var selectedCount = 0
        // Reflects the overlay flag of the last selected group
        var overlaySelected = true
        for(item in couponGroups)
        {
            if(item.realSelectedCount > 0)
            {
                selectedCount++
                overlaySelected = item.currentDemo!!.overlayFlag == 1
            }
        }
        couponGroups.forEach {
            if(selectedCount > 0)
            {
                // Example: if the last selected group has overlayFlag 0, only selected groups stay
                // enabled; if it has overlayFlag 1, every group with overlayFlag 1 is enabled,
                // selected or not, and a selected group with another flag is disabled.
                it.isEnable = if(it.realSelectedCount > 0 && !overlaySelected) true else overlaySelected && it.currentDemo!!.overlayFlag == 1
            }
            else
            {
                // With nothing selected every group can be edited.
                it.isEnable = true
            }
        }
        view.showCouponGroups(couponGroups)
    }

    override fun showCouponDescription(position: Int)
    {
        // Indexes selectedGroups rather than couponGroups, so the text comes from the last
        // accepted list.
        if(!ListUtils.checkPositionRight(position, selectedGroups)) return
        val builder = StringBuilder()
        builder.append("优惠券说明")
        builder.append("\n")
        val info = selectedGroups!![position].currentDemo
        info?.descriptionAllArr?.forEach {
            builder.append(it)
            builder.append("\n")
        }
        CouponDescriptionDialog(context, builder.toString()).showDialog()
    }

    override fun sortBy(index: Int)
    {
        // Example: from OrderByType 2 and SequenceType 0, sortBy(2) flips SequenceType to 1 and a
        // second call flips it back to 0; sortBy(1) then sets OrderByType 1 with SequenceType 0.
        // Choosing tab 0 while it is already active does nothing.
        if(index == 0 && index == couponListRequest.OrderByType) return
        if(index == couponListRequest.OrderByType)
        {
            couponListRequest.SequenceType = if(couponListRequest.SequenceType == 0) 1 else 0
        }
        else
        {
            couponListRequest.SequenceType = 0
        }
        couponListRequest.OrderByType = index
        view.showSortTab(couponListRequest.OrderByType, couponListRequest.SequenceType)
        requestCouponList()
    }

    override fun editCouponCount(index: Int)
    {
        // Disabled groups ignore taps; the dialog opens prefilled with the group's current count.
        if(!ListUtils.checkPositionRight(index, couponGroups)) return
        val item = couponGroups[index]
        if(couponGroups[index].isEnable)
        {
            val dialog = InputCountDialog(context)
            dialog.showInput(couponGroups[index].realSelectedCount.toString(), QuantityInputListener(item, this, index, dialog))
        }

    }

    override fun confirmSelection()
    {
        // If no list has loaded yet nothing is posted, but the screen still closes.
        selectedGroups?.let {
            EventBus.getDefault().post(SelectCouponResultEvent(it))
        }
        finish()
    }

    inner class CouponListCallback : LoadingProtocolCallback<BaseJsonResponse<ArrayList<GetGroupListOfUsableCouponTypeResponse>>>()
    {
        override fun onSuccess(data: BaseJsonResponse<ArrayList<GetGroupListOfUsableCouponTypeResponse>>)
        {
            data.result?.let {
                if(it.size > 0)
                {
                    // First load: counts come from the groups passed in the intent, matched by
                    // groupKey, or from the server's selectedCount when none were passed; an
                    // unmatched group keeps whatever count the response carried.
                    if(selectedGroups == null)
                    {
                        selectedGroups = ArrayList()
                        it[0].CouponGroups.forEach {
                            if(couponGroups.size > 0)
                            {
                                couponGroups.forEach { group ->
                                    if(it.groupKey == group.groupKey)
                                        it.realSelectedCount = group.realSelectedCount
                                }
                            }
                            else
                            {
                                it.realSelectedCount = it.selectedCount
                            }
                            selectedGroups!!.add(it)
                        }
                        couponGroups.clear()
                        selectedGroups!!.forEach {
                            couponGroups.add(it.clone())
                        }
                        // Runs an immediate check of the initial counts and cancels any pending
                        // debounced one.
                        handler.removeMessages(1)
                        handler.sendEmptyMessage(1)
                    }
                    else
                    {
                        // Re-sort: the server list comes back reordered, so counts are carried
                        // over from the accepted selection by groupKey, not by position; edits in
                        // couponGroups that were never accepted are dropped.
                        selectedGroups?.forEach { selectedGroup ->
                            it[0].CouponGroups.forEach {
                                if(selectedGroup.groupKey == it.groupKey)
                                {
                                    it.realSelectedCount = selectedGroup.realSelectedCount
                                }
                            }
                        }
                        selectedGroups = it[0].CouponGroups
                        couponGroups.clear()
                        selectedGroups!!.forEach {
                            couponGroups.add(it.clone())
                        }
                    }
                    updateCouponEnableStates()
                }
            }
        }
    }

    private fun checkOrGetDeductData()
    {
        val request = CheckOrGetDeductDataRequest()
        request.OrderNo = orderNo
        request.BusinessRangeCode = "Charge"
        request.Amount = amount
        // Phone may be null when no user is stored.
        val phone = getUserInfo().getUser()?.mobile
        request.Phone = phone
        val checkTypeCodes = ArrayList<CheckTypeCodes>()
        // Only groups with a positive count are sent, each as its groupKey with that count; an
        // empty list is sent when nothing is selected.
        couponGroups.forEach {
            if(it.realSelectedCount > 0)
            {
                val checkTypeCode = CheckTypeCodes()
                checkTypeCode.TypeCode = it.groupKey
                checkTypeCode.Count = it.realSelectedCount
                checkTypeCodes.add(checkTypeCode)
            }
        }
        request.CheckTypeCodes = checkTypeCodes
        // The callback is built here, so its sequence number and snapshot match this exact
        // request.
        CheckOrGetDeductDataProtocol().request(request, DeductDataCallback())
    }

    inner class DeductDataCallback : LoadingProtocolCallback<BaseJsonResponse<ArrayList<CheckOrGetDeductDataResponse>>>()
    {
        /**
         * Captures the counter at construction; a later check bumps deductRequestSeq, after which
         * this callback's results are ignored.
         */
        private val requestSeq = ++deductRequestSeq
        /**
         * Snapshot of the counts sent, because couponGroups may change while the request is in
         * flight.
         */
        private val sentGroups = ArrayList<CouponGroups>().apply { couponGroups.forEach { add(it.clone()) } }

        override fun shouldShowLoading(): Boolean
        {
            // Checks run in the background after each edit, so no loading indicator is shown.
            return false
        }

        override fun onError(msg: ErrorMsg)
        {
            super.onError(msg)
            if(requestSeq != deductRequestSeq) return
            // Rolls the working copy back to the last accepted selection, dropping the rejected
            // counts.
            couponGroups.clear()
            selectedGroups?.forEach {
                couponGroups.add(it.clone())
            }
            updateCouponEnableStates()
        }

        override fun onSuccess(data: BaseJsonResponse<ArrayList<CheckOrGetDeductDataResponse>>)
        {
            if(requestSeq != deductRequestSeq) return
            val result = data.result
            if(result != null)
            {
                // The check passed, so snapshot the counts that were checked as the new accepted selection.
                selectedGroups = ArrayList()
                sentGroups.forEach {
                    selectedGroups!!.add(it.clone())
                }
                // couponGroups is shown as it is; its enable states were already set when the edit
                // was made.
                view.showCouponGroups(couponGroups)
                if(result.size > 0)
                {
                    var discountSum = 0.0
                    result[0].Items?.let {
                        it.forEach {
                            // Only type 1 items add to the total. Example: type 1 discounts of 5.0
                            // and 3.5 plus a type 2 discount of 2.0 give 8.5.
                            if(it.type == 1)
                                discountSum = DensityUtils.add(discountSum, it.discount).toDouble()
                        }
                    }
                    view.showCouponAmount(discountSum)
                }
            }
        }
    }

    // Holds the tapped group and its index; the new count is written through the index into the
    // presenter's current couponGroups.
    private class QuantityInputListener(private val groups: CouponGroups, private val presenter: CouponSelectPresenter, private val index: Int, private val dialog: InputCountDialog) : InputCountDialog.CountConfirmListener
    {
        override fun onCountConfirmed(count: String)
        {
            // A rejected count shows a toast naming the limit and leaves the dialog open for
            // another entry.
            if(count.toInt() > groups.groupCount)
            {
                ToastUtils.toastInCenter("该券最多可使用" + groups.groupCount + "张")
                return
            }
            // The per-use cap applies only when singleUseFlag is 1.
            if(groups.currentDemo!!.singleUseFlag == 1 && count.toInt() > groups.currentDemo!!.singleUseValue)
            {
                ToastUtils.toastInCenter("该券最多可使用" + groups.currentDemo!!.singleUseValue + "张")
                return
            }
            presenter.couponGroups[index].realSelectedCount = count.toInt()
            presenter.updateCouponEnableStates()
            // Unlike the debounced event path, a confirmed entry triggers the check at once.
            presenter.handler.removeMessages(1)
            presenter.handler.sendEmptyMessage(1)
            dialog.dismiss()
        }

    }
}
