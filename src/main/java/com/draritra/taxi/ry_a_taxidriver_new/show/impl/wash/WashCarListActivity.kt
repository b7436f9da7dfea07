/*
 * Shows the wash-car list as two tabbed WashCarListFragment pages, and lets the driver get a wash
 * QR code for a plate. Either button fetches the per-plate wash counts and opens a
 * WashCarCountDialog listing them. Picking a plate checks whether any of its limits still allows a
 * wash; if so, it requests that plate's QR code, closes the picker and shows the code in a
 * WashQrCodeDialog. The pickerDialog field links the count request to the QR request. EventBus
 * count updates refresh the tab strip.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.request.GetQrcodeInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.response.GetWashCarCountResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wash.GetQrcodeInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wash.GetWashCarCountProtocol
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyWashActivityWashCarListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.TopView
import com.draritra.taxi.ry_a_taxidriver_new.show.common.WashCarCountDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.WashQrCodeDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.adapter.WashCarListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.event.UpdatePendingCountEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.fragment.WashCarListFragment
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R

import framework.mobile.app.core.listener.OnSingleClickListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WashCarListActivity : RyBaseActivity() {

    /**
     * createIntent returns an explicit Intent for this activity; the caller still has to start it.
     */
    companion object Launcher {
        fun createIntent(context: Context) = Intent(context, WashCarListActivity::class.java)
    }

    private lateinit var binding: RyWashActivityWashCarListBinding
    /**
     * Kept so that onMessage can push pending counts into the same adapter the ViewPager uses.
     */
    private var adapter: WashCarListAdapter? = null
    /**
     * Holds the last picker created, so that fetchQrCode can dismiss it once the QR request
     * succeeds.
     */
    private var pickerDialog: WashCarCountDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyWashActivityWashCarListBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val topView = findViewById<TopView>(R.id.ry_top_title)!!
        topView.setTitle(getString(R.string.ry_wash_title_wash_car))
        topView.setleftIvResource(R.drawable.ry_ic_back)
        topView.setLeftIvListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                finishPage()
            }
        })

        // Tab order follows list order: the fragment made with 0 is page 0 and the one made with 1
        // is page 1.
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(WashCarListFragment.newInstance(0))
        fragmentList.add(WashCarListFragment.newInstance(1))

        // Casts the context to FragmentActivity to get its supportFragmentManager for the pager
        // adapter.
        adapter = WashCarListAdapter(activityContext, (activityContext as FragmentActivity).supportFragmentManager, fragmentList)
        binding.viewPager.adapter = adapter
        // The strip is bound after the pager has its adapter, so it has the pages to build tabs
        // from.
        binding.tabStrip.setViewPager(binding.viewPager)

        // Both buttons run the same count request and differ only in the showDialog flag passed to
        // the dialog.
        binding.washCarButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                fetchWashCarCounts(false)
            }
        })

        binding.washCarDialogButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                fetchWashCarCounts(true)
            }
        })
    }

    override fun initDelegate() {

    }

    /**
     * Each successful call builds a new WashCarCountDialog and replaces pickerDialog. A null
     * result returns early, so no dialog is shown.
     */
    private fun fetchWashCarCounts(showDialog: Boolean) {
        GetWashCarCountProtocol()
            .request(object : ProtocolCallback<BaseJsonResponse<ArrayList<GetWashCarCountResponse>>>() {
                override fun onSuccess(data: BaseJsonResponse<ArrayList<GetWashCarCountResponse>>) {
                    val list = data.result ?: return
                    pickerDialog = WashCarCountDialog(activityContext, showDialog)
                    // The listener gets the same list the dialog shows, so a clicked index maps
                    // straight to its entry.
                    pickerDialog?.setItemClickListener(WashCarItemClickListener(list, this@WashCarListActivity))
                    pickerDialog?.showWashCars(list)
                }
            })
    }

    private fun fetchQrCode(plateNo: String) {
        val request = GetQrcodeInfoRequest()
        request.plateNo = plateNo
        GetQrcodeInfoProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<String>>() {
            override fun onSuccess(data: BaseJsonResponse<String>) {
                // The picker is dismissed before the null check, so it closes even when no QR
                // content comes back.
                pickerDialog?.dismiss()
                val result = data.result ?: return
                WashQrCodeDialog(activityContext).showQrCode(result)
            }
        })
    }

    /**
     * Nested rather than inner, so it gets the activity passed in explicitly; it can still call
     * the activity's private fetchQrCode.
     */
    private class WashCarItemClickListener(
        private val list: ArrayList<GetWashCarCountResponse>,
        private val activity: WashCarListActivity
    ) : WashCarCountDialog.OnItemClickListener2 {
        override fun onItemClick(index: Int) {
            val res = list[index]
            var canDo = false
            // canDo becomes true if any limit item allows a wash. For example, items (limitValue
            // 4, overValue 0) and (limitValue -1, overValue 0) give true. A null item list leaves
            // it false.
            res.item?.forEach { response ->
                /**
                 * 剩余次数不大于0则洗车次数已经用光
                 * 如果限制次数值为-1，则无限制
                 */
                if (response.limitValue == -1 || response.overValue > 0) {
                    canDo = true
                }
            }

            if (!canDo) {
                // The toast says this plate's washes for the month are used up.
                ToastUtils.toastInCenter("${res.plateNo}本月洗车次数已用完")
            } else {
                activity.fetchQrCode(res.plateNo)
            }
        }
    }

    /**
     * Runs on the main thread because it touches the adapter and the view. It is delivered only
     * while this activity is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(eventMessage: UpdatePendingCountEvent) {
        adapter?.setPendingCount(eventMessage.count)
        // The strip is notified after the adapter changes, so its tabs redraw with the new count.
        binding.tabStrip.notifyDataSetChanged()
    }
}
