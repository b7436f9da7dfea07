/*
 * Drives the connector details screen. The four tab clicks send their index to the presenter
 * created by provideView. The presenter answers through selectConnector to restyle the tabs,
 * setConnectorCount to fill each tab's count, and showConnectors to replace the connector list.
 * The view keeps no record of the selected tab. Each selectConnector call recomputes every tab's
 * style from the index it receives, so the presenter's index is the only selection state.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ConnectorInfo
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityStatusDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.ChargeDeviceDetailsAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeCountView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ConnectorView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeDeviceDetailsPresenter
import com.briroria.ruyuetripdriver.R

import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * Shows connector details under four tabs. Tab indices 0 to 3 are shared by the click handlers,
 * selectConnector and setConnectorCount.
 */
internal class DeviceDetailsViewImpl(control: HostContext, binding: RyChargeActivityStatusDetailsBinding) :
    TitleView<ChargeCountView>(control), ConnectorView {
    private val binding: RyChargeActivityStatusDetailsBinding = binding
    /**
     * Starts with an empty list and is attached in initView. showConnectors replaces its whole
     * contents.
     */
    private val connectorAdapter: ChargeDeviceDetailsAdapter = ChargeDeviceDetailsAdapter(ArrayList())

    override fun provideView() = ChargeDeviceDetailsPresenter(hostControl, this)

    override fun initView(view: View?) {
        super.initView(view)
        topView.setDefaultStyle()
        topView.setTitle(getString(R.string.ry_charge_title_device_details_details))
        binding.ryRvConnector.layoutManager = RyLinearLayoutManager(activityContext)
        binding.ryRvConnector.adapter = connectorAdapter
        // Each tab only forwards its fixed index. The highlight changes only when the presenter
        // calls selectConnector.
        binding.ryLlTab0.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.selectConnectorTab(0)
            }
        })
        binding.ryLlTab1.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.selectConnectorTab(1)
            }
        })
        binding.ryLlTab2.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.selectConnectorTab(2)
            }
        })
        binding.ryLlTab3.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.selectConnectorTab(3)
            }
        })
    }

    override fun showConnectors(connectorsList: ArrayList<ConnectorInfo>?) {
        // The adapter receives the list as given, including a null list.
        connectorAdapter.setList(connectorsList)
    }

    override fun selectConnector(index: Int) {
        // Sizes are converted from dp to pixels on every call using the current display density.
        // At a density of 2.0, 16dp becomes 32px and 14dp becomes 28px. They are applied with
        // COMPLEX_UNIT_PX below, so the converted values are not scaled a second time.
        val titleSize16 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, activityContext.resources.displayMetrics)
        val titleSize14 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, activityContext.resources.displayMetrics)
        // colorOn styles the selected title, colorOff styles the selected count, and colorNormal
        // styles every unselected title and count.
        val colorOn = activityContext.resources.getColor(R.color.ry_color_333333_ff)
        val colorOff = activityContext.resources.getColor(R.color.ry_color_CDFF46_ff)
        val colorNormal = activityContext.resources.getColor(R.color.ry_color_666666_ff)
        // Each tab: title view, count view and its index
        val tabs = listOf(
            Triple(binding.ryTvTab0Title, binding.ryTvTab0Count, 0),
            Triple(binding.ryTvTab1Title, binding.ryTvTab1Count, 1),
            Triple(binding.ryTvTab2Title, binding.ryTvTab2Count, 2),
            Triple(binding.ryTvTab3Title, binding.ryTvTab3Count, 3)
        )
        // Every tab is restyled on each call, so the previously selected tab is reset without
        // being tracked. An index outside 0 to 3 matches no tab and leaves all four in the
        // unselected style.
        for ((textView, numberView, tabIndex) in tabs) {
            val isSelected = index == tabIndex
            textView.setTextColor(if (isSelected) colorOn else colorNormal)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (isSelected) titleSize16 else titleSize14)
            textView.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            if (isSelected) {
                // The selected count gets the tab background. Clearing the background on the other
                // counts removes any highlight left from an earlier selection.
                numberView.setBackgroundResource(R.drawable.ry_charge_device_tab_bg)
                numberView.setTextColor(colorOff)
            } else {
                numberView.background = null
                numberView.setTextColor(colorNormal)
            }
        }
    }

    override fun setConnectorCount(connectorIndex: Int, count: Int) {
        // Indices outside 0 to 3 are ignored. The count is shown as its decimal number.
        when (connectorIndex) {
            0 -> binding.ryTvTab0Count.text = count.toString()
            1 -> binding.ryTvTab1Count.text = count.toString()
            2 -> binding.ryTvTab2Count.text = count.toString()
            3 -> binding.ryTvTab3Count.text = count.toString()
        }
    }
}
