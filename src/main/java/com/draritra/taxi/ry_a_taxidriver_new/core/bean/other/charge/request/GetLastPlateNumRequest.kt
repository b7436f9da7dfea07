package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 获取上次充电车牌号请求
 *
 */
class GetLastPlateNumRequest() :BaseJsonRequest()
