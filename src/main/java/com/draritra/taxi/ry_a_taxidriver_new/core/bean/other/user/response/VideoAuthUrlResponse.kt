package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

//视频认证URL bean
class VideoAuthUrlResponse (
    var videoCheckH5Url:String =""
): BaseEntity()
