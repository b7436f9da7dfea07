/*
 * Drives a charging-order confirmation screen that shows station, connector and price data, lets
 * the driver pick a payment method, coupons and discounts, and takes an eight-cell plate number
 * through a custom keyboard. Taps and typed amounts go to the presenter built in provideView, and
 * the presenter calls the view methods here to update the screen. initView must run before any
 * keyboard use, because keyboardUtil is lateinit. The plate cells, the touch listener, the text
 * watcher and the delete listener share one CustomKeyboard, whose inputField and layoutMode hold
 * the active cell and its index.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.core.view.isVisible

import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.PlateNoList
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.PrepayNoticeResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.CustomKeyboard
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityChargeConfirmBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CouponListDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ChargeStationCostOtherDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyGridLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.ChargeConfirmActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeOrderPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.BaseChargeView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.PayView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.CommonPlateNoAdapter
import com.briroria.ruyuetripdriver.R

/**
 * Implements PayView on top of TitleView; every widget is reached through the generated binding.
 */
class ChargeConfirmViewImpl(control: HostContext, val binding: RyChargeActivityChargeConfirmBinding) :
        TitleView<BaseChargeView>(control), PayView {

    /**
     * Both dialogs are created on first use and then reused for later calls.
     */
    private var couponDialog: CouponListDialog? = null
    private var chargeOrderDialog: ChargeStationCostOtherDialog? = null

    /**
     * Starts empty and is filled only by showPlateChoices.
     */
    private val plateNoAdapter = CommonPlateNoAdapter(arrayListOf())

    /**
     * Kept so that a later showPayOrderInfo can detach the watcher it added before.
     */
    private var amountWatcher: TextWatcher? = null

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var keyboardUtil: CustomKeyboard

    /**
     * Order is the plate order: index 0 is the province cell and 1–7 are the characters. These
     * indices are what keyboardUtil.layoutMode stores, and index 7 alone gets the green
     * background.
     */
    private val plateEditTexts: List<EditText> = listOf(
            binding.ryEdtProvince, binding.ryEdtPlate1, binding.ryEdtPlate2, binding.ryEdtPlate3,
            binding.ryEdtPlate4, binding.ryEdtPlate5, binding.ryEdtPlate6, binding.ryEdtPlate7
    )

    /**
     * When connectorInfo is null the whole connector block is skipped, so those views keep
     * whatever text they had before.
     */
    override fun showPayOrderInfo(info: GetChargeOrderInfoResponse) {
        binding.ryTvConnectorId.text = info.connectorID
        info.connectorInfo?.let { connect ->
            binding.ryTvConnectorType.text = connect.connectorTypeName
            binding.ryTvNationalStandard.text = connect.nationalStandardName
            binding.ryTvPower.text = connect.power + "kw"
            binding.ryTvRatedVoltage.text = connect.ratedVoltage
            connect.nowChargeBusinessPolicy?.let {
                binding.ryTvCurrentTimePeriod.text = "(当前计费时段:" + it.startTime + "-" + it.endTime + ")"
                binding.ryTvDiscountTotalPrice.text = it.discountTotalPrice
                binding.ryTvPriceDetails.text = getFormattedString(R.string.ry_charge_tv_electricity_cost_and_service_cost, it.elecPrice)
                binding.ryTvServicePrice.text = "￥${it.servicePrice}"
                // Strikes through the listed service price only when the discounted one is
                // strictly lower, e.g. 0.4 against 0.6. Equal prices clear the flag through the
                // inverted mask, so a view filled again does not keep an old strike.
                if (it.discountServicePrice.toDouble() < it.servicePrice.toDouble()){
                    binding.ryTvServicePrice.paintFlags = binding.ryTvServicePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding.ryTvServicePrice.paintFlags = binding.ryTvServicePrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                // The same strict comparison decides whether the discounted price is shown at all.
                binding.ryTvDiscountServicePrice.visibility = if (it.discountServicePrice.toDouble() < it.servicePrice.toDouble()) View.VISIBLE else View.GONE
                binding.ryTvDiscountServicePrice.text = "￥${it.discountServicePrice}"
            }
            binding.ryTvStationTitle.text = connect.stationName
            binding.ryTvStationName.text = connect.stationName
            binding.ryTvEquipmentId.text = connect.equipmentId

            binding.ryTvServiceTel.text = connect.serviceTel
            binding.ryTvServiceTel.paint.flags = binding.ryTvServiceTel.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        }

        binding.ryTvServiceProvider.text = info.serviceProvider

        // parkType 1 or 3 shows the parking line, and incrementType 1 shows the occupancy-fee
        // line.
        binding.ryTvFreeParkingDetails.visibility = if (info.parkType == 1 || info.parkType == 3) View.VISIBLE else View.GONE
        binding.ryTvSeatDetails.visibility = if (info.incrementType == 1) View.VISIBLE else View.GONE

        binding.ryTvFreeParkingDetails.text = "${info.parkTypeDisplay}：${info.parkFee}"
        binding.ryTvSeatDetails.text = "收取占位附加费：${info.incrementExplain}"

        // isVisible reads the visibility set just above, so the container shows when either child
        // line shows.
        binding.ryLlOtherCost.visibility = if (binding.ryTvFreeParkingDetails.isVisible) View.VISIBLE
        else if (binding.ryTvSeatDetails.isVisible) View.VISIBLE else View.GONE

        binding.ryTvParkFee.text = "${info.parkFee}（不输入准确车牌号将无法减免停车费，是否减免根据停车场实际情况而定）"

        // The watcher from an earlier call is replaced, so only one stays attached.
        amountWatcher?.let { binding.ryEdtAmount.removeTextChangedListener(it) }
        // Every keystroke in the amount field sends the full current text to the presenter.
        amountWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.onAmountChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }.also { binding.ryEdtAmount.addTextChangedListener(it) }

        // The discount tip shows only when isOrderByWhiteList is 1.
        binding.ryTvDiscountTips.visibility = if (info.isOrderByWhiteList == 1) View.VISIBLE else View.GONE

        // payModeSetFlag 0 picks the first WeChat icon, and any other value picks the alternate
        // one.
        binding.ryIvWechatPayment.setImageResource(if (info.payModeSetFlag == 0) R.drawable.ry_charge_ic_wechat_payment else R.drawable.ry_charge_ic_wechat_payment2)
    }


    override fun provideView(): ChargeOrderPresenter = ChargeOrderPresenter(hostControl, this)

    override fun setPrepayEnabled(isEnabled: Boolean) {
        // The meaning is inverted: enabling prepay hides the error text.
        binding.ryTvWechatPaymentPointsErr.visibility = if (isEnabled) View.GONE else View.VISIBLE
    }

    /**
     * Puts one character in each cell and clears the rest. Each setText fires that cell's
     * PlateTextWatcher, so for "ABC" cells 0–2 are filled and focus and layoutMode end on cell 3.
     * A string longer than the eight cells would index past the list.
     */
    override fun showPlateNo(plateNo: String) {
        (0 until plateNo.length).forEach {
            plateEditTexts[it].setText(plateNo[it].toString())
        }
        (plateNo.length until plateEditTexts.size).forEach {
            plateEditTexts[it].setText("")
        }
    }

    override fun setConfirmEnabled(isEnabled: Boolean) {
        binding.ryBtnConfirm.isEnabled = isEnabled
    }

    /**
     * index picks the payment row to mark as selected and sets the amount field and tip texts.
     * setText on the amount field also fires amountWatcher, so the presenter gets the new amount
     * even when the field is disabled.
     */
    override fun showPrepayNotice(index: Int, response: PrepayNoticeResponse) {
        // 1：微信支付分，2：微信支付，3：代付资金
        when (index) {
            1 -> {
                binding.ryIvPaymentWayWechatPoints.setImageResource(R.drawable.ry_charge_ic_payment_way_selected)
                binding.ryIvPaymentWayWechat.setImageResource(R.drawable.ry_charge_ic_payment_way_unselect)
                binding.ryIvPaymentWaySubstituteFund.setImageResource(R.drawable.ry_charge_ic_payment_way_unselect)

                binding.ryLlAmount.visibility = View.GONE
                binding.ryEdtAmount.isEnabled = false
                // A startAmount of zero or less leaves the field empty instead of showing "0".
                binding.ryEdtAmount.setText(if (response.startAmount > 0) response.startAmount.toString() else "")

                binding.ryTvPaymentTips.text = "使用微信支付分，订单超过190元将自动结束充电"
                binding.ryTvReminder.text = getString(R.string.ry_charge_tv_reminder)

            }
            2 -> {
                binding.ryIvPaymentWayWechatPoints.setImageResource(R.drawable.ry_charge_ic_payment_way_unselect)
                binding.ryIvPaymentWayWechat.setImageResource(R.drawable.ry_charge_ic_payment_way_selected)
                binding.ryIvPaymentWaySubstituteFund.setImageResource(R.drawable.ry_charge_ic_payment_way_unselect)

                // Only method 2 shows the amount field and lets the driver edit it.
                binding.ryLlAmount.visibility = View.VISIBLE
                binding.ryEdtAmount.isEnabled = true
                binding.ryEdtAmount.setText(if (response.startAmount > 0) response.startAmount.toString() else "")

                // The stop limit is currentDefStartAmount truncated to Int, minus the threshold.
                // For example, 200.0 and 10 give "190元".
                val text = "${response.startAmount}元起充，当充电期间订单费用超过${response.currentDefStartAmount.toInt() - response.thresholdOfStopAutoCharging}元时，将自动结束充电。订单确费后根据订单实付金额多退少补。"
                binding.ryTvPaymentTips.text = text
                // The same sentence is placed into the reminder format string, so the tip and the
                // reminder agree.
                binding.ryTvReminder.text = getFormattedString(R.string.ry_charge_tv_reminder2, text)
            }
            3 -> {
                binding.ryIvPaymentWayWechatPoints.setImageResource(R.drawable.ry_charge_ic_payment_way_unselect)
                binding.ryIvPaymentWayWechat.setImageResource(R.drawable.ry_charge_ic_payment_way_unselect)
                binding.ryIvPaymentWaySubstituteFund.setImageResource(R.drawable.ry_charge_ic_payment_way_selected)

                binding.ryLlAmount.visibility = View.GONE
                binding.ryEdtAmount.isEnabled = false
                binding.ryEdtAmount.setText(if (response.startAmount > 0) response.startAmount.toString() else "")

                binding.ryTvPaymentTips.text = "完成充电后，将自动选用符合使用条件的优惠"
                binding.ryTvReminder.text = getString(R.string.ry_charge_tv_reminder3)
            }
        }
    }


    /**
     * Registers every listener. keyboardUtil is created before the plate listeners, which capture
     * it.
     */
    override fun initView(view: View?) {
        super.initView(view)
        topView.setDefaultStyle()
        topView.setTitle(getString(R.string.ry_charge_title_charge_confirm))

        // The other-cost, parking and occupancy entries all open the same order-detail dialog.
        binding.ryTvOtherCost.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.showOrderDetail()
            }
        })
        /**
         * 停车费
         */
        binding.ryTvFreeParkingDetails.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.showOrderDetail()
            }
        })

        /**
         * 占位费
         */
        binding.ryTvSeatDetails.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.showOrderDetail()
            }
        })

        binding.ryLlCoupon.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.showCouponPicker()
            }
        })
        binding.ryIvDetails.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.callCustomerService()
            }
        })
        binding.ryTvServiceTel.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.callStationService()
            }
        })

        binding.ryBtnConfirm.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Joins all eight cells in order. Empty cells add nothing, so "A", "" and "B" give
                // "AB" and any gap closes up.
                val plateNo = StringBuilder()
                plateEditTexts.forEach {
                    plateNo.append(it.text)
                }
                presenter.submitPlateNo(plateNo.toString())
            }
        })


        /**
         * 使用自定义键盘
         */
        keyboardUtil = CustomKeyboard(activityContext as ChargeConfirmActivity, binding.ryKeyboardView)
        // 设置删除监听器
        keyboardUtil.listener = object : CustomKeyboard.OnDeleteListener {
            // layoutMode is the active cell index, and delete moves one cell back. switchLayout
            // gets currentIndex>1 because the target cell index-1 is non-first exactly then. For
            // example, from cell 1 the focus goes to province cell 0 with switchLayout(false). At
            // cell 0 the layout is switched but the focus does not move.
            override fun onDelete() {
                // 处理删除逻辑
                val currentIndex = keyboardUtil.layoutMode
                keyboardUtil.switchLayout(currentIndex>1)
                if (currentIndex > 0) {
                    plateEditTexts[currentIndex - 1].requestFocus()
                    plateEditTexts[currentIndex - 1].setSelection(plateEditTexts[currentIndex - 1].text.length)

                    // Resets the cell being left, including cell 7's green background, then
                    // highlights the target cell.
                    plateEditTexts[currentIndex].setBackgroundResource(R.drawable.ry_charge_plate_normal_bg)
                    plateEditTexts[currentIndex - 1].setBackgroundResource(R.drawable.ry_charge_plate_selected_bg)


                    // Updates the shared keyboard state so the next key press and the next delete
                    // act on the new cell.
                    keyboardUtil.layoutMode = currentIndex - 1
                    keyboardUtil.inputField = plateEditTexts[currentIndex - 1]
                }
            }
        }
        // Stays hidden until a plate cell is touched.
        keyboardUtil.hide()
        for (i in plateEditTexts.indices) {
            val notFirst = i != 0
            // notFirst is false only for the province cell, which picks the keyboard layout for
            // that cell.
            plateEditTexts[i].setOnTouchListener(PlateTouchListener(i, notFirst, plateEditTexts, keyboardUtil))
            // 监听字符变化
            plateEditTexts[i].addTextChangedListener(PlateTextWatcher(i, plateEditTexts, true, keyboardUtil))

        }
        // A tap on the body hides the custom keyboard if it is open.
        binding.ryLlBody.keyboardHideListener = {
            hideKeyboardIfShown()
        }

        binding.ryLlWechatPaymentPoints.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The three payment rows pass codes 1, 2 and 3, and the presenter decides what
                // follows.
                presenter.selectPayType(1)
            }
        })

        binding.ryLlWechatPayment.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.selectPayType(2)
            }
        })

        binding.ryLlSubstituteFund.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.selectPayType(3)
            }
        })


        binding.ryIvDiscountMall.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openSurprisePoints()
            }
        })

        // Loads the discount-mall drawable as an animated GIF.
        imageLoader.with()
                .setIsGif(true)
                .load(R.drawable.ry_charge_gif_discount_mall)
                .into(binding.ryIvDiscountMall)


        // The saved plate numbers are laid out three per row.
        binding.ryRvCommonPlateNo.layoutManager = RyGridLayoutManager(activityContext, 3)
        // Only the position is forwarded; the presenter looks up which plate it is.
        plateNoAdapter.setOnItemClickListener { adapter, view, position ->
            onPlateNoItemClick(adapter, view, position)
        }
        binding.ryRvCommonPlateNo.adapter = plateNoAdapter
    }

    private fun onPlateNoItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        presenter.selectPlateNo(position)
    }

    /**
     * Returns true only when this call actually hid the keyboard, and false when it was already
     * hidden.
     */
    override fun hideKeyboardIfShown(): Boolean {
        // 点击其他地方隐藏键盘
        if (keyboardUtil.isVisible()) {
            keyboardUtil.hide()
            return true
        } else {
            return false
        }
    }

    override fun selectPayMethod(index: Int) {
        // Index 1 shows the substitute-fund row and hides the WeChat-points row; any other index
        // does the reverse. The WeChat payment row is never changed here.
        binding.ryLlSubstituteFund.visibility = if (index == 1) View.VISIBLE else View.GONE
        binding.ryLlWechatPaymentPoints.visibility = if (index == 1) View.GONE else View.VISIBLE
    }

    override fun showUsableAmount(amount: String) {
        binding.ryTvUsableAmount.text = "可用 ￥$amount"
    }

    override fun showCouponList(list: ArrayList<CouponInfo>) {
        if (couponDialog == null) {
            couponDialog = CouponListDialog(activityContext)
        }
        couponDialog?.showCouponList(list)
    }

    override fun showCouponCount(count: Int) {
        binding.ryIvCouponMore.visibility = if (count > 0) View.VISIBLE else View.GONE
        // A count of zero or less hides the arrow and shows the no-coupon text.
        binding.ryTvCoupon.text = if (count > 0) "您有${count}张优惠券" else "暂无可用优惠券"
    }

    override fun showDiscount(discountValueDisplay: String) {
        // An empty string hides the whole discount row.
        binding.ryLlDiscount.visibility = if (discountValueDisplay.isNotEmpty()) View.VISIBLE else View.GONE
        binding.ryTvDiscount.text = discountValueDisplay
    }

    override fun showPayOrderDetail(info: GetChargeOrderInfoResponse) {
        if (chargeOrderDialog == null) {
            chargeOrderDialog = ChargeStationCostOtherDialog(activityContext)
        }
        // Refills the same dialog with the new order info each time.
        chargeOrderDialog?.setBaseInfoDetails(info)
    }

    override fun setConfirmText(text: String) {
        binding.ryBtnConfirm.text = text
    }

    override fun showPayTip(text: String) {
        binding.ryTvPaymentTips.text = text
        // The same text goes to both the tip and the reminder.
        binding.ryTvReminder.text = text
    }

    override fun showPlateChoices(isVisible: Boolean, list: ArrayList<PlateNoList>) {
        binding.ryLlCommonPlateNo.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The list is replaced even when the row is hidden, so it is ready when the row is shown
        // again.
        plateNoAdapter.setList(list)
    }

    /**
     * Touching a cell highlights it, clears the others, opens the custom keyboard and points it at
     * that cell.
     */
    class PlateTouchListener(
            private val index: Int,
            private val notFirst: Boolean,
            private val plateEditTexts: List<EditText>,
            private val keyboardUtil: CustomKeyboard
    ) :
            View.OnTouchListener {

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // Hard-coded indices 0–7 need the list to have exactly eight cells. The last cell uses
            // the green background instead of the selected one.
            plateEditTexts[0].setBackgroundResource(if (index == 0) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg)
            plateEditTexts[1].setBackgroundResource(if (index == 1) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg)
            plateEditTexts[2].setBackgroundResource(if (index == 2) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg)
            plateEditTexts[3].setBackgroundResource(if (index == 3) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg)
            plateEditTexts[4].setBackgroundResource(if (index == 4) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg)
            plateEditTexts[5].setBackgroundResource(if (index == 5) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg)
            plateEditTexts[6].setBackgroundResource(if (index == 6) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg)
            plateEditTexts[7].setBackgroundResource(if (index == 7) R.drawable.ry_charge_plate_green_bg else R.drawable.ry_charge_plate_normal_bg)

            if (!keyboardUtil.isVisible()) {
                keyboardUtil.show()
            }
            (v as EditText).let {
                // Turns off the system keyboard for this field, so only the custom keyboard types
                // into it.
                keyboardUtil.disableSystemInput(it)

                keyboardUtil.switchLayout(notFirst)
                keyboardUtil.inputField = it
                // Stores the index so the delete listener and the text watchers know the active
                // cell.
                keyboardUtil.layoutMode = index

                it.setSelection(it.text.length)
            }
            // Returns false so the EditText still handles the touch itself, for focus and cursor.
            return false
        }
    }

    /**
     * Moves the focus to the next cell once this cell receives text.
     */
    class PlateTextWatcher(
            private val index: Int,
            private val plateEditTexts: List<EditText>,
            private val notFirst: Boolean,
            private val keyboardUtil: CustomKeyboard
    ) :
            TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            s?.let {
                // Moves only on non-empty text and never past the last cell. Clearing a cell does
                // not move back; onDelete does that.
                if (s.isNotEmpty() && index < plateEditTexts.size - 1) {
                    plateEditTexts[index + 1].requestFocus()
                    plateEditTexts[index + 1].setSelection(plateEditTexts[index + 1].text.length)
                    plateEditTexts[index].setBackgroundResource(R.drawable.ry_charge_plate_normal_bg)
                    // For example, text in cell 6 moves to cell 7, the last cell, which gets the
                    // green background; any other target gets the selected background.
                    if (index + 1 == plateEditTexts.size - 1) {
                        plateEditTexts[index + 1].setBackgroundResource(R.drawable.ry_charge_plate_green_bg)
                    } else {
                        plateEditTexts[index + 1].setBackgroundResource(R.drawable.ry_charge_plate_selected_bg)
                    }
                    // Always switches to the non-first layout, since the target cell is never the
                    // province cell.
                    keyboardUtil.switchLayout(notFirst)
                    keyboardUtil.inputField = plateEditTexts[index + 1]
                    keyboardUtil.layoutMode = index + 1
                }
            }
        }

    }
}
