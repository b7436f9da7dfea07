package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 *  描述：银行卡添加成功事件
 */
class BankCardAddSuccessEvent : BaseEntity()
