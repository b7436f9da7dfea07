package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class DailyList : BaseEntity() {
    var amountDetail: AmountDetail? = null
    var commissionFree: Boolean = false // 是否免抽佣
    var amount: String = "" // 当前款项金额
    var amountText: String = "" // 当前款项金额展示文案
    var billId: String = "" // 当前款项唯一id
    var associatedId: String = ""
    var billTime: String = "" // 当前款项的时间
    var projectText: String = ""
    /**
     * These fields are nullable even though they default to empty, so callers must still check for
     * null.
     */
    var remark: String? = "" // 当前款项备注
    var bankCardNo: String? = "" // 银行卡号
    var bankName: String? = "" // 银行名称
    var billType: Int = 1 // 当前款项类型 1. 服务费 2提现
    /**
     * The default of 2 reads as a failed withdrawal until the real status is set.
     */
    var status: Int = 2// 当前款项状态/流程 0:已发起提现,待审批 1:提现中 2:提现失败 3:提现成功 4:审批拒绝
    var statusText: String = ""
    var finishTime: String = "" // 完结时间
}
