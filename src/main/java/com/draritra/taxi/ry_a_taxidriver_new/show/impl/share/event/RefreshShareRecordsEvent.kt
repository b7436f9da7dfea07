package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/** 刷新分享记录的时候进行通知刷新 */
class RefreshShareRecordsEvent:BaseEntity()
