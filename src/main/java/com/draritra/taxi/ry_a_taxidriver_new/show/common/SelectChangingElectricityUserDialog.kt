/*
 * Shows a bottom sheet of saved users with phone and ID-card lines. Tapping a row reports its
 * position and closes the sheet. The delete link asks for confirmation, then removes the row and
 * reports its index. showUsers must be called to set the callback and list; before that, taps
 * reach no listener.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.ChangingElectricityUser
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

class SelectChangingElectricityUserDialog(context: Context): Dialog(context, R.style.ry_dialog_style) {

    /**
     * Only showUsers sets this, and each call replaces the earlier callback.
     */
    private var listener: ChangingUserListener? = null

    private val screenHeight: Int

    private var adapter = UserAdapter(arrayListOf())

    init {
        //获取屏幕高度
        val display = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(display)
        }
        // Without a window, this stays 0, so the 60% height is also 0.
        screenHeight = display.heightPixels
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //自定义获取layout
        setContentView(R.layout.ry_dialog_select_changing_electricity_user)

        findViewById<View>(R.id.ry_iv_close).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })

        // The listener is told the position before the dialog closes.
        adapter.setOnItemClickListener { _, _, position ->
            listener?.onItemClick(position)
            dismiss()
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ry_tv_delete){
                // The row is removed only in onConfirm. Cancelling leaves the list and the
                // listener untouched.
                CommonDialog(context).apply {
                    setDialogPopShowTextByMisoperation(null,"确定删除常用人？",object : CommonDialog.CommonDialogListener{
                        override fun onConfirm() {
                            dismiss()
                            // position is captured at tap time. The row is removed from the
                            // adapter, and then the listener is given the same index.
                            this@SelectChangingElectricityUserDialog.adapter.removeAt(position)
                            this@SelectChangingElectricityUserDialog.listener?.onDelete(position)
                        }

                        override fun onCancel() {

                        }
                    })
                }
            }
        }

        findViewById<RecyclerView>(R.id.ry_rv_list).apply {
            layoutManager = RyLinearLayoutManager(context!!)
            adapter = this@SelectChangingElectricityUserDialog.adapter
        }
        // The adapter shows this whenever the list is empty, including after the last row is
        // deleted.
        adapter.setEmptyView(R.layout.ry_none_data)

        applyWindowLayout()
    }

    private fun applyWindowLayout() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            val layoutParams = window!!.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Full width, 60% of the screen height, at the bottom. Example: 1920 px gives 1152 px.
            layoutParams.height = (screenHeight * 0.6).toInt()
            layoutParams.alpha = 1f
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }
        // Both outside taps and the back key cancel it.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    fun showUsers(list: ArrayList<ChangingElectricityUser.ChangingElectricityUserInfo>,callBack: ChangingUserListener){
        this.listener = callBack
        // Replaces the adapter's rows with list, and positions in later callbacks index into it.
        this.adapter.setList(list)
        if (isShowing) {
            dismiss()
        }
        show()
    }

    interface ChangingUserListener{
        fun onItemClick(position: Int)
        fun onDelete(position: Int)
    }

    /**
     * Renders one user per row. The delete link is registered as a child-click view, so the
     * dialog's child-click handler fires for it.
     */
    class UserAdapter(data: ArrayList<ChangingElectricityUser.ChangingElectricityUserInfo>): RyBaseAdapter<ChangingElectricityUser.ChangingElectricityUserInfo,BaseViewHolder>(R.layout.ry_dialog_item_changing_electricity_user,data){

        init {
            addChildClickViewIds(R.id.ry_tv_delete)
        }

        override fun convert(holder: BaseViewHolder, item: ChangingElectricityUser.ChangingElectricityUserInfo) {
            // The underline is added to the existing paint flags.
            val paint = holder.setText(R.id.ry_tv_phone,"手机号：${item.phone}")
                .setText(R.id.ry_tv_id_card,"身份证号：${item.idCard}")
                .getView<TextView>(R.id.ry_tv_delete)
                .paint
            // Because the flag is OR-ed in, binding a recycled row again leaves the flags
            // unchanged.
            paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
        }
    }
}
