/*
 * Driver identity and amount details for confirming a contract-fee wallet transfer, every field a
 * string that defaults to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class TaxiWalletTransferContractFeeConfirmResponse(
    var driverName: String = "",
    var driverCertificate: String = "",         //人力派遣证
    var idCardNum: String = "",         //身份证
    var toBePaidAmount: String = ""            //人力成本费
)
    : BaseEntity()
