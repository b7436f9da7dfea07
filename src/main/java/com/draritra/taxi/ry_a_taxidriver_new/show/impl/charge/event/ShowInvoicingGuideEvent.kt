package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 显示开票引导
 */
class ShowInvoicingGuideEvent : BaseEntity()
