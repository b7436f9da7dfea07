package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * Shows one bank card.
 */
interface BankCardView : PermissionView {
    /**
     * 显示银行卡列表数据
     */
    fun showBankCards(data: BankCardListResponse)
}
