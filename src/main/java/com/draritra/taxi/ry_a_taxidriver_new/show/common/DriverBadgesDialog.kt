/*
 * Shows a cancelable dialog listing the driver's badges in a two-column grid. The constructor
 * reads the screen width, inflates the layout and attaches an adapter that starts with an empty
 * list. showBadges hands a new list to that adapter, then shows the dialog, closing a visible one
 * first. The window is 80% of the screen width, and its height follows the content.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TagListByDriverResponse
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyGridLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.DriverBadgesAdapter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class DriverBadgesDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    private val screenWidth: Int
    private val badgesAdapter: DriverBadgesAdapter

    init {
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        screenWidth = dm.widthPixels

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_driver_badges)
        val recyclerView = findViewById<RecyclerView>(R.id.ry_rv_list)
        // Inside run the receiver is the RecyclerView, so context here is the view's context.
        // Assigning the val badgesAdapter inside this lambda compiles because run is inline and
        // runs its block exactly once.
        recyclerView.run {
            layoutManager = RyGridLayoutManager(context, 2)
            badgesAdapter = DriverBadgesAdapter(arrayListOf())
            adapter = badgesAdapter
        }
        applyWindowLayout()
    }

    private fun applyWindowLayout() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            val attrs = window!!.attributes
            attrs.width = (screenWidth * 0.8).toInt()
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
            attrs.alpha = 1.0f // 透明度, 浮点值（范围为0-1），0为完全透明，1为完全不透明
            attrs.gravity = Gravity.CENTER
            window.attributes = attrs
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    fun showBadges(list: ArrayList<TagListByDriverResponse>) {
        badgesAdapter.setList(list)
        if(isShowing)
            dismiss()
        show()
    }

}
