/*
 * Shows a bottom sheet, 80% of screen height, where the user picks charging-station filters:
 * service providers, a search radius, facilities and above- or below-ground location. Provider
 * entries come from the caller's list and are flagged in place, while facility and location
 * options are built here. Every tap toggles flags on these list items and refreshes the matching
 * adapter. The radius is held only as which of six labels is visible, matched by index to
 * distanceList. On confirm, the flags and the visible label are written into the request passed to
 * the constructor, that same object goes to the listener, and the dialog closes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryStationsInfoGroupRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationServiceResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.info.FilterOptionsInfo
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.NoScrollGridLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.FilterOptionsAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.SelectServiceProvidersAdapter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

/**
 * 充电站筛选对话框。
 * <p>
 * 提供服务商、服务设施、服务点位置、搜索范围等筛选条件。
 */
class StationFilterDialog(
    context: Context,
    private val stationServiceList: ArrayList<QueryStationServiceResponse>,
    private val serviceRequest: QueryStationsInfoGroupRequest
) : Dialog(context, R.style.ry_dialog_style) {

    /**
     * 筛选确认回调。
     */
    interface FilterConfirmListener {
        /**
         * 用户确认后，回传最新的查询请求对象。
         *
         * @param serviceRequest 当前筛选后的充电站查询请求。
         */
        fun onConfirm(serviceRequest: QueryStationsInfoGroupRequest)
    }

    /**
     * lateinit because it can only be found in init after setContentView; showForRadius scrolls
     * it.
     */
    private lateinit var scrollView: NestedScrollView
    /**
     * Read before the content view is set, and used only to size the window at 80%.
     */
    private val screenHeight: Int
    private val stationAdapter = SelectServiceProvidersAdapter(stationServiceList)
    private var callback: FilterConfirmListener? = null
    private val facilityList = ArrayList<FilterOptionsInfo>()
    private val locationList = ArrayList<FilterOptionsInfo>()
    private val facilityAdapter = FilterOptionsAdapter(facilityList)
    private val locationAdapter = FilterOptionsAdapter(locationList)
    /**
     * Index i pairs with distanceViews[i] and with the i-th tap target in init, so these three
     * collections must keep the same order and length.
     */
    private val distanceList = arrayListOf(3, 5, 10, 20, 30, 50)
    /**
     * The visible entry here marks the selected radius.
     */
    private val distanceViews = ArrayList<TextView>()

    /**
     * 设置筛选确认回调。
     *
     * @param callback 回调对象。
     */
    fun setCallback(callback: FilterConfirmListener) {
        this.callback = callback
    }

    /**
     * 显示对话框并预选目标搜索距离。
     *
     * @param distance 需要高亮的距离档位。
     */
    fun showForRadius(distance: Int) {
        // Each showing starts at the top of the filter list.
        scrollView.scrollTo(0, 0)
        for (index in distanceList.indices) {
            // A distance that is not in distanceList leaves the labels as they were; for example,
            // showForRadius(10) shows only the third label.
            if (distanceList[index] == distance) {
                hideDistanceLabels()
                distanceViews[index].visibility = View.VISIBLE
            }
        }
        if (isShowing) {
            dismiss()
        }
        show()
    }

    init {
        val displayMetrics = DisplayMetrics()
        // Screen metrics are read from the window's display; if the window is reported empty,
        // heightPixels stays 0 and the sheet height becomes 0.
        if (!NullPointUtils.isEmpty(window)) {
            window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        }
        screenHeight = displayMetrics.heightPixels
        // Must run before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_select_stations_service)
        scrollView = findViewById(R.id.ry_scroll_view)
        findViewById<TextView>(R.id.ry_tv_reset).setOnClickListener { view -> onResetClick(view) }
        findViewById<TextView>(R.id.ry_tv_confirm).setOnClickListener { view -> onConfirmClick(view) }
        val stationProviderRv = findViewById<RecyclerView>(R.id.ry_rv_service_providers)
        stationProviderRv.layoutManager =
            NoScrollGridLayoutManager(context, 3)
        stationAdapter.setOnItemClickListener { _, _, position -> onStationItemClick(position) }
        stationProviderRv.adapter = stationAdapter

        distanceViews.add(findViewById(R.id.ry_tv_distance1))
        distanceViews.add(findViewById(R.id.ry_tv_distance2))
        distanceViews.add(findViewById(R.id.ry_tv_distance3))
        distanceViews.add(findViewById(R.id.ry_tv_distance4))
        distanceViews.add(findViewById(R.id.ry_tv_distance5))
        distanceViews.add(findViewById(R.id.ry_tv_distance6))
        val viewList = arrayListOf<View>(
            findViewById(R.id.ry_view_1),
            findViewById(R.id.ry_view_2),
            findViewById(R.id.ry_view_3),
            findViewById(R.id.ry_view_4),
            findViewById(R.id.ry_view_5),
            findViewById(R.id.ry_view_6)
        )
        // 点击距离档位时，只显示对应档位的距离标识
        for (i in viewList.indices) {
            // Each listener captures its own i, so tapping the fourth target shows only the fourth
            // label, which is 20 in distanceList.
            viewList[i].setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    hideDistanceLabels()
                    distanceViews[i].visibility = View.VISIBLE
                }
            })
        }

        initFacilityList()
        initLocationList()
        setMyLayoutParams()
    }

    /**
     * 充电站服务商列表点击事件。
     *
     * @param position 被点击的服务商下标。
     */
    private fun onStationItemClick(position: Int) {
        // Index 0 acts as the catch-all entry: choosing it clears every other provider.
        if (position == 0) {
            for (index in stationServiceList.indices) {
                stationServiceList[index].setSelect(index == position)
            }
        } else {
            // Picking a specific provider unselects index 0 and toggles the tapped entry. If that
            // toggle leaves nothing selected, index 0 is selected again, so some choice always
            // remains. For example, with only entry 2 selected, tapping entry 2 again deselects it
            // and re-selects entry 0.
            stationServiceList[0].setSelect(false)
            stationServiceList[position].setSelect(!stationServiceList[position].isSelect())
            var clearAllFlag = true
            for (temp in stationServiceList) {
                if (temp.isSelect()) {
                    clearAllFlag = false
                    break
                }
            }
            if (clearAllFlag) {
                stationServiceList[0].setSelect(true)
            }
        }
        // A full refresh redraws every changed flag.
        stationAdapter.notifyDataSetChanged()
    }

    /**
     * 重置所有筛选条件。
     *
     * @param view 当前点击的重置按钮。
     */
    private fun onResetClick(view: View) {
        // Reset restores the defaults: provider index 0, the third radius label (10), no
        // facilities, and location index 0 (type -1). Nothing is sent to the listener until
        // confirm.
        for (index in stationServiceList.indices) {
            stationServiceList[index].setSelect(index == 0)
        }
        stationAdapter.notifyDataSetChanged()

        hideDistanceLabels()
        distanceViews[2].visibility = View.VISIBLE

        for (temp in facilityList) {
            temp.setSelect(false)
        }
        facilityAdapter.notifyDataSetChanged()

        for (index in locationList.indices) {
            locationList[index].setSelect(index == 0)
        }
        locationAdapter.notifyDataSetChanged()
    }

    /**
     * 确认筛选条件。
     *
     * @param view 当前点击的确认按钮。
     */
    private fun onConfirmClick(view: View) {

        //  站点服务商
        val serviceSb = StringBuilder()
        // Only selected entries with a non-empty id are joined; for example, selected ids A and C
        // give "A,C". If none qualify, serviceId becomes an empty string.
        for (temp in stationServiceList) {
            if (temp.isSelect() && temp.getSeviceId().isNotEmpty()) {
                serviceSb.append(temp.getSeviceId())
                serviceSb.append(",")
            }
        }
        // Every appended id leaves a trailing comma, which this removes.
        if (serviceSb.length > 1) {
            serviceSb.deleteCharAt(serviceSb.length - 1)
        }
        serviceRequest.serviceId = serviceSb.toString()

        //  搜索距离
        for (index in distanceViews.indices) {
            // If several labels are visible the last one wins; if none is visible, radius keeps
            // its previous value.
            if (distanceViews[index].visibility == View.VISIBLE) {
                serviceRequest.radius = distanceList[index]
            }
        }

        //  站点服务设施
        for (temp in facilityList) {
            // Each facility type is written as 1 when selected and -1 when not, so unselected
            // facilities are also set explicitly. Types 0 to 6 map to the fields in the same order
            // used by initFacilityList.
            val value = if (temp.isSelect()) 1 else -1
            when (temp.getType()) {
                0 -> serviceRequest.wcType = value
                1 -> serviceRequest.loungeType = value
                2 -> serviceRequest.rainshedType = value
                3 -> serviceRequest.lightMealType = value
                4 -> serviceRequest.shopType = value
                5 -> serviceRequest.carWashType = value
                6 -> serviceRequest.lockType = value
            }
        }

        //  服务点位置
        for (temp in locationList) {
            // subPark gets the chosen type: -1 for the first option, 0 for the second and 1 for
            // the third.
            if (temp.isSelect()) {
                serviceRequest.subPark = temp.getType()
            }
        }

        // The listener receives the constructor's request object, changed in place, before the
        // dialog closes.
        callback?.onConfirm(serviceRequest)
        dismiss()
    }

    /**
     * 初始化“服务设施”筛选列表。
     */
    private fun initFacilityList() {
        // Types 0 to 6 must match the when branches in onConfirmClick that map each type to a
        // request field.
        for (type in 0..6) {
            var content = ""
            when (type) {
                0 -> content = "洗手间"
                1 -> content = "休息室"
                2 -> content = "雨棚"
                3 -> content = "餐饮"
                4 -> content = "便利店"
                5 -> content = "洗车"
                6 -> content = "有降地锁"
            }
            facilityList.add(FilterOptionsInfo(type, content))
        }
        val facilityRv = findViewById<RecyclerView>(R.id.ry_rv_service_facilities)
        facilityRv.layoutManager =
            NoScrollGridLayoutManager(context, 3)
        // Facilities are multi-select: each tap flips only the tapped option.
        facilityAdapter.setOnItemClickListener { _, _, position ->
            facilityList[position].setSelect(!facilityList[position].isSelect())
            facilityAdapter.notifyDataSetChanged()
        }
        facilityRv.adapter = facilityAdapter
    }

    /**
     * 初始化“服务点位置”筛选列表。
     */
    private fun initLocationList() {
        val stationLocationList = arrayOf("全部", "地上", "地下")
        for (index in stationLocationList.indices) {
            // The type is index - 1, giving -1, 0 and 1, and only the first option starts
            // selected.
            locationList.add(
                FilterOptionsInfo(
                    index - 1,
                    stationLocationList[index],
                    index == 0
                )
            )
        }
        locationAdapter.setList(locationList)
        val locationRv = findViewById<RecyclerView>(R.id.ry_rv_station_location)
        locationRv.layoutManager =
            NoScrollGridLayoutManager(context, 3)
        // Location is single-select: the tapped option is selected and all the others are cleared.
        locationAdapter.setOnItemClickListener { _, _, position ->
            for (index in locationList.indices) {
                locationList[index].setSelect(index == position)
            }
            locationAdapter.notifyDataSetChanged()
        }
        locationRv.adapter = locationAdapter
    }

    /**
     * 隐藏搜索距离指示文本。
     */
    private fun hideDistanceLabels() {
        for (temp in distanceViews) {
            // INVISIBLE, rather than GONE, keeps each label's space, so the layout does not shift
            // when the selection moves.
            temp.visibility = View.INVISIBLE
        }
    }

    /**
     * 配置对话框布局参数，使其显示在底部，高度为屏幕高度的 80%。
     */
    private fun setMyLayoutParams() {
        if (!NullPointUtils.isEmpty(window)) {
            val layoutParams = window?.attributes
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // For example, a 2000 px screen gives a 1600 px sheet.
            layoutParams?.height = (screenHeight * 0.8).toInt()
            layoutParams?.alpha = 1f
            layoutParams?.gravity = Gravity.BOTTOM
            window?.attributes = layoutParams
        }
        // Outside taps and the back button do not close this sheet; within this class, only the
        // confirm handler dismisses it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

}
