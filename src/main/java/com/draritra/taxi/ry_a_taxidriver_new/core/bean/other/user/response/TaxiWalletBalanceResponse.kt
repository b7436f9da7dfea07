package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * @property balance 可提现余额
 * @property canWithdrawAmount  可提现金额
 * @property disputeAmount   在途异议金额
 * @property lastWithdrawAmount   上次提现金额
 * @property showWithdrawBtn   是否显示提现（微信提现）
 * @property showPayRentBtn   是否显示余额补缴按钮
 * @property showAlipayWithdrawBtn 是否显示支付包提现按钮
 */
class TaxiWalletBalanceResponse :BaseEntity(){
    /**
     * Amounts stay strings, empty when absent, so nothing here parses them.
     */
    var balance: String = ""
    var todayIncome:String = ""
    var lastWithdrawAmount: String = ""
    var disputeAmount:String = ""
    var canWithdrawAmount:String = ""
    var tips:String= ""
    /**
     * These buttons stay hidden unless the response sets them to true.
     */
    var showWithdrawBtn:Boolean = false
    var showPayRentBtn:Boolean = false
    var showAlipayWithdrawBtn:Boolean = false
}
