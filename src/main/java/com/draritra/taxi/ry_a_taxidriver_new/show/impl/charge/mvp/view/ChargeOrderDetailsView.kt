/*
 * Puts the details of one charging order on screen and routes taps to a
 * ChargeOrderDetailsPresenter, which provideView creates with this view as its PayRecordView. The
 * presenter pushes data in through the show* methods, and each of them sets text and visibility on
 * the shared binding. Several methods write the same widgets, so the last call wins. For example,
 * showRecordAmount and the PayType 3 branch of showElectricBills both drive the payable-amount
 * row. showRecordInfo fills the total-discount and total-cost labels only while they are empty, so
 * after showRecordTotals has written them, later order refreshes leave them alone.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.graphics.Paint
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.viewpager2.widget.ViewPager2
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetElectricBillsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetListOfWechatCouponDeductRecordModelResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetTopAdvertisingResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityOrderDetailBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.ChargeOrderDiscountAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.AdvertisingView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.PayRecordView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeOrderDetailsPresenter
import com.briroria.draritra.coach.client.lib_img.impl.CenterCrop
import com.briroria.ruyuetripdriver.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * binding is a var, so reassigning it after initView would leave every listener attached to the
 * old views.
 */
class ChargeOrderDetailsView(
    control: HostContext,
    var binding: RyChargeActivityOrderDetailBinding,
) : TitleView<AdvertisingView>(control), PayRecordView {

    //优惠
    private var discountAdapter = ChargeOrderDiscountAdapter(ArrayList())

    /**
     * Each call builds a new presenter instance for hostControl, bound to this view.
     */
    override fun provideView(): ChargeOrderDetailsPresenter {
        return ChargeOrderDetailsPresenter(hostControl, this)
    }

    /**
     * Maps one order response onto the screen: plain text fields first, then visibility rules
     * keyed on orderStatus, payStatus, comfirmFlag2, isOrderByWhiteList, inSureFlag and grantFlag.
     * orderStatus 3 gates the actual-cost block, evaluate and balance buttons; orderStatus 4 hides
     * the charging-time rows and the bill block.
     */
    override fun showRecordInfo(info: GetChargeOrderInfoResponse) {
        binding.ryTvOrderNo.text = info.sysOrderNo
        binding.ryTvCreateTime.text = info.createTime
        binding.ryTvOrderStatus.text = info.orderStatusStr
        binding.ryTvPayStatus.text = info.payStatusStr
        binding.ryTvStationName.text = info.stationName
        binding.ryTvConnectorId.text = info.connectorID
        binding.ryLlStartChargingTime.visibility = if (info.orderStatus != 4) VISIBLE else GONE
        binding.ryLlEndChargingTime.visibility = if (info.orderStatus != 4) VISIBLE else GONE
        binding.ryTvStartChargingTime.text = info.startTime
        binding.ryTvEndChargingTime.text = info.endTime
        binding.ryTvTotalPower.text = "${info.totalPower}度"
        binding.ryTvElecMoney.text = "￥${info.elecMoney}"
        binding.ryTvServiceMoney.text = "￥${info.serviceMoney}"
        binding.ryTvDiscount.text = "-￥${info.discount}"

        // The row needs both payStatus 1 and a positive payQuotaInctInsure, but its text is
        // written either way, so a hidden row still holds the latest value.
        binding.ryLlUsedChargePoints.visibility = if (info.payStatus == 1 && info.payQuotaInctInsure > 0) VISIBLE else GONE
        binding.ryTvUsedChargePoints.text = "-￥${info.payQuotaInctInsure}"
        binding.ryLlActuallyCost.visibility = if (info.orderStatus == 3) VISIBLE else GONE
        // Writes only while the label is empty. After showRecordTotals has set "已优惠￥3.0", a
        // refresh carrying totalDiscount 5.0 does not overwrite it. INVISIBLE rather than GONE
        // keeps the layout space when the discount is zero or negative.
        if (binding.ryTvTotalDiscount.text.isEmpty()) {
            binding.ryTvTotalDiscount.visibility = if (info.totalDiscount <= 0) INVISIBLE else VISIBLE
            binding.ryTvTotalDiscount.text = "已优惠￥${info.totalDiscount}"

        }
        // Shows orderTotal while payStatus is 0 and totalPaid otherwise: payStatus 0 with
        // orderTotal 30.5 gives "￥30.5". The same empty-label guard applies.
        if(binding.ryTvTotalCost.text.isEmpty()){
            binding.ryTvTotalCost.text = "￥${if(info.payStatus == 0) info.orderTotal else info.totalPaid}"
        }
        // The parking row is touched only for orderStatus 3; for other statuses it keeps its
        // visibility from the layout or an earlier call.
        if (info.orderStatus == 3) {
            binding.ryLlParking.visibility = if (info.parkType == 1 || info.parkType == 3) VISIBLE else GONE
        }
        // Hides the plate row when plateNo equals the dash placeholder, but the placeholder is
        // still written as text.
        binding.ryLlPlateNo.visibility = if (info.plateNo != "——") VISIBLE else GONE
        binding.ryTvPlateNo.text = info.plateNo
        binding.ryTvWaiverStatus.text = info.waiverStatusStr

        binding.ryLlSeat.visibility = if (info.incrementType == 1 && info.incrementAmount > 0) VISIBLE else GONE
        binding.ryTvSeatCost.text = "￥${info.incrementAmount}"
        // The underlined explanation link appears only when incrementExplain has text; tapping it
        // calls presenter.showIncrementExplain.
        binding.ryTvSeatCostDescription.visibility = if (info.incrementExplain.isNotEmpty()) VISIBLE else GONE

        binding.ryLlSafeCharge.visibility = if (info.inSureFlag == 1 || info.inSureFlag == 5) VISIBLE else GONE
        // inSureFlag 5 shows the failure label and forces the displayed cost to 0.0; inSureFlag 1
        // shows inSurePrice. Any other flag hides the whole row.
        binding.ryTvSafeChargeFail.visibility = if (info.inSureFlag == 5) VISIBLE else INVISIBLE
        binding.ryTvSafeChargeCost.text = "￥${if (info.inSureFlag == 5) 0.0 else info.inSurePrice}"

        binding.ryBtnEvaluate.visibility = if (info.orderStatus == 3) VISIBLE else GONE
        binding.ryBtnEvaluate.text = if (info.evaluateFlag == 1) getString(R.string.ry_charge_btn_view_evaluate) else getString(R.string.ry_charge_btn_evaluate)
        binding.ryBtnInvoice.visibility = if (info.orderStatus == 3 && info.payStatus == 1 && info.totalPaid > 0) VISIBLE else GONE
        binding.ryBtnInvoice.text = if (info.isInvoiceGenerated) getString(R.string.ry_charge_btn_view_invoice) else getString(R.string.ry_charge_btn_invoicing)

        // Reads the visibility just set on ryBtnEvaluate, so it must stay after that line. The
        // spacer exists only when the evaluate button does.
        binding.ryViewInterval.visibility = if (binding.ryBtnEvaluate.visibility == VISIBLE ) VISIBLE else GONE

        // Can only hide the reduction row. Showing it is left to showRecordTotals (reduction > 0),
        // so a non-whitelisted order with comfirmFlag2 0 keeps whatever state the row had.
        if (info.comfirmFlag2 != 0 || info.isOrderByWhiteList == 1) binding.ryLlReduction.visibility = GONE
        // Coupon, charge-point selection and balance button share the condition comfirmFlag2 0 and
        // isOrderByWhiteList 0; the balance button also needs orderStatus 3.
        binding.ryLlCoupon.visibility = if (info.comfirmFlag2 == 0 && info.isOrderByWhiteList == 0) VISIBLE else GONE

        // Hidden on every call, whatever the response holds.
        binding.ryLlSelectSubstituteFund.visibility = GONE

        binding.ryLlSelectChargePoints.visibility = if (info.comfirmFlag2 == 0 && info.isOrderByWhiteList == 0) VISIBLE else GONE
        binding.ryBtnBalance.visibility = if (info.comfirmFlag2 == 0 && info.isOrderByWhiteList == 0 && info.orderStatus == 3) VISIBLE else GONE
        binding.ryLlBillInfo.visibility = if (info.orderStatus != 4) VISIBLE else GONE

        // Because this needs isOrderByWhiteList 1 and the balance button needs 0, at most one of
        // the two buttons shows.
        binding.ryBtnShareBills.visibility = if (info.isOrderByWhiteList == 1 && info.orderStatus == 3 && info.payStatus == 1) VISIBLE else GONE

        binding.ryTvCashbackTip.visibility = if (info.grantFlag == 1) VISIBLE else GONE
        binding.ryTvCashback.visibility = if (info.grantFlag == 1) VISIBLE else GONE
        binding.ryTvCashback.text = "￥${info.grantVal}"
    }

    /**
     * Zero or negative amounts hide the payable row, yet the label text is still updated.
     */
    override fun showRecordAmount(amount: Double) {
        binding.ryLlPayableAmount.visibility = if (amount > 0) VISIBLE else GONE
        binding.ryTvPayableAmount.text = "应付 ￥$amount"
    }

    /**
     * A null list only hides the banner container. An empty list hides it too, but still installs
     * an adapter with no pages.
     */
    override fun showRecordAds(images: ArrayList<GetTopAdvertisingResponse>?) {
        binding.ryRlBanner.visibility = if (images.isNullOrEmpty()) GONE else VISIBLE
        images?.let {
            binding.ryBanner.apply {
                // Every call installs a new indicator, adapter and click listener, replacing the
                // previous ones.
                setIndicator(RectangleIndicator(activityContext))
                setAdapter(object : BannerImageAdapter<GetTopAdvertisingResponse>(images) {
                    override fun onBindView(
                        holder: BannerImageHolder,
                        data: GetTopAdvertisingResponse,
                        position: Int,
                        size: Int
                    ) {
                        // Each page loads data.ImageUrl center-cropped into the holder's image
                        // view.
                        imageLoader.with()
                            .load(data.ImageUrl)
                            .setTransform(CenterCrop())
                            .into(holder.imageView)
                    }
                })
                // The banner hands the item over untyped, so it is cast back to the adapter's
                // element type before reaching the presenter.
                setOnBannerListener { data, position ->
                    presenter.onAdvertisingClick(data as GetTopAdvertisingResponse)
                }
            }
        }
    }

    /**
     * Walks bills in order, and every branch writes ryLlCostDetails, so the last bill with PayType
     * 1, 2 or 3 decides its visibility. For example, [PayType 1, Status 1, Amount 20] followed by
     * [PayType 2, Amount 0] leaves the prepaid row VISIBLE but the cost-details block GONE. Other
     * PayType values and an empty list change nothing.
     */
    override fun showElectricBills(bills: ArrayList<GetElectricBillsResponse>) {
        for (bill in bills) {
            when (bill.PayType) {
                1 -> {
                    //预付费用
                    binding.ryLlCostDetails.visibility = if (bill.Status == 1 && bill.Amount > 0) VISIBLE else GONE
                    // Prepaid needs Status 1 as well as a positive Amount, while the refund and
                    // supplementary rows depend on Amount alone.
                    binding.ryLlPrepaidCost.visibility = if (bill.Status == 1 && bill.Amount > 0) VISIBLE else GONE
                    binding.ryTvPrepaidCost.text = "￥${bill.Amount}"
                }

                2 -> {
                    //退款
                    binding.ryLlCostDetails.visibility = if (bill.Amount > 0) VISIBLE else GONE
                    binding.ryLlRefundableCost.visibility = if (bill.Amount > 0) VISIBLE else GONE
                    binding.ryTvReturnableStatusTip.visibility = if (bill.Amount > 0) VISIBLE else GONE
                    // Status 1 selects the completed-refund title; any other status selects the
                    // plain one.
                    binding.ryTvRefundableCostTitle.text =  if (bill.Status == 1) getString(R.string.ry_charge_tv_refundable_cost_complete) else  getString(R.string.ry_charge_tv_refundable_cost)
                    binding.ryTvRefundableCost.text = "￥${bill.Amount}" // 可退金额
                }

                3 -> {
                    //补缴费用
                    binding.ryLlCostDetails.visibility = if (bill.Amount > 0) VISIBLE else GONE
                    binding.ryLlSupplementaryCost.visibility = if (bill.Amount > 0) VISIBLE else GONE
                    binding.ryTvSupplementaryCost.text = "￥${bill.Amount}" // 补缴费用
                    binding.ryTvSupplementaryCostTitle.text = if (bill.Status == 1) getString(R.string.ry_charge_tv_supplementary_cost_completed) else getString(R.string.ry_charge_tv_supplementary_cost)
                    // The payable row shows only for Status 0 with a positive Amount, and it
                    // overrides whatever showRecordAmount set before.
                    binding.ryLlPayableAmount.visibility = if (bill.Status == 0 && bill.Amount > 0) VISIBLE else GONE
                    binding.ryTvPayableAmount.text = "应付 ￥${bill.Amount}"
                }
            }
        }
    }

    /**
     * With total 0 the arrow hides and the text reads "暂无可用优惠券", even if selected is positive.
     * Total 3 with selected 2 gives "已选2张". Total 3 with selected 0 gives "您有3张优惠券".
     */
    override fun showRecordRange(total: Int, selected: Int) {
        binding.ryIvCouponMore.visibility = if (total > 0) VISIBLE else GONE
        if (total == 0) {
            //暂无可用优惠券
            binding.ryTvCoupon.text = "暂无可用优惠券"
        } else {
            if (selected > 0) {
                binding.ryTvCoupon.text = "已选${selected}张"
            } else {
                binding.ryTvCoupon.text = "您有${total}张优惠券"
            }
        }
    }

    /**
     * Writes unconditionally, unlike showRecordInfo. Its non-empty text then stops showRecordInfo
     * from rewriting the total-discount and total-cost labels. Zero or negative totalDiscount
     * leaves the label INVISIBLE.
     */
    override fun showRecordTotals(totalCost: Double, totalDiscount: Double, reduction: Double) {
        binding.ryLlReduction.visibility = if (reduction > 0) VISIBLE else GONE
        binding.ryTvReduction.text = "-￥$reduction"

        binding.ryTvTotalDiscount.visibility = if (totalDiscount <= 0) INVISIBLE else VISIBLE
        binding.ryTvTotalDiscount.text = "已优惠￥$totalDiscount"

        binding.ryTvTotalCost.text = "￥$totalCost"
    }

    /**
     * Only the deductible text changes; the substitute-fund row stays hidden by showRecordInfo.
     */
    override fun showRecordDiscount(totalDiscount: Double) {
        binding.ryTvSubstituteFundDeductible.text = "可抵扣 ￥$totalDiscount"
    }

    /**
     * isChecked drives the checkbox's enabled state, not its checked state, so this call does not
     * fire the checked-change listener wired in initView. The visibility pair is shared with
     * showRecordPrice, so the later call wins.
     */
    override fun showRecordFee(servicePrice: Double, isChecked: Boolean) {
        binding.ryCbChargePoints.visibility = if (servicePrice > 0) VISIBLE else GONE
        binding.ryTvChargePointsDeductible.visibility = if (servicePrice > 0) VISIBLE else GONE
        binding.ryTvChargePointsDeductible.text = "可抵扣 ￥$servicePrice"
        binding.ryCbChargePoints.setEnabled(isChecked)
    }

    /**
     * Uses the same visibility pair as showRecordFee, keyed on chargePoints instead. The
     * remaining-points text is written even when both views are hidden.
     */
    override fun showRecordPrice(chargePoints: Double) {
        binding.ryCbChargePoints.visibility = if (chargePoints > 0) VISIBLE else GONE
        binding.ryTvChargePointsDeductible.visibility = if (chargePoints > 0) VISIBLE else GONE
        binding.ryTvChargePointsRemaining.text = "(剩余 $chargePoints 分)"
    }

    /**
     * The row appears only when inSurePrice is positive; tapping the note calls
     * presenter.openSurprisePoints.
     */
    override fun showRecordNote(inSurePrice: Double, inSureNote: String) {
        binding.ryLlSurprisePoints.visibility = if (inSurePrice > 0) VISIBLE else GONE
        binding.ryTvSurprisePoints.text = inSureNote
    }

    /**
     * An empty list hides the section and still clears the adapter.
     */
    override fun showCouponDeductRecords(coupons: ArrayList<GetListOfWechatCouponDeductRecordModelResponse>) {
        binding.ryLlDiscount.visibility = if (coupons.isEmpty()) GONE else VISIBLE

        discountAdapter.setList(coupons)
    }

    /**
     * super.initView runs before topView is used. Taps go through OnSingleClickListener, while the
     * two checkboxes use plain checked-change listeners, so every toggle reaches the presenter.
     */
    override fun initView(rootView: View?) {
        super.initView(rootView)

        topView.setRightTvVisible(false)
        topView.title = getString(R.string.ry_charge_title_order_details)

        //开发票
        binding.ryBtnInvoice.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openInvoice()
            }
        })

        binding.ryTvPayHelp.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openInsuranceInfo()
            }
        })

        // ORs in the underline flag so the paint's existing flags are kept.
        binding.ryTvSeatCostDescription.paint.flags = binding.ryTvSeatCostDescription.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        binding.ryTvSeatCostDescription.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.showIncrementExplain()
            }
        })

        //评价
        binding.ryBtnEvaluate.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openEvaluation()
            }
        })

        //优惠券
        binding.ryRvDiscount.layoutManager = RyLinearLayoutManager(activityContext)
        binding.ryRvDiscount.adapter = discountAdapter

        binding.ryLlCoupon.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openCouponSelection()
            }
        })

        // Fires for user toggles and for programmatic setChecked calls alike.
        binding.ryCbSubstituteFund.setOnCheckedChangeListener { view, isChecked ->
            presenter.setUseSubstitute(isChecked)
        }
        binding.ryCbChargePoints.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter.setUseQuota(isChecked)
        }

        //展开优惠券列表
        binding.ryLlDiscountTitle.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Swaps GONE and VISIBLE. The arrow reads the new state, so it must come after,
                // and 180° marks the expanded list.
                binding.ryRvDiscount.visibility = if (binding.ryRvDiscount.visibility == VISIBLE) GONE else VISIBLE
                binding.ryIvDiscountArrow.rotation = if (binding.ryRvDiscount.visibility == VISIBLE) 180f else 0f
            }
        })

        //确认支付
        binding.ryBtnBalance.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.confirmPayment()
            }
        })

        //复制订单编号
        binding.ryTvCopyOrderNo.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Copies whatever showRecordInfo last wrote into the order-number label.
                DensityUtils.copyToClipboard(activityContext, binding.ryTvOrderNo.text.toString())
            }
        })
        binding.ryTvCopyConnectorId.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                DensityUtils.copyToClipboard(activityContext, binding.ryTvConnectorId.text.toString())
            }
        })

        binding.ryBtnShareBills.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.shareBill()
            }
        })

        //广告
        val displayMetrics = activityContext.resources.displayMetrics
        // The banner height scales with screen width at 54 per 375: a 1080 px wide screen gives
        // 1080 / 375 * 54 = 155.52, truncated to 155 px.
        val h = displayMetrics.widthPixels / 375.0 * 54.0
        val layoutParams = binding.ryBanner.layoutParams
        layoutParams.height = h.toInt()
        binding.ryBanner.layoutParams = layoutParams
        binding.ryBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // Reports only once scrolling settles, so one swipe produces one report rather
                    // than one per frame.
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // Reports currentItem minus one, floored at 0: currentItem 3 reports 2,
                        // and currentItem 0 reports 0.
                        val pos = if (binding.ryBanner.currentItem > 0) binding.ryBanner.currentItem - 1 else 0
                        presenter.onBannerPageShown(pos)
                    }
                }
            }
        })

        //关闭广告
        binding.ryIvCloseBanner.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Only hides the container; a later showRecordAds call with images shows it again.
                binding.ryRlBanner.visibility = GONE
            }
        })

        //展开
        binding.ryLlAllOrderInfoTitle.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // The label text and arrow rotation both read the just-toggled visibility, so they
                // must stay after this line.
                binding.ryLlAllOrderInfo.visibility = if (binding.ryLlAllOrderInfo.visibility == VISIBLE) GONE else VISIBLE
                binding.ryTvAllOrderInfo.text = if (binding.ryLlAllOrderInfo.visibility == VISIBLE) "收起订单信息" else "全部订单信息"
                binding.ryIvAllOrderInfoArrow.rotation = if (binding.ryLlAllOrderInfo.visibility == VISIBLE) 180f else 0f
            }
        })

        binding.ryTvSurprisePoints.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openSurprisePoints()
            }
        })

        binding.ryTvPayRecord.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.payOrder()
            }
        })
    }
}
