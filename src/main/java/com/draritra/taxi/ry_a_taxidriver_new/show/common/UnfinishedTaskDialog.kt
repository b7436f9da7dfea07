/*
 * Shows a centered dialog that lists pending tasks and can't be dismissed by the back key or by
 * outside touches. showTasks stores the list and callback, fills the adapter, and scans each
 * task's overdue fields to decide whether the tip is shown and which action the confirm button
 * offers. It then sizes the window, whose height depends on that tip, and shows the dialog.
 * Confirm reports only the first task, a row tap reports the tapped task, and close dismisses
 * before calling onCancel.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.UnfinishedTaskListResponse
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.adapter.UnfinishedTaskListAdapter
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * 待处理任务
 * */
class UnfinishedTaskDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    private lateinit var tipText: TextView
    private lateinit var confirmText: TextView

    /**
     * Starts empty; showTasks replaces its data with the same list stored in taskList, so adapter
     * positions index into taskList.
     */
    private val adapter = UnfinishedTaskListAdapter(arrayListOf())

    private var callback: UnfinishedTaskCallback? = null

    private var taskList: ArrayList<UnfinishedTaskListResponse>? = null

    /**
     * Stays true unless some task has overdueStatus 1 and overdueType 2; it is reset and
     * recomputed on every showTasks call and later passed to onConfirm.
     */
    private var continueBinding: Boolean = true

    /**
     * 屏幕宽
     * */
    private var screenWidth = 0

    /**
     * 屏幕高
     * */
    private var screenHeight = 0

    init {
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_unfinished_task_list)

        findViewById<View>(R.id.ry_iv_close).setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View) {
                this@UnfinishedTaskDialog.dismiss()
                callback?.onCancel()
            }
        })

        tipText = findViewById(R.id.ry_tv_tip)
        confirmText = findViewById(R.id.ry_tv_confirm)
        confirmText.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View) {
                // Confirm acts only on the first task, guarded by ListUtils.checkPositionRight for
                // index 0; the dialog is not dismissed here.
                if (ListUtils.checkPositionRight(0, taskList)) {
                    val task = taskList!![0]
                    callback?.onConfirm(continueBinding, task)
                }
            }
        })

        val recyclerView: RecyclerView = findViewById(R.id.ry_rv_list)
        val layoutManager = RyLinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        adapter.setOnItemClickListener { adapter, view, position ->
            onTaskClicked(adapter, view, position)
        }
        recyclerView.adapter = adapter
    }

    /**
     * Nothing happens if taskList is still null; otherwise the position is used directly as an
     * index into the stored list.
     */
    private fun onTaskClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        taskList?.let {
            callback?.onTaskClick(it[position])
        }
    }

    /**
     * 设置窗口大小
     * */
    private fun applyWindowLayout() {
        val win = window
        if (!NullPointUtils.isEmpty(win)) {
            val params = win!!.attributes
            params.width = (screenWidth * 0.9).toInt()
            // Reads tip visibility, so showTasks must set it before calling this. On a 1080×2000
            // screen the window is 972 pixels wide and 1000 pixels high with the tip, or 800
            // without it.
            val heightRadio = if (tipText.visibility == View.VISIBLE) {
                0.5
            } else {
                0.4
            }
            params.height = (screenHeight * heightRadio).toInt()
            params.alpha = 1.0f
            params.gravity = Gravity.CENTER
            win.attributes = params
        }
        // 点击空白处时，是否销毁弹出框
        this.setCanceledOnTouchOutside(false)
        // Neither the back key nor outside touches close it, so it closes only through the close
        // icon or code the callback runs.
        this.setCancelable(false)

    }

    fun showTasks(list: ArrayList<UnfinishedTaskListResponse>, callBack: UnfinishedTaskCallback) {
        this.callback = callBack
        this.taskList = list
        var tipVisible = false
        adapter.setList(list)
        // Reset before the scan so that a result from a previous list can't carry over.
        continueBinding = true
        list.forEach {
            // A single task with status 0, type 2 and a non-empty text is enough to show the tip.
            if ((it.overdueStatus == 0)
                && (it.overdueType == 2)
                && !it.overdueStatusText.isNullOrEmpty()) {
                tipVisible = true
            }
            // A single task with status 1 and type 2 switches the whole dialog to its second mode.
            if ((it.overdueStatus == 1)
                && (it.overdueType == 2)) {
                continueBinding = false
            }
        }
        if (tipVisible) {
            tipText.visibility = View.VISIBLE
        } else {
            tipText.visibility = View.GONE
        }

        // The label mirrors continueBinding, the same flag that confirm later passes to onConfirm.
        if (continueBinding) {
            confirmText.text = "继续绑车"
        } else {
            confirmText.text = "去观看"
        }
        if (isShowing) {
            dismiss()
        }
        // Sizing runs here, not in the constructor, because the height depends on tip visibility,
        // which is known only after the scan.
        applyWindowLayout()
        show()
    }

    interface UnfinishedTaskCallback {
        fun onCancel()
        fun onConfirm(continueBind: Boolean, task: UnfinishedTaskListResponse)
        fun onTaskClick(task: UnfinishedTaskListResponse)
    }

}
