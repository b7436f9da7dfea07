/*
 * Carries one non-null requirement ID, left empty unless the caller sets it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class ResponseRequirementRequest(
        var requirementId: String = ""
): BaseJsonRequest()
