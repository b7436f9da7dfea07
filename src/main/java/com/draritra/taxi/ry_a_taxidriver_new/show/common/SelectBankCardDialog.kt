/*
 * Shows a dialog anchored to the bottom of the screen that lists the driver's bank cards, with
 * close, manage and add actions. Clicks on the manage and add entries, and on any card row, are
 * forwarded to a BankCardActionListener registered through setCallback; without a listener they do
 * nothing. showBankCards replaces the list and then reapplies the window layout, whose height
 * depends on the card count. The order is therefore list first, layout second, show last.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import framework.mobile.app.core.listener.OnSingleClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardListResponse
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.SelectBankCardAdapter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class SelectBankCardDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    /**
     * Display height in pixels, read once at construction and used to cap the dialog height for
     * long lists.
     */
    private val screenHeight: Int

    private val adapter: SelectBankCardAdapter

    /**
     * Optional listener; all three actions are ignored while it is null.
     */
    private var callback: BankCardActionListener? = null

    init {
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        screenHeight = dm.heightPixels
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_select_bank_card)

        findViewById<View>(R.id.ry_iv_close).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })
        findViewById<View>(R.id.ry_tv_bank_card_manage).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                if (callback != null) {
                    callback!!.onManageBankCards()
                }
            }
        })
        findViewById<View>(R.id.ry_tv_bank_card_add).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                if (callback != null) {
                    callback!!.onAddBankCard()
                }
            }
        })

        val ryRvBankCard = findViewById<RecyclerView>(R.id.ry_rv_bank_card)
        ryRvBankCard.setLayoutManager(RyLinearLayoutManager(context))
        // Must be assigned before setupWindow runs at the end of init, because setupWindow reads
        // the adapter's item count.
        adapter = SelectBankCardAdapter(ArrayList<BankCardListResponse>())
        // Only the row position is reported, so the caller maps it back to the same list it passed
        // to showBankCards.
        adapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            if (callback != null) {
                callback!!.onBankCardSelected(position)
            }
        })
        ryRvBankCard.setAdapter(adapter)
        // The adapter is still empty here, so this first layout always uses wrap-content height.
        setupWindow()
    }

    private fun setupWindow() {
        val window = this!!.window
        if (!NullPointUtils.isEmpty(window)) {
            val wl = window!!.attributes
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Long lists are limited to half of the screen height
            if (adapter.getItemCount() >= 5) {
                // For example, five or more cards on a 2000 px tall display give a fixed 1000 px
                // height, while four cards fall back to wrap-content.
                wl.height = (0.5 * screenHeight).toInt()
            } else {
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            wl.alpha = 1.0f
            wl.gravity = Gravity.BOTTOM
            window.setAttributes(wl)
        }
        // Tapping outside does not close the dialog, but the back key still cancels it.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    fun setCallback(callback: BankCardActionListener) {
        this.callback = callback
    }

    fun showBankCards(bankCardList: ArrayList<BankCardListResponse?>) {
        adapter.setList(bankCardList)
        // Recomputes the height now that the new card count is known; without this the size would
        // stay as computed for the previous list.
        setupWindow()
        // A visible dialog is closed and reopened so the resized window and new list are presented
        // through a fresh show.
        if (this!!.isShowing) {
            dismiss()
        }
        show()
    }

    /**
     * Implemented by the caller to react to the dialog's actions; selectIndex is the adapter
     * position of the tapped card.
     */
    interface BankCardActionListener {

        fun onAddBankCard()

        fun onManageBankCards()

        fun onBankCardSelected(selectIndex: Int)
    }
}
