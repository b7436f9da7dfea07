/*
 * Carries the registration agreement text from a response, defaulting to an empty string.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class GetRegistrationAgreementResponse(
    var agreementContent: String = "",
) : BaseEntity()
