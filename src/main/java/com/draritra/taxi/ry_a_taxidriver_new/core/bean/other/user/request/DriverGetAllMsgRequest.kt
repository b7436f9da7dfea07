/*
 * Holds a nullable chatId, empty by default, on top of TaxiOnlineBaseRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

class DriverGetAllMsgRequest(
    var chatId: String? = "",
) : TaxiOnlineBaseRequest()
