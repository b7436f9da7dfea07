/*
 * Declares a permission-aware view that displays one requirement's details, with a refresh flag
 * passed alongside each requirement.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.response.RequirementListResponse

interface RequirementDetailView : PermissionView {
    /**
     * 显示需求信息
     */
    fun showRequirement(requirement: RequirementListResponse, refresh: Boolean)
}
