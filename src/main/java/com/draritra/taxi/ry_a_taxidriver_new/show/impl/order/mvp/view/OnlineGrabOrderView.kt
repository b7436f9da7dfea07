/*
 * Shows one pushed order offer and lets the driver grab, start, reject or close it. showGrabList
 * fills the labels from a GrabsOrderInfo, and its pushType and sendOrderType decide which action
 * row appears and whether a countdown runs; when the countdown runs out the page finishes itself.
 * showTripList feeds the address adapter created in initView. Every button handler cancels the
 * shared countDownTimer before calling the presenter, so no late onFinish closes the page during
 * that action.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view

import android.os.CountDownTimer
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderTripListInfo
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityOnlineGrabOrderBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.OnlineGrabOrderAddressAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.GrabOrderPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.CancelView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.GrabListView
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class OnlineGrabOrderView(control: HostContext, val binding: RyOrderActivityOnlineGrabOrderBinding) :
    BaseTitleView<CancelView>(control), GrabListView {
    private var countDownTimer: CountDownTimer? = null
    private var addressAdapter: OnlineGrabOrderAddressAdapter? = null
    override fun provideView(): GrabOrderPresenter = GrabOrderPresenter(hostControl, this)

    override fun showGrabList(grabsOrderInfo: GrabsOrderInfo) {
        // runType "0" takes the appointment label and shows the use-time line; any other run type
        // takes a real-time label, and sendOrderType "1" picks a different one of those.
        if (grabsOrderInfo.runType == "0") {
            binding.ryTvOrderType.text = grabsOrderInfo.carType + "-" + "预约订单"
            binding.ryTvTime.visibility = View.VISIBLE
            binding.ryTvTime.text = grabsOrderInfo.useTime + " 载客出发"
        } else {
            if (grabsOrderInfo.sendOrderType == "1") {
                binding.ryTvOrderType.text = grabsOrderInfo.carType + "-" + "人工实时订单"
            } else {
                binding.ryTvOrderType.text = grabsOrderInfo.carType + "-" + "实时订单"
            }
        }
        binding.ryTvSumAmount.text = grabsOrderInfo.sumAmount

        if (grabsOrderInfo.pushType == "grabsOrder") {//抢单弹框
            // For grab pushes, sendOrderType "2" shows the start and cancel row with the push
            // description and starts no timer; any other value shows the grab row and starts a
            // countdown.
            if(grabsOrderInfo.sendOrderType == "2"){
                binding.ryLlStartOrder.visibility = View.VISIBLE
                binding.ryIvClose.visibility = View.INVISIBLE
                binding.ryBtnCancelOrder.visibility = View.VISIBLE
                binding.ryTvPushDescription.text = grabsOrderInfo.pushDescription
            }else{
                binding.ryLlGrabOrder.visibility = View.VISIBLE
                // The seconds value is multiplied in Int before widening to Long; for example "15"
                // gives 15000 ms, ticking once a second.
                var time = (grabsOrderInfo.driverGrabsOrderTime.toInt() * 1000).toLong()
                countDownTimer = object : CountDownTimer(time, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Whole seconds left are truncated, so 14500 ms shows 14秒.
                        binding.ryTvCountdown .text = "${millisUntilFinished/1000}秒"
                    }

                    override fun onFinish() {
                        binding.ryTvCountdown.text = "0秒"
                        // Expiry closes the page directly, with no presenter call.
                        this@OnlineGrabOrderView.finishPage()
                    }
                }
                countDownTimer?.start()
            }
        } else {
            // Every push type other than grabsOrder shows the start row and hides the close icon,
            // with no countdown.
            binding.ryLlStartOrder.visibility = View.VISIBLE
            binding.ryIvClose.visibility = View.INVISIBLE
        }

        // A null schedulingId leaves the detail row as the layout set it; "111" hides it and any
        // other value shows it.
        if (grabsOrderInfo.schedulingId != null) {
            if (grabsOrderInfo.schedulingId == "111") {
                binding.ryLlDetail.visibility = View.INVISIBLE
            } else {
                binding.ryLlDetail.visibility = View.VISIBLE
            }
        }

        // Only the pair of schedulingId "111" and carpoolTag "CARPOOL" relabels the start button;
        // otherwise its layout text stays.
        if (grabsOrderInfo.schedulingId == "111" && grabsOrderInfo.carpoolTag == "CARPOOL") {
            binding.ryTvStartOrder.text = "点击验票"
        }
        binding.ryTvNotice.text = grabsOrderInfo.notice
    }

    override fun showTripList(list: ArrayList<GrabsOrderTripListInfo>) {
        // Before initView has run, addressAdapter is null and the list is dropped.
        addressAdapter?.setList(list)
    }

    override fun initView(view: View?) {
        binding.ryIvClose.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                countDownTimer?.cancel()
                presenter.onClose()
            }
        })
        binding.ryLlGrabOrder.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Cancelling first stops onFinish from calling finishPage while the confirm step is
                // open.
                countDownTimer?.cancel()
                presenter.grabOrder()
            }
        })
        binding.ryLlStartOrder.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                countDownTimer?.cancel()
                presenter.grabOrder()
            }
        })
        binding.ryBtnCancelOrder.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                countDownTimer?.cancel()
                presenter.rejectOrder()
            }
        })

        // The adapter starts with an empty list; showTripList later replaces its contents.
        binding.ryRvAddress.layoutManager = RyLinearLayoutManager(activityContext)
        addressAdapter = OnlineGrabOrderAddressAdapter(ArrayList())
        binding.ryRvAddress.adapter = addressAdapter
    }
}
