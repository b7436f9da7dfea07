/*
 * Carries a single requirement ID, which may be null but defaults to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class RequirementDetailsRequest(
    var requirementId: String? = ""
): BaseJsonRequest()
