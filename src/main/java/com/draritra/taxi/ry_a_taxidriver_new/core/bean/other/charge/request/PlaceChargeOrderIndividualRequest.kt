/*
 * Carries QR code content, an app id, an optional station id and a confirm flag.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * appSource and UseScope are val, so they keep their defaults unless passed at construction, while
 * the other fields can be reassigned later.
 */
class PlaceChargeOrderIndividualRequest(
    val appSource: Int = 0,
    val UseScope: Int = 2,
    var QRCodeContent: String = "",
    var AppID: String = "YOUR_WECHAT_APP_ID",
    var StationId: String? = "",

    //1确认0不确认
    var ComfirmFlag: Int = 0
) : BaseJsonRequest()
