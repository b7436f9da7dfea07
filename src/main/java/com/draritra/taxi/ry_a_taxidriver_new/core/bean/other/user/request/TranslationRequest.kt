/*
 * Translation request with source text and from and to values, plus the inherited driver flag.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

class TranslationRequest(
    var srcText: String = "",
    var from: String = "",
    var to: String = ""
) : TaxiOnlineBaseRequest()
