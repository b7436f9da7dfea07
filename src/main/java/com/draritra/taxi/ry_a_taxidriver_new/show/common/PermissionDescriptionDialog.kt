/*
 * Shows a full-width dialog pinned to the top of the screen that explains why each requested
 * Android permission is needed. showPermissions maps each permission string to a PermissionInfo
 * with a title and a description. It hands the resulting list to the PermissionAdapter behind the
 * RecyclerView, then shows the dialog. The adapter starts empty when the dialog is built, and
 * every non-empty showPermissions call replaces its contents.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.lib_common.base.bean.BaseEntity
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class PermissionDescriptionDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    /**
     * A single adapter is reused across calls; showPermissions replaces its whole list rather than
     * appending to it.
     */
    private val adapter = PermissionAdapter(ArrayList<PermissionInfo>())

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_permission_description)
        val recyclerView = findViewById<RecyclerView>(R.id.ry_rv_permission)
        recyclerView.setLayoutManager(RyLinearLayoutManager(context))
        recyclerView.setAdapter(adapter)
        setupWindow()
    }

    private fun setupWindow() {
        val window = this!!.window
        if (!NullPointUtils.isEmpty(window)) {
            val wl = window!!.attributes
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
            wl.alpha = 1.0f
            wl.gravity = Gravity.TOP
            window.setAttributes(wl)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    fun showPermissions(vararg permissions: String) {
        // With no permissions, the previous list is kept and the dialog is not shown.
        if (permissions.size == 0) {
            return
        }
        val list = ArrayList<PermissionInfo>()
        for (permission in permissions) {
            val permissionInfo = PermissionInfo()
            // Only the seven permissions below get text; any other string leaves name empty and is
            // dropped by the check after this block. Read and write storage map to the same title
            // and description, so passing both yields two identical rows.
            when (permission) {
                Manifest.permission.CAMERA -> {
                    permissionInfo.name = "相机权限使用说明"
                    permissionInfo.description = "用于扫描、拍照等功能"
                }

                Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    permissionInfo.name = "存储权限使用说明"
                    permissionInfo.description = "用于问题反馈上报、图片浏览等读写图片、文件或缓存信息"
                }

                Manifest.permission.READ_CONTACTS -> {
                    permissionInfo.name = "通讯录权限使用说明"
                    permissionInfo.description = "获取通讯录号码，用于设置添加紧急联系人"
                }

                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    permissionInfo.name = "存储权限使用说明"
                    permissionInfo.description = "用于问题反馈上报、图片浏览等读写图片、文件或缓存信息"
                }

                Manifest.permission.ACCESS_FINE_LOCATION -> {
                    permissionInfo.name = "定位权限使用说明"
                    permissionInfo.description = "用于提供精确定位导航类服务"
                }

                Manifest.permission.RECORD_AUDIO -> {
                    permissionInfo.name = "录音权限使用说明"
                    permissionInfo.description = "为了为您提供语音录制功能，需要访问设备的麦克风，用于录制音频。"
                }

                Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                    permissionInfo.name = "后台定位权限使用说明"
                    permissionInfo.description = "用于提供APP在后台的精确定位服务，帮助司机更高效接单，请选择始终允许"
                }
            }
            // Drops unrecognised permissions, e.g. passing CAMERA together with an unlisted
            // permission yields a one-item list.
            if (permissionInfo.name.isNotEmpty()) {
                list.add(permissionInfo)
            }
        }
        // The list is installed before show, so the rows are already in place when the dialog
        // appears.
        adapter.setList(list)
        // A visible dialog is closed and reopened so the new list is presented through a fresh
        // show.
        if (this!!.isShowing) {
            dismiss()
        }
        show()
    }

    /**
     * Row model: name is the heading and description the explanation. The empty default of name is
     * what marks an unmatched permission.
     */
    class PermissionInfo : BaseEntity() {

        var name: String = ""
        var description: String = ""
    }

    class PermissionAdapter(data: ArrayList<PermissionInfo>) :
        RyBaseAdapter<PermissionInfo, BaseViewHolder>(R.layout.ry_dialog_permission_item, data) {
        /**
         * Binds each row's two text views from the matching fields of its PermissionInfo.
         */
        override fun convert(holder: BaseViewHolder, item: PermissionInfo) {
            holder.setText(R.id.ry_tv_permission_name, item.name)
            holder.setText(R.id.ry_tv_permission_description, item.description)
        }
    }
}
