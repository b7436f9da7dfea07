package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * 获取司机个人信息接口的Request
 */

public class GetDriverInfoRequest extends BaseJsonRequest {
}
