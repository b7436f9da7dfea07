/*
 * Shows a vehicle unbinding record page: a title, the total and remaining counts, and a list of
 * vehicles filled by UnlockRecordPresenter through showUnlockHistory.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.VehicleUnlockHistoryResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityUnlockRecordBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter.UnlockRecordAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.UnlockRecordPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.VehicleUnlockView
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext

/**
 * 解绑记录Android代码实现
 */
class UnlockRecordView(
        control: HostContext,
    val binding: RyMainActivityUnlockRecordBinding
) : TitleView<DialogView>(control), VehicleUnlockView {

    /**
     * Created together with the view, so it already exists when initView attaches it to the
     * RecyclerView.
     */
    private val adapter = UnlockRecordAdapter(arrayListOf())

    override fun initView(root: View) {
        super.initView(root)
        topView.title = getString(R.string.ry_main_title_binding_record_hint)

        binding.ryRecyclerView.layoutManager = RyLinearLayoutManager(activityContext)
        binding.ryRecyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.ry_none_data)
        // The empty layout stays off until the first response arrives, so it does not appear
        // during loading.
        adapter.isUseEmpty = false
    }

    override fun provideView() = UnlockRecordPresenter(hostControl, this)

    override fun showUnlockHistory(data: VehicleUnlockHistoryResponse?) {
        // Null data leaves the count labels with their previous text. Counts are shown with a
        // suffix, for example 3（次）.
        data?.let {
            binding.ryTvTotalCount.text = "${it.totalCount}（次）"
            binding.ryTvLeftCount.text = "${it.leftCount}（次）"
        }
        adapter.isUseEmpty = true
        // The list is replaced even when data is null; the vehicles value, possibly null, is
        // passed as-is to setList.
        adapter.setList(data?.vehicles)

    }

}
