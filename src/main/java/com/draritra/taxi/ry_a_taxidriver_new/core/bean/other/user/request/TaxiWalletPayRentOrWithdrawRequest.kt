/*
 * Rent payment or withdrawal request with a bank card number and a payment type that defaults to
 * 1.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

class TaxiWalletPayRentOrWithdrawRequest(
    var bankCardNo: String? = "",//银行卡号
    var type: Int = 1//支付方式
) : TaxiOnlineBaseRequest()
