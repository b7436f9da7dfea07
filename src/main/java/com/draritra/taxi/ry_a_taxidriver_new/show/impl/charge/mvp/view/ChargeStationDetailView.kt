/*
 * Fills a charging-station detail page from one QueryStationsDetailResponse. showStationInfo sets
 * the header fields itself. It then calls the private helpers, and each one builds its own list or
 * text from the response and binds it to one section. showStationDetail and showBillingRules each
 * create their dialog on first use and reuse it afterwards. Taps registered in initView go to the
 * StationDetailPresenter returned by provideView. An app bar offset listener swaps the back icon
 * depending on whether the bar is fully collapsed.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import com.google.android.material.appbar.AppBarLayout
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.BillingRules
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.EvaluateList
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationsDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.StationLabel
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.info.DeviceStatusInfo
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityStationsDetailNewBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ChargeStationCostDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ChargeStationCostOtherDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.flow_layout.FlowLayout
import com.draritra.taxi.ry_a_taxidriver_new.show.common.flow_layout.TagAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.NoScrollGridLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.NoScrollLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.StationDetailPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.ChargeDeviceStatusAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.ChargeStationsCostNewAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.StationDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.TipView
import com.briroria.ruyuetripdriver.R
import kotlin.math.abs

internal class ChargeStationDetailView(control: HostContext, val binding: RyChargeActivityStationsDetailNewBinding) : BaseTitleView<TipView>(control), StationDetailView {

    /**
     * Stays null until the first showStationDetail call. That call creates it, and later calls
     * reuse the same instance.
     */
    private var stationInfoView : ChargeStationCostOtherDialog? = null
    /**
     * Created on the first showBillingRules call and then reused in the same way.
     */
    private var billingRulesView : ChargeStationCostDialog? = null

    /**
     * Only policies flagged isCurrentTime are kept. For example, three policies with only the
     * middle one flagged give a single row. The layout manager and adapter are replaced on every
     * call.
     */
    private fun showCurrentBillingRules(data : QueryStationsDetailResponse){
        val showData = ArrayList<BillingRules>()
        data.chargeBusinessPolicies.forEach {
            if(it.isCurrentTime){
                showData.add(it)
            }
        }
        binding.ryRvChargeCost.layoutManager = NoScrollLinearLayoutManager(activityContext)
        binding.ryRvChargeCost.adapter = ChargeStationsCostNewAdapter(showData)
    }

    /**
     * Adds one entry per charger class with a total above zero, in the order super (type 0), fast
     * (1), slow (2), each with its total and idle count. Two or more entries get a two-column
     * grid, otherwise one column. For example, super 0, fast 4, slow 2 gives two entries and two
     * columns. Only slow gives one column. All zero gives an empty list in one column.
     */
    private fun showDeviceStatus(data: QueryStationsDetailResponse){
        val showData = ArrayList<DeviceStatusInfo>()
        if(data.superTotal > 0){
            showData.add(DeviceStatusInfo(0,data.superTotal,data.superIdle))
        }
        if(data.fastTotal > 0){
            showData.add(DeviceStatusInfo(1,data.fastTotal,data.fastIdle))
        }
        if (data.slowTotal > 0){
            showData.add(DeviceStatusInfo(2,data.slowTotal,data.slowIdle))
        }
        if(showData.size > 1){
            binding.ryRvDeviceStatus.layoutManager = NoScrollGridLayoutManager(activityContext,2)
        }else{
            binding.ryRvDeviceStatus.layoutManager = NoScrollGridLayoutManager(activityContext,1)
        }
        val chargeDeviceStatusAdapter = ChargeDeviceStatusAdapter(showData)
        // Every item opens the same device details, whatever position was tapped.
        chargeDeviceStatusAdapter.setOnItemClickListener { adapter, view, position ->
            presenter.openDeviceDetails()
        }
        binding.ryRvDeviceStatus.adapter = chargeDeviceStatusAdapter
    }

    /**
     * The score row is hidden when avgScoring is zero or below, but its text and rating are still
     * set. The tag adapter is only replaced when the list is non-empty. An earlier adapter
     * therefore stays on a later call with an empty list, while its section is hidden.
     */
    private fun showEvaluation(data: QueryStationsDetailResponse){
        binding.ryLlTotalScore.visibility = if(data.avgScoring > 0){
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.ryTvTotalScore.text = data.avgScoring.toString()
        binding.ryRbTotalScore.rating = data.avgScoring
        binding.ryLlEvaluate.visibility = if(data.mostEvaluateList.isNullOrEmpty()){
            View.GONE
        }else{
            View.VISIBLE
        }
        binding.ryTvEvaluate.text = "评价(${data.totalEvaluate})"
        binding.ryFlEvaluate.isEnabled = false
        if(!data.mostEvaluateList.isNullOrEmpty()){
            binding.ryFlEvaluate.adapter = object : TagAdapter<EvaluateList>(data.mostEvaluateList) {
                override fun getView(parent: FlowLayout?, position: Int, t: EvaluateList?): View {
                    val textView = LayoutInflater.from(activityContext).inflate(R.layout.ry_flow_layout_evaluation_tv, binding.ryFlEvaluate, false) as TextView
                    textView.setBackgroundResource(R.drawable.ry_charge_station_evaluate_tab_bg)
                    textView.text = t?.tagContent
                    return textView
                }
            }
        }
    }

    /**
     * Builds up to four tags in a fixed order with ids 0 to 3: parking, occupancy, StationLabel
     * and discountDisplay. The parking tag needs a nonzero parkType and a non-empty
     * parkTypeDisplay, and it gets the red text color. When incrementType is 2 the fixed text is
     * used and incrementDesc is ignored, even if set. If nothing qualifies, the flow layout gets
     * an empty adapter.
     */
    private fun showStationLabels(data: QueryStationsDetailResponse){
        binding.ryFlLabel.setEnabled(false)
        val showData = ArrayList<StationLabel>()
        if(data.parkType != 0 && data.parkTypeDisplay.isNotEmpty()){
            showData.add(StationLabel(0,data.parkTypeDisplay, R.drawable.ry_charge_label_parking_bg,"#EB5C55"))
        }
        if(data.incrementType == 2){
            showData.add(StationLabel(1,"免占位费",R.drawable.ry_charge_label_other_bg,"#666666"))
        }else if(!data.incrementDesc.isNullOrEmpty()){
            showData.add(StationLabel(1,data.incrementDesc!!, R.drawable.ry_charge_label_other_bg,"#666666"))
        }
        if(!data.StationLabel.isNullOrEmpty()){
            showData.add(StationLabel(2,data.StationLabel!!,R.drawable.ry_charge_label_other_bg,"#666666"))
        }
        if(!data.discountDisplay.isNullOrEmpty()){
            showData.add(StationLabel(3,data.discountDisplay!!, R.drawable.ry_charge_label_other_bg,"#666666"))
        }

        binding.ryFlLabel.adapter = object : TagAdapter<StationLabel>(showData) {
            override fun getView(parent: FlowLayout?, position: Int, stationLabel: StationLabel): View {
                val textView = LayoutInflater.from(activityContext).inflate(R.layout.ry_flow_layout_label_tv, binding.ryFlLabel, false) as TextView
                textView.setBackgroundResource(stationLabel.backgroundRes)
                // An empty labelColor keeps the layout's own text color. Color.parseColor throws
                // IllegalArgumentException on a malformed string; every color built above is a
                // literal hex value.
                if(stationLabel.labelColor.isNotEmpty()){
                    textView.setTextColor(Color.parseColor(stationLabel.labelColor))
                }
                textView.text = stationLabel.labelName
                return textView
            }
        }
    }

    /**
     * Parking details are shown only for parkType 1 or 3, and seat details only for incrementType
     * 1. Both texts are set even when hidden.
     */
    private fun showParkingInfo(data: QueryStationsDetailResponse){

        binding.ryTvFreeParkingDetails.visibility = if (data.parkType == 1 || data.parkType == 3){
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.ryTvSeatDetails.visibility = if (data.incrementType == 1){
            View.VISIBLE
        } else{
            View.GONE
        }
        binding.ryTvFreeParkingDetails.text = "${data.parkTypeDisplay}：${data.parkFee}"
        binding.ryTvSeatDetails.text = "收取占位附加费：${data.incrementExplain}"

        // Reads back the visibilities just assigned. The section header and body show when either
        // line is visible. For example, parkType 2 with incrementType 2 hides both lines and the
        // whole section.
        val visibility = binding.ryTvFreeParkingDetails.visibility == View.VISIBLE || binding.ryTvSeatDetails.visibility == View.VISIBLE

        binding.ryRlOtherCost.visibility = if(visibility){
            View.VISIBLE
        } else{
            View.GONE
        }
        binding.ryLlOtherCost.visibility = if(visibility){
            View.VISIBLE
        } else{
            View.GONE
        }
    }

    private fun showServiceFacilities(data: QueryStationsDetailResponse){
        val stringBuilder = StringBuilder()
        // Puts the separator only between items, so the first item has no leading separator. With
        // lockType 1 and wcType 1, for example, the result is the two texts joined by " | ".
        fun append(string: String){
            if(stringBuilder.isNotEmpty()){
                stringBuilder.append(" | ")
            }
            stringBuilder.append(string)
        }
        // Values 0 and 1 are exclusive, and any other subPark value adds nothing.
        if(data.subPark == 0){
            append("地上")
        }else if(data.subPark == 1){
            append("地下")
        }
        if(data.lockType == 1){
            append("有地锁")
        }
        if(data.wcType == 1){
            append("洗手间")
        }
        if(data.shopType == 1){
            append("便利店")
        }
        if(data.loungeType == 1){
            append("休息室")
        }
        if(data.lightMealType == 1){
            append("餐饮")
        }
        if(data.carWashType == 1){
            append("洗车")
        }
        if(data.rainshedType == 1){
            append("雨棚")
        }
        if(data.dutyNumType == 1){
            append("有人值守")
        }
        // If no facility matched, the builder is empty and the line is hidden.
        binding.ryTvServiceFacilities.visibility = if(stringBuilder.isNotEmpty()){
            View.VISIBLE
        } else{
            View.GONE
        }
        binding.ryTvServiceFacilities.text = stringBuilder.toString()
    }

    /**
     * The dialog is created once, and later calls refresh the same instance with the new response.
     */
    override fun showStationDetail(info: QueryStationsDetailResponse) {
        if(stationInfoView == null){
            stationInfoView = ChargeStationCostOtherDialog(activityContext)
        }
        stationInfoView?.setBaseInfoDetailsByStation(info)
    }

    /**
     * Reuses one ChargeStationCostDialog across calls and passes it the given list each time.
     */
    override fun showBillingRules(info: ArrayList<BillingRules>) {
        if(billingRulesView == null){
            billingRulesView = ChargeStationCostDialog(activityContext)
        }
        billingRulesView?.setBillingRules(info)
    }

    /**
     * Only the first picture is loaded, and an empty list leaves the image as it was. If
     * nowChargeBusinessPolicy is null, the price and current-period texts keep their previous
     * values. The lock button uses the same lockType == 1 test that adds the lock text to the
     * facilities line.
     */
    override fun showStationInfo(data: QueryStationsDetailResponse) {
        if(data.pictures.isNotEmpty()) {
            imageLoader.with().load(data.pictures[0]).into(binding.ryIvStation)
        }
        binding.ryToolbarLayout.title  = data.stationName
        binding.ryTvBusinessHours.text = "营业时间：${data.busineHours}"
        binding.ryTvAddress.text = data.address
        binding.ryTvServiceName.text = data.serviceName
        binding.ryTvServiceTel.text = data.serviceTel
        data.nowChargeBusinessPolicy?.let {
            binding.ryTvPrice.text = it.discountTotalPrice
            binding.ryTvCurrentPeriod.text = "当前时段 ${it.startTime}~${it.endTime}"
        }
        binding.ryBtnLock.visibility = if(data.lockType == 1){
            View.VISIBLE
        } else{
            View.GONE
        }
        //充电站点标签
        showStationLabels(data)
        //设备状态
        showDeviceStatus(data)
        //当前时间计费规则
        showCurrentBillingRules(data)
        //占位信息
        showParkingInfo(data)
        //设施服务
        showServiceFacilities(data)
        //车主评价
        showEvaluation(data)

    }
    /**
     * The toolbar's navigation button closes the page.
     */
    override fun initView(view: View) {
        binding.ryToolbar.setNavigationOnClickListener {
            finishPage()
        }
        // verticalOffset is zero when expanded and negative when collapsing. When its size reaches
        // totalScrollRange (e.g. range 300, offset -300 gives 0), the bar is fully collapsed and
        // the black back icon is used.
        binding.ryAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if(appBarLayout.totalScrollRange - abs(verticalOffset) == 0){
                // The icon is reassigned on every offset callback, even when it is already the
                // right one.
                binding.ryToolbar.navigationIcon = activityContext.resources.getDrawable(R.drawable.ry_ic_back_black)
            }else{
                binding.ryToolbar.navigationIcon = activityContext.resources.getDrawable(R.drawable.ry_charge_ic_station_back)
            }
        })

        // The station image and the picture text both open the environment view.
        binding.ryIvStation.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                presenter.openEnvironment()
            }
        })
        binding.ryTvPicture.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                presenter.openEnvironment()
            }
        })
        binding.ryTvAddress.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                presenter.startNavigation()
            }
        })
        binding.ryTvDeviceMore.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                presenter.openDeviceDetails()
            }
        })
        binding.ryTvCostMore.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                presenter.openBillingRules()
            }
        })
        // This link and the parking and seat detail lines all lead to openStationInfo.
        binding.ryTvOtherCostMore.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                presenter.openStationInfo()
            }
        })
        binding.ryTvFreeParkingDetails.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                presenter.openStationInfo()
            }
        })
        binding.ryTvSeatDetails.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                presenter.openStationInfo()
            }
        })
        // The evaluation link and the two phone entries each map to their own presenter action.
        binding.ryTvEvaluateMore.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                presenter.openComments()
            }
        })
        binding.ryTvServiceTel.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                presenter.callStationService()
            }
        })
        binding.ryTvMore.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                presenter.callCustomerService()
            }
        })
        binding.ryBtnLock.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                presenter.showGroundLocks()
            }
        })
        // The charge button goes to openWeChatQrCode and the lock button to showGroundLocks.
        binding.ryBtnCharge.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                presenter.openWeChatQrCode()
            }
        })
    }

    /**
     * Passes this view to the presenter, which reaches the view's methods through
     * StationDetailView.
     */
    override fun provideView(): StationDetailPresenter {
        return StationDetailPresenter(hostControl, this)
    }

}
