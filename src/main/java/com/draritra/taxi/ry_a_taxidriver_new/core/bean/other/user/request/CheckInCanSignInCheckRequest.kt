package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 功能:签到验证 请求
 */
class CheckInCanSignInCheckRequest : BaseJsonRequest()
