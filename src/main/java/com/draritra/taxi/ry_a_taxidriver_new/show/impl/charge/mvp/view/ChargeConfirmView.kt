/*
 * Runs the charge-confirm screen: initView wires every control to the ChargePresenter from
 * provideView, and the presenter answers through the PointsView methods that fill in the order,
 * payment mode, plates, coupons and insurance. The plate is typed into eight EditTexts through a
 * CustomKeyboard, and keyboardUtil.layoutMode holds the index of the active field.
 * PlateTouchListener sets that index on touch, PlateTextWatcher moves it forward once a field gets
 * text, and the keyboard's delete listener moves it back. The first showPointsOrderInfo can
 * schedule a three-page guide whose controller is kept in guideController.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import com.app.hubert.guide.core.b
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetCardInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.PlateNoList
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.PrepayNoticeResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.SearchInSureInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.CustomKeyboard
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityChargeConfirmNewBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ChargeStationCostOtherDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CouponListDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyGridLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.ChargeConfirmNewActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.CommonPlateNoAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeFlowView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.PointsView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargePresenter
import com.briroria.ruyuetripdriver.R
import f.c.a.a.c.e
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * Presenter callbacks land here on the view. The plate helpers below are shared by index with
 * plateEditTexts, so the field order, the background rules and keyboardUtil.layoutMode must stay
 * in step.
 */
class ChargeConfirmView(control: HostContext, val binding: RyChargeActivityChargeConfirmNewBinding) :
    TitleView<ChargeFlowView>(control), PointsView {

    /**
     * 车牌键盘操作
     */
    private lateinit var keyboardUtil: CustomKeyboard

    /**
     * 引导视图
     */
    private var guideController: b? = null


    /**
     * Starts empty and is refilled by showPointsPlates. The adapter positions it reports go
     * straight to presenter.selectPlateNo and presenter.confirmDeletePlateNo.
     */
    private val plateNoAdapter: CommonPlateNoAdapter = CommonPlateNoAdapter(arrayListOf())

    /**
     * Built on the first showPointsOrderDetail and reused for every later call.
     */
    private var orderDialog: ChargeStationCostOtherDialog? = null

    /**
     * Built on the first showPointsCoupons and reused, so later lists go into the same dialog.
     */
    private var couponDialog: CouponListDialog? = null

    /**
     * Null until the first showPointsOrderInfo. After that it holds the single listener on
     * ryEdtAmount.
     */
    private var amountWatcher: TextWatcher? = null

    /**
     * Index order is the order of the plate's characters. Index 0 is the province field and index
     * 7 is the last field, the one that gets the green background. These indexes are the values
     * stored in keyboardUtil.layoutMode.
     */
    private val plateEditTexts: List<EditText> = listOf(
        binding.ryEdtProvince,
        binding.ryEdtPlate1,
        binding.ryEdtPlate2,
        binding.ryEdtPlate3,
        binding.ryEdtPlate4,
        binding.ryEdtPlate5,
        binding.ryEdtPlate6,
        binding.ryEdtPlate7
    )

    /**
     * Each call builds a new presenter bound to hostControl and this view.
     */
    override fun provideView(): ChargePresenter {
        return ChargePresenter(hostControl, this)
    }

    /**
     * This method must run before anything that touches keyboardUtil, because keyboardUtil is only
     * assigned here and is lateinit.
     */
    override fun initView(view: View) {
        super.initView(view)
        topView.setLeftIvVisible(true)
        topView.title = getString(R.string.ry_charge_title_charge_confirm)
        // This listener and the next two all open the same order detail through the presenter.
        binding.ryTvOtherCostDetails.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.showOrderDetail()
            }
        })
        binding.ryTvFreeParkingDetails.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.showOrderDetail()
            }
        })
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
        binding.ryIvCustomerService.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.callCustomerService()
            }
        })
        binding.ryTvServiceTel.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.callStationService()
            }
        })
        binding.ryBtnStartCharge.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Joins the eight fields in order. Empty fields add nothing, so the fields "A",
                // "B", "", "C" give "ABC". The points text is passed through unchecked.
                val plateNo = StringBuilder().apply {
                    plateEditTexts.forEach {
                        append(it.text)
                    }
                }
                presenter.confirmCharge(plateNo.toString(), binding.ryEdtPoints.text.toString())
            }
        })
        // The cast throws ClassCastException if this view is hosted by any activity other than
        // ChargeConfirmNewActivity.
        keyboardUtil = CustomKeyboard(activityContext as ChargeConfirmNewActivity, binding.ryKeyboardView).apply {
            listener = object : CustomKeyboard.OnDeleteListener {
                override fun onDelete() {
                    // layoutMode is the index of the field being edited. The layout flag is true
                    // only when the field it moves back to is not the province field. From 2 it
                    // moves to 1 with true. From 1 it moves to 0 with false, which matches the
                    // touch listener's false for index 0.
                    val layoutMode = keyboardUtil.layoutMode
                    keyboardUtil.switchLayout(layoutMode > 1)
                    // At field 0 there is nowhere to go back to, so only the layout switch
                    // happens.
                    if (layoutMode > 0) {
                        plateEditTexts[layoutMode - 1].apply {
                            requestFocus()
                            setSelection(text.length)
                        }
                        // The field being left always goes to the normal background, even when it
                        // is field 7. The previous field then gets the selected background.
                        plateEditTexts[layoutMode].setBackgroundResource(R.drawable.ry_charge_plate_normal_bg)
                        plateEditTexts[layoutMode - 1].setBackgroundResource(R.drawable.ry_charge_plate_selected_bg)
                        keyboardUtil.layoutMode = layoutMode - 1
                        keyboardUtil.setEditText(plateEditTexts[layoutMode - 1])
                    }
                }
            }
        }
        // Starts hidden. The first touch on a plate field shows it.
        keyboardUtil.hide()

        // The flag is false only for index 0. It reaches switchLayout unchanged whenever that
        // field is touched.
        plateEditTexts.forEachIndexed { index, editText ->
            val isTradition = index != 0
            editText.setOnTouchListener(
                PlateTouchListener(
                    index,
                    isTradition,
                    plateEditTexts,
                    keyboardUtil
                )
            )
            // Every watcher gets advanceFlag true, so each automatic advance switches the layout
            // with true.
            editText.addTextChangedListener(
                PlateTextWatcher(
                    index,
                    plateEditTexts,
                    true,
                    keyboardUtil
                )
            )
        }
        // A touch on the body closes the custom keyboard if it is open. The boolean result is
        // ignored here.
        binding.ryLlBody.keyboardHideListener = {
            hideKeyboardIfShown()
        }
        binding.ryIvDiscountMall.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openSurprisePoints()
            }
        })
        imageLoader.with().setIsGif(true).load(R.drawable.ry_charge_gif_discount_mall)
            .into(binding.ryIvDiscountMall)

        // Shows the common plate numbers three to a row.
        binding.ryRvCommonPlateNo.layoutManager = RyGridLayoutManager(activityContext, 3)
        plateNoAdapter.setOnItemClickListener { adapter, view, position ->
            presenter.selectPlateNo(position)
        }
        // Returning true reports the long click as handled.
        plateNoAdapter.setOnItemLongClickListener { adapter, view, position ->
            presenter.confirmDeletePlateNo(position)
            return@setOnItemLongClickListener true
        }
        binding.ryRvCommonPlateNo.adapter = plateNoAdapter
        binding.ryBtnAction.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openMemberCard()
            }
        })
        // Pay types 1, 2 and 3 come from these three rows and match the three branches of
        // showPointsPrepayNotice.
        binding.ryLlWechatPaymentPoints.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.selectPayType(1)
            }
        })
        binding.ryLlSelectAmount.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.selectPayType(2)
            }
        })
        binding.ryLlCardPoints.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.selectPayType(3)
            }
        })
        binding.ryIvSafeChargeQuestion.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openInsuranceInfo()
            }
        })
        // The presenter flips the state and shows it through setInsuranceChecked.
        binding.ryIvSafeChargeSelect.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.toggleInsurance()
            }
        })
    }

    /**
     * Moves entry forward one field whenever a field holds text. Clearing a field never moves
     * back; the keyboard's delete listener does that.
     */
    class PlateTextWatcher(
        private val index: Int,
        private val edtList: List<EditText>,
        private val advanceFlag: Boolean,
        private val keyboardUtil: CustomKeyboard
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        /**
         * Typing into field 6 moves focus to field 7, gives it the green background and sets
         * layoutMode to 7. Text in field 7 does nothing, since there is no next field.
         */
        override fun afterTextChanged(s: Editable?) {
            if (null != s && s.isNotEmpty()) {
                if (index < edtList.size - 1) { //判断当前编辑框是否为最后一个输入框, 不是最后一个输入框则跳转到下一个编辑框
                    edtList[index + 1].apply {
                        requestFocus()
                        setSelection(text.length)
                    }
                    edtList[index].setBackgroundResource(R.drawable.ry_charge_plate_normal_bg)
                    if (index + 1 == edtList.size - 1) {
                        edtList[index + 1].setBackgroundResource(
                            R.drawable.ry_charge_plate_green_bg
                        )
                    } else {
                        edtList[index + 1].setBackgroundResource(
                            R.drawable.ry_charge_plate_selected_bg
                        )
                    }
                    // The layout switch comes before setEditText and layoutMode, the same order
                    // the touch listener uses.
                    keyboardUtil.switchLayout(advanceFlag)
                    keyboardUtil.setEditText(edtList[index + 1])
                    keyboardUtil.layoutMode = index + 1
                }
            }
        }
    }

    /**
     * Runs on every MotionEvent of a touch, not only the first one, so a tap applies all these
     * steps more than once.
     */
    class PlateTouchListener(
        private val index: Int,
        private val isFirst: Boolean,
        private val etList: List<EditText>,
        private val keyboardUtil: CustomKeyboard
    ) :
        View.OnTouchListener {
        /**
         * Returning false lets the EditText still handle the touch itself.
         */
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            setPlateBackground(index, etList)
            if (!keyboardUtil.isVisible()) {
                keyboardUtil.show()
            }
            // The cast holds because initView attaches this listener only to the plate EditTexts.
            keyboardUtil.disableSystemInput(v as EditText)
            keyboardUtil.switchLayout(isFirst)
            keyboardUtil.setEditText(v)
            keyboardUtil.layoutMode = index
            // Puts the caret after the one character, so the next key press acts on the end of the
            // field.
            v.setSelection(v.text.length)
            return false
        }

        /**
         * The eight indexes are written out, so the list must have at least eight fields. The
         * selected field gets the selected background, except field 7, which gets green.
         */
        private fun setPlateBackground(index: Int, plateEditTexts: List<EditText>) {
            plateEditTexts[0].setBackgroundResource(
                if (index == 0) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg
            )
            plateEditTexts[1].setBackgroundResource(
                if (index == 1) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg
            )
            plateEditTexts[2].setBackgroundResource(
                if (index == 2) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg
            )
            plateEditTexts[3].setBackgroundResource(
                if (index == 3) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg
            )
            plateEditTexts[4].setBackgroundResource(
                if (index == 4) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg
            )
            plateEditTexts[5].setBackgroundResource(
                if (index == 5) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg
            )
            plateEditTexts[6].setBackgroundResource(
                if (index == 6) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg
            )
            plateEditTexts[7].setBackgroundResource(
                if (index == 7) R.drawable.ry_charge_plate_green_bg else R.drawable.ry_charge_plate_normal_bg
            )
        }
    }

    /**
     * If guideController exists and k() returns true, the call stops here. With no guide, or when
     * k() returns false, presenter.goBack() runs.
     */
    fun startCharging() {
        if (guideController?.k() == true) return
        presenter.goBack()
    }

    /**
     * An empty string hides the discount row. Any other value shows it.
     */
    override fun showDiscount(discountValueDisplay: String) {
        binding.ryLlDiscount.visibility = if (discountValueDisplay.isNotEmpty()) View.VISIBLE else View.GONE
        binding.ryTvDiscount.text = discountValueDisplay
    }

    /**
     * The same text fills the amount reminder and, through a format resource, the bottom reminder.
     */
    override fun showPointsTip(text: String) {
        binding.ryTvAmountReminder.text = text
        binding.ryTvReminder.text = getFormattedString(R.string.ry_charge_tv_reminder2, text)
    }

    /**
     * A count of zero or less hides the arrow and shows the no-coupon text.
     */
    override fun showCouponCount(count: Int) {
        binding.ryIvCouponMore.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.ryTvCoupon.text = if (count > 0) "您有${count}张优惠券" else "暂无可用优惠券"
    }

    override fun setStartText(text: String) {
        binding.ryBtnStartCharge.text = text
    }

    /**
     * The result tells the caller whether the keyboard was open and has now been hidden.
     */
    override fun hideKeyboardIfShown(): Boolean {
        if (keyboardUtil.isVisible()) {
            keyboardUtil.hide()
            return true
        }
        return false
    }

    override fun setStartEnabled(checked: Boolean) {
        binding.ryBtnStartCharge.isEnabled = checked
    }

    /**
     * The list is stored even when the row is hidden, so the adapter keeps the latest plates
     * either way.
     */
    override fun showPointsPlates(available: Boolean, list: ArrayList<PlateNoList>) {
        binding.ryLlCommonPlateNo.visibility = if (available) View.VISIBLE else View.GONE
        plateNoAdapter.setList(list)
    }

    override fun showPointsCoupons(list: ArrayList<CouponInfo>) {
        if (couponDialog == null) {
            couponDialog = CouponListDialog(activityContext)
        }
        couponDialog?.showCouponList(list)
    }

    /**
     * The parameter only picks between the selected and unselected icon.
     */
    override fun setInsuranceChecked(visible: Boolean) {
        binding.ryIvSafeChargeSelect.setImageResource(
            if (visible) R.drawable.ry_charge_ic_payment_way_selected else R.drawable.ry_charge_ic_payment_way_unselect
        )
    }

    /**
     * The error text shows exactly when points are disabled.
     */
    override fun setPointsEnabled(enabled: Boolean) {
        binding.ryTvWechatPaymentPointsErr.visibility = if (!enabled) View.VISIBLE else View.GONE
    }

    override fun showPlateNo(plateNo: String) {
        // plateNo must have at most eight characters, one per field in plateEditTexts order. A
        // shorter value fills the leading fields and clears the rest. Each setText with a
        // character also fires PlateTextWatcher, which moves focus forward one field at a time.
        for (i in plateNo.indices) {
            plateEditTexts[i].setText(plateNo[i].toString())
        }
        // For "AB12", fields 0 to 3 get one character each and fields 4 to 7 are cleared. The
        // empty texts do not trigger the watcher, so focus and layoutMode stay at 4, where the
        // last advance put them.
        for (i in plateNo.length until plateEditTexts.size) {
            plateEditTexts[i].setText("")
        }
    }

    /**
     * Only type 1 hides the WeChat points row. Any other value shows it.
     */
    override fun selectPointsMode(type: Int) {
        binding.ryLlWechatPaymentPoints.visibility = if (type == 1) View.GONE else View.VISIBLE
    }

    /**
     * Points the user has already typed are kept unless force is true. The caret is moved to the
     * end either way.
     */
    override fun updatePoints(points: String, force: Boolean) {
        if (binding.ryEdtPoints.text.isNullOrEmpty() || force) {
            binding.ryEdtPoints.setText(points)
        }
        binding.ryEdtPoints.setSelection(binding.ryEdtPoints.text.length)
    }

    /**
     * type picks which of the three icons is selected, which input row shows and which field is
     * enabled. Any other value changes nothing.
     */
    override fun showPointsPrepayNotice(type: Int, response: PrepayNoticeResponse) {
        when (type) {
            1 -> {
                binding.ryIvSelectPaymentPoints.setImageResource(R.drawable.ry_charge_ic_payment_way_selected)
                binding.ryIvSelectAmount.setImageResource(R.drawable.ry_charge_ic_payment_way_unselect)
                binding.ryIvCardPointsSelect.setImageResource(R.drawable.ry_charge_ic_payment_way_unselect)
                binding.ryLlAmount.visibility = View.GONE
                binding.ryLlInputPoints.visibility = View.GONE
                binding.ryEdtAmount.isEnabled = false
                binding.ryEdtPoints.isEnabled = false
                // setText also fires amountWatcher when one is attached, so the presenter gets the
                // amount too.
                binding.ryEdtAmount.setText(response.currentDefStartAmount)
                binding.ryTvAmountReminder.text = "使用微信支付分，订单超过190元将自动结束充电"
                binding.ryTvReminder.text = getString(R.string.ry_charge_tv_reminder)
            }
            2 -> {
                binding.ryIvSelectPaymentPoints.setImageResource(R.drawable.ry_charge_ic_payment_way_unselect)
                binding.ryIvSelectAmount.setImageResource(R.drawable.ry_charge_ic_payment_way_selected)
                binding.ryIvCardPointsSelect.setImageResource(R.drawable.ry_charge_ic_payment_way_unselect)
                binding.ryLlAmount.visibility = View.VISIBLE
                binding.ryLlInputPoints.visibility = View.GONE
                binding.ryEdtAmount.isEnabled = true
                binding.ryEdtPoints.isEnabled = false
                binding.ryEdtAmount.setText(response.currentDefStartAmount)
                // The limit is currentDefStartAmount as an integer minus
                // thresholdOfStopAutoCharging. For example, 300 and 20 give 280.
                val reminder =
                    "${response.startAmount}元起充，当充电期间订单费用超过${response.currentDefStartAmount.toInt() - response.thresholdOfStopAutoCharging}元时，将自动结束充电。订单确费后根据订单实付金额多退少补。"
                binding.ryTvAmountReminder.text =
                    reminder
                binding.ryTvReminder.text = getFormattedString(R.string.ry_charge_tv_reminder2, reminder)
            }
            // The amount text and ryTvAmountReminder are left as they were. Only the points hint
            // and the bottom reminder change.
            3 -> {
                binding.ryIvSelectPaymentPoints.setImageResource(R.drawable.ry_charge_ic_payment_way_unselect)
                binding.ryIvSelectAmount.setImageResource(R.drawable.ry_charge_ic_payment_way_unselect)
                binding.ryIvCardPointsSelect.setImageResource(R.drawable.ry_charge_ic_payment_way_selected)
                binding.ryLlAmount.visibility = View.GONE
                binding.ryLlInputPoints.visibility = View.VISIBLE
                binding.ryEdtAmount.isEnabled = false
                binding.ryEdtPoints.isEnabled = true
                binding.ryEdtPoints.hint = "${response.startAmount}积分起充，请输入会员积分"
                val reminder =
                    "${response.startAmount}积分起充，订单确费后根据订单实付金额多退少补。"
                binding.ryTvReminder.text = getFormattedString(R.string.ry_charge_tv_reminder2, reminder)
            }
        }
    }

    /**
     * When connectorInfo is null, every connector text keeps its earlier value. The same holds for
     * the policy texts when nowChargeBusinessPolicy is null.
     */
    override fun showPointsOrderInfo(info: GetChargeOrderInfoResponse) {
        binding.ryTvConnectorId.text = info.connectorID
        info.connectorInfo?.let { connector ->
            binding.ryTvConnectorType.text = connector.connectorTypeName
            binding.ryTvNationalStandard.text = connector.nationalStandardName
            binding.ryTvPower.text = "${connector.power}kw"
            binding.ryTvRatedVoltage.text = connector.ratedVoltage
            connector.nowChargeBusinessPolicy?.let {
                binding.ryTvBillingPeriod.text = "(当前计费时段:${it.startTime}-${it.endTime})"
                binding.ryTvDiscountTotalPrice.text = it.discountTotalPrice
                binding.ryTvElectricityCost.text = getFormattedString(
                    R.string.ry_charge_tv_electricity_cost_and_service_cost,
                    it.elecPrice
                )
                binding.ryTvServicePrice.text = "￥${it.servicePrice}"
                // Both prices are compared as doubles. Only a lower discount price strikes out the
                // full price and shows the discount price.
                if (it.discountServicePrice.toDouble() < it.servicePrice.toDouble()) {
                    // Using or to set and and with inv to clear changes only the strike-through
                    // bit and keeps the other paint flags.
                    binding.ryTvServicePrice.paintFlags = binding.ryTvServicePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding.ryTvServicePrice.paintFlags = binding.ryTvServicePrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                binding.ryTvDiscountServicePrice.visibility =
                    if (it.discountServicePrice.toDouble() < it.servicePrice.toDouble()) View.VISIBLE else
                        View.GONE
                binding.ryTvDiscountServicePrice.text = "￥${it.discountServicePrice}"
            }
            binding.ryTvStationName.text = connector.stationName
            binding.ryTvStationTitle.text = connector.stationName
            binding.ryTvEquipmentId.text = connector.equipmentId
            binding.ryTvServiceTel.text = connector.serviceTel
            // The underline is added straight to the paint and is never cleared here.
            binding.ryTvServiceTel.paint.flags = binding.ryTvServiceTel.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        }
        binding.ryTvServiceProvider.text = info.serviceProvider
        // parkType 1 or 3 shows the free-parking line, and incrementType 1 shows the seat-fee
        // line. The other-cost row shows when either one is visible. Both texts are set even while
        // hidden.
        val supportFreeCar = info.parkType == 1 || info.parkType == 3
        binding.ryTvFreeParkingDetails.visibility = if (supportFreeCar) View.VISIBLE else View.GONE
        val supportExtraFee = info.incrementType == 1
        binding.ryTvSeatDetails.visibility = if (supportExtraFee) View.VISIBLE else View.GONE
        binding.ryTvFreeParkingDetails.text = "${info.parkTypeDisplay}：${info.parkFee}"
        binding.ryTvSeatDetails.text = "收取占位附加费：${info.incrementExplain}"
        binding.ryLlOtherCost.visibility = if (binding.ryTvFreeParkingDetails.visibility == View.VISIBLE || binding.ryTvSeatDetails.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.ryTvParkingFeeTip.text =
            "${info.parkFee}（不输入准确车牌号将无法减免停车费，是否减免根据停车场实际情况而定）"

        // The watcher from an earlier call is replaced, so only one stays attached. showWarning
        // receives every intermediate text, including an empty one.
        amountWatcher?.let { binding.ryEdtAmount.removeTextChangedListener(it) }
        amountWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.onAmountChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }.also { binding.ryEdtAmount.addTextChangedListener(it) }

        // payModeSetFlag 0 picks the first icon. Any other value picks the second.
        binding.ryIvWechatPayment.setImageResource(
            if (info.payModeSetFlag == 0) {
                R.drawable.ry_charge_ic_wechat_payment
            } else {
                R.drawable.ry_charge_ic_wechat_payment2
            }
        )
        // The guide is scheduled only when the order is not marked white-listed and no guide
        // controller exists yet. OneShotPreDrawListener runs once before the next draw, after
        // layout has measured the views the guide pages target.
        if (info.isOrderByWhiteList != 1 && guideController == null) {
            OneShotPreDrawListener.add(binding.ryLlInputPlate, ChargeGuideRunnable(binding.ryLlInputPlate, this))
        }
    }

    /**
     * Each call passes fresh order info to the same dialog.
     */
    override fun showPointsOrderDetail(info: GetChargeOrderInfoResponse) {
        if (orderDialog == null) {
            orderDialog = ChargeStationCostOtherDialog(activityContext)
        }
        orderDialog?.setBaseInfoDetails(info)
    }

    override fun showCardInfo(info: GetCardInfoResponse) {
        binding.ryTvAvailablePoints.text = "(可用 ${info.quota} 积分)"
    }

    /**
     * IsShowProduct 1 shows the insurance row. Any other value hides it, but the agreement text is
     * still built.
     */
    override fun showInsuranceInfo(info: SearchInSureInfoResponse) {
        binding.ryLlSafeCharge.visibility = if (info.IsShowProduct == 1) View.VISIBLE else View.GONE
        val txt = "使用安心充代表您已知晓并同意《安心充服务协议》，请您使用前务必仔细阅读。"
        val span = SpannableString(txt)
        val protocol = "《安心充服务协议》"
        val startIndex = txt.indexOf(protocol)
        if (startIndex >= 0) {
            // Only the bracketed title is clickable. It is drawn in a fixed color with no
            // underline, and a click goes to presenter.openAgreements.
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    presenter.openAgreements()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#1EA35A")
                    ds.isUnderlineText = false
                }
            }, startIndex, startIndex + protocol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.ryTvSafeChargeAgreement.text = span
        // Without LinkMovementMethod the ClickableSpan would not receive clicks.
        binding.ryTvSafeChargeAgreement.movementMethod = LinkMovementMethod.getInstance()
        // The price is only set when ProductInfo is present. Otherwise the earlier text stays.
        info.ProductInfo?.let {
            binding.ryTvSafeChargePrice.text = it.Price.toString()
        }
    }

    /**
     * Adds three pages to the builder in a fixed order: plate input, WeChat points row, then
     * bottom bar. Each page targets one binding view and has its ConfirmGuide class. The builder's
     * b() result is then stored in guideController, and n() is called on it.
     */
    internal class ChargeGuideRunnable(private val view: View, private val confirmView: ChargeConfirmView) : Runnable {

        override fun run() {
            val builder = f.c.a.a.a.a(confirmView.activityContext as Activity)
            builder.d("charge_confirm_guide")
            val inputPlatePage = f.c.a.a.c.a.l()
            inputPlatePage.m(false)
            inputPlatePage.b(confirmView.binding.ryLlInputPlate, ConfirmGuide1())
            builder.a(inputPlatePage)
            val paymentPointsPage = f.c.a.a.c.a.l()
            paymentPointsPage.m(false)
            paymentPointsPage.b(confirmView.binding.ryLlWechatPaymentPoints, ConfirmGuide2())
            builder.a(paymentPointsPage)
            val bottomPage = f.c.a.a.c.a.l()
            bottomPage.m(false)
            bottomPage.b(confirmView.binding.ryLlBottom, ConfirmGuide3())
            builder.a(bottomPage)
            confirmView.guideController = builder.b()
            confirmView.guideController?.n()
        }
    }

    /**
     * The next buttons on the first two pages call q with 1 and then 2. The third page calls l()
     * instead.
     */
    internal class ConfirmGuide1NextListener(private val controller: b) : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            controller.q(1)
        }
    }

    /**
     * Passes its layout, Gravity.BOTTOM and 50 to e. The e override attaches the next listener to
     * ry_tv_next, and the safe call skips this if that view is missing.
     */
    internal class ConfirmGuide1 : e(
        R.layout.ry_charge_confirm_guide1,
        Gravity.BOTTOM,
        50
    ) {

        override fun e(view: View, controller: b) {
            view.findViewById<TextView>(R.id.ry_tv_next)?.setOnClickListener(ConfirmGuide1NextListener(controller))
        }
    }

    internal class ConfirmGuide2NextListener(private val controller: b) : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            controller.q(2)
        }
    }

    internal class ConfirmGuide2 : e(
        R.layout.ry_charge_confirm_guide2,
        Gravity.BOTTOM,
        50
    ) {

        override fun e(view: View, controller: b) {
            view.findViewById<TextView>(R.id.ry_tv_next)?.setOnClickListener(ConfirmGuide2NextListener(controller))
        }
    }

    internal class ConfirmGuide3NextListener(private val controller: b) : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            controller.l()
        }
    }

    /**
     * Same as the first two pages, except the gravity is TOP instead of BOTTOM.
     */
    internal class ConfirmGuide3 : e(
        R.layout.ry_charge_confirm_guide3,
        Gravity.TOP,
        50
    ) {

        override fun e(view: View, controller: b) {
            view.findViewById<TextView>(R.id.ry_tv_next)?.setOnClickListener(ConfirmGuide3NextListener(controller))
        }
    }
}
