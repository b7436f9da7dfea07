/*
 * Binds each check result to a row with its title, its remark and one action button. The button's
 * visibility and label depend on the check's testingName and status. Every bind hides the button
 * first, and one of four known names can show it again when status is false. Taps on the button
 * reach the adapter's child click listener because init registers its id.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.ListenTestingResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * 核对信息 结果页适配器（Rv Adapter）
 */
class ListenTestingResultAdapter(data: ArrayList<ListenTestingResponse>) :
    RyBaseAdapter<ListenTestingResponse, BaseViewHolder>(
        R.layout.ry_user_item_listen_testing_result,
        data
    ) {

    /**
     * Registering this id sends taps on the button to the host's child click listener rather than
     * treating them as a whole-row click.
     */
    init {
        addChildClickViewIds(R.id.ry_btn_to_something)
    }

    override fun convert(holder: BaseViewHolder, item: ListenTestingResponse) {

        item.let {
            holder.setText(R.id.ry_tv_fail_title, it.title)
            holder.setText(R.id.ry_tv_fail_details, it.remark)
            // 默认隐藏
            holder.setGone(R.id.ry_btn_to_something,true)
            // Any name other than the four listed leaves the button hidden, and the location and
            // notification permission cases share one label. Hiding the button before this switch
            // also stops a recycled row from keeping a previous item's visible button.
            when(it.testingName){
                //人车位置
                "人车位置"->{
                    // 如果人车位置已经通过则不显示按钮
                    holder.setGone(R.id.ry_btn_to_something,it.status)
                    holder.setText(R.id.ry_btn_to_something,context.getString(R.string.ry_user_btn_to_see_location_hint))
                }
                // 出车状态
                "出车状态"->{
                    // 如果出车状态已经通过则不显示按钮
                    holder.setGone(R.id.ry_btn_to_something,it.status)
                    holder.setText(R.id.ry_btn_to_something,context.getString(R.string.ry_user_btn_to_work_hint))
                }
                // 定位权限
                "定位权限"->{
                    // 如果定位权限已经通过则不显示按钮
                    holder.setGone(R.id.ry_btn_to_something,it.status)
                    holder.setText(R.id.ry_btn_to_something,context.getString(R.string.ry_user_btn_to_setting_hint))
                }
                "通知权限"->{
                    //如果通知权限已经通过则不显示按钮
                    holder.setGone(R.id.ry_btn_to_something,it.status)
                    holder.setText(R.id.ry_btn_to_something,context.getString(R.string.ry_user_btn_to_setting_hint))
                }
            }
        }




    }


}
