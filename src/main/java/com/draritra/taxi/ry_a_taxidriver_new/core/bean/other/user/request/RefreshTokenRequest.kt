package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * Trades the refresh token for a new token when the old one runs out.
 */
class RefreshTokenRequest(
    var refreshToken: String? = "",
    var token: String? = ""
) : BaseJsonRequest()
