/*
 * Shows listen-test rows with a name and either the ry_tv_testing view or a pass/fail result icon,
 * selected by statusInt.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.ListenTestingResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class ListenTestingAdapter(data: ArrayList<ListenTestingResponse>) : RyBaseAdapter<ListenTestingResponse, BaseViewHolder>(R.layout.ry_user_item_listen_testing, data) {
    override fun convert(holder: BaseViewHolder, item: ListenTestingResponse) {
        holder.setText(R.id.ry_tv_testing_name, item.testingName)
        // statusInt -1 shows ry_tv_testing and hides the icon; any other value does the reverse,
        // and the icon then follows the boolean status.
        holder.setGone(R.id.ry_tv_testing, item.statusInt != -1)
        holder.setGone(R.id.ry_iv_testing_result, item.statusInt == -1)
        holder.setImageResource(R.id.ry_iv_testing_result, if (item.status) R.drawable.ry_user_ic_testing_pass else R.drawable.ry_user_ic_testing_fail)
    }
}
