/*
 * Shows the start-up screen of a charging session. initView starts the GIF and shows the first of
 * seven status messages. The presenter then feeds a percentage to showChargeProgress, which
 * updates the percent text and, on each multiple of 15, takes the next message from the front of
 * the queue.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityStartingBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeStartingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.CouponSwitchView
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class ChargeStartingView(
    control: HostContext,
    binding: RyChargeActivityStartingBinding
) :
    BaseTitleView<PageView>(control),
    CouponSwitchView {
    /**
     * Messages are consumed from the front and never refilled, so six remain after initView takes
     * the first.
     */
    private val messages: ArrayList<String> = arrayListOf(
        "充电设备启动中...",
        "车桩连接中...",
        "充电设备安全自检...",
        "车辆电池安全检查...",
        "车桩匹配...",
        "正在优化充电方案...",
        "即将开始充电，请稍等..."
    )
    private var binding: RyChargeActivityStartingBinding = binding

    /**
     * 设置安全充电提示显示。
     */
    override fun setSafeChargeVisible(on: Boolean) {
        binding.ryTvSafeCharge.visibility = if (on) View.VISIBLE else View.GONE
    }

    /**
     * 显示充电进度。
     */
    override fun showChargeProgress(index: Int) {
        // For example, calls with 0, 15, 30, 45, 60 and 75 use up the six remaining messages; at
        // 90 the list is empty and the last message stays. A repeated multiple of 15 takes another
        // message.
        if (index % 15 == 0 && messages.isNotEmpty()) {
            binding.ryTvStatus.text = messages.removeAt(0)
        }

        // Shows the index as a percentage, so 45 shows as 45%.
        binding.ryTvProgress.text = "$index%"
    }

    /**
     * initView
     */
    override fun initView(view: View?) {
        imageLoader.with()
            .setIsGif(true)
            .load(R.drawable.ry_charge_gif_starting)
            .into(binding.ryIvStarting)
        binding.ryIvBack.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View) {
                finishPage()
            }
        })
        /* init */
        binding.ryTvStatus.text = messages.removeAt(0)
    }

    /**
     * 绑定Presenter。
     */
    override fun provideView(): ChargeStartingPresenter {
        return ChargeStartingPresenter(hostControl, this)
    }
}
