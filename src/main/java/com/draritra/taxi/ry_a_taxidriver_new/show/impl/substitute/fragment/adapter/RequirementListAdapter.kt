/*
 * Binds each RequirementListResponse to one row of ry_substitute_item_requirement_list, copying
 * its id, relief start and end times, handover address, plate number, vehicle line and status text
 * into text views.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.response.RequirementListResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class RequirementListAdapter(data: ArrayList<RequirementListResponse>) :
	RyBaseAdapter<RequirementListResponse, BaseViewHolder>(
		R.layout.ry_substitute_item_requirement_list, data
	) {

	override fun convert(holder: BaseViewHolder, item: RequirementListResponse) {
		holder.run {
			setText(R.id.ry_tv_id, item.id)
			setText(R.id.ry_tv_start_time, item.reliefStartTime)
			setText(R.id.ry_tv_end_time, item.reliefEndTime)
			setText(R.id.ry_tv_address, item.handoverAddress)
			setText(R.id.ry_tv_plate_no, item.plateNo)
			setText(R.id.ry_tv_brand, item.vehicleLine)
			// setGone hides the view when its flag is true, so the status row shows only for
			// status -1 or -2; a status of 0, for example, hides it.
			setGone(R.id.ry_ll_status, item.status != -1 && item.status != -2)
			setText(R.id.ry_tv_status, item.statusText)
		}
	}
}
