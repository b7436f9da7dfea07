/*
 * Shows charging-station photos in a two-column grid. The presenter fills the grid through
 * showStringList, and a tapped photo's position goes to presenter.onItemClick. The presenter's
 * showStringListAt then opens a photo browser at the chosen index.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityChargeStationEnvironmentBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.PhotoBrowseDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyGridLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeEnvironmentPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.ChargeStationsPicAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ItemClickView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.StringListView
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext

class ChargeStationEnvironmentView(
    control: HostContext,
    binding: RyChargeActivityChargeStationEnvironmentBinding
) :
    TitleView<ItemClickView>(control),
    StringListView {
    private var binding: RyChargeActivityChargeStationEnvironmentBinding
    private var picAdapter: ChargeStationsPicAdapter

    init {
        this.binding = binding
        // The adapter is created here, so it exists before initView attaches it to the grid.
        picAdapter = ChargeStationsPicAdapter(arrayListOf())
    }

    /**
     * 显示照片列表。
     */
    override fun showStringList(list: ArrayList<String>) {
        picAdapter.setList(list)
    }

    /**
     * 浏览指定位置的照片。
     */
    override fun showStringListAt(list: ArrayList<String>, index: Int) {
        // Copies the list into a new ArrayList<String?> to match the dialog's element type; the
        // index picks the first photo shown, so 2 opens on the third photo.
        PhotoBrowseDialog(activityContext, ArrayList<String?>(list)).showPhoto(index)
    }

    /**
     * View初始化。
     */
    override fun initView(view: View?) {
        // Base setup runs first, and topView is styled and titled after it.
        super.initView(view)
        topView.setDefaultStyle()
        topView.title = getString(R.string.ry_charge_title_charge_station_environment)
        picAdapter.setOnItemClickListener { adapter, view, position ->
            handlePhotoItemClick(adapter, view, position)
        }
        // A span count of 2 puts the photos in two columns, so position 3 sits in the second row,
        // right column.
        binding.ryRvPhotos.layoutManager = RyGridLayoutManager(activityContext, 2)
        binding.ryRvPhotos.adapter = picAdapter
    }

    /**
     * 绑定Presenter。
     */
    override fun provideView(): ChargeEnvironmentPresenter {
        return ChargeEnvironmentPresenter(hostControl, this)
    }

    /**
     * 处理照片Item点击。
     */
    private fun handlePhotoItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only the position is forwarded; the adapter and view arguments are not used.
        presenter.onItemClick(position)
    }
}
